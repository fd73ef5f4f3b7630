/*
 * Follows the discover tab from start to finish. Switching to the tab triggers the v101_1 video
 * request for drama 101001, and the first feed page is found by its title. When that page's video
 * ends, the app opens CompilationActivity on the next episode. The same feed page is then used for
 * like and unlike, follow, "see all" and detail. Each action is checked both in the UI and in
 * WatchRoutes' per-user maps, keyed by the user id from WatchSteps.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.WatchRoutes;

/** The discover feed plays the first drama's video, then opens the drama at its next episode; like/unlike round trip, follow, "see all", detail. */
@RunWith(RobolectricTestRunner.class)
public class FindFeedTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void discoverPlaysLikesFollowsAndOpensTheDrama() throws Exception {
        host = AppHost.launch();
        View main = WatchSteps.root(host.find(MainActivity.class));
        host.click(main, "mainTabWatchIcon");
        // The test waits until the tab has requested its first video. The episodicDramaId of that
        // first call shows which drama the feed starts on.
        assertTrue(host.runUntil(() -> !WatchSteps.calls(host, "/cdp/video/v4/v101_1").isEmpty(), 10));
        assertEquals("101001", WatchSteps.calls(host, "/cdp/video/v4/v101_1").get(0).get("episodicDramaId").getAsString());
        View first = WatchSteps.findPage(host, main, "逆袭之路");
        assertTrue(AppHost.texts(first).contains("更新至24集"));
        // the video plays to its end, and the drama opens on at its next episode
        CompilationActivity next = WatchSteps.waitFor(host, CompilationActivity.class);
        // -1 is the default, so the check fails if the position extra is missing.
        assertEquals(1, next.getIntent().getIntExtra("position", -1));
        assertTrue(next.getIntent().getBooleanExtra("isSureNumber", false));
        // The current position reaching 1 shows the player actually moved to that episode, not
        // only that it received the extra.
        assertTrue(host.runUntil(() -> next.getMCurPos() >= 1, 10));
        long user = WatchSteps.userId(host);

        host.click(first, "tvLike");
        // Likes are keyed by episode id (101001), while follows are keyed by drama id (101).
        assertTrue(WatchRoutes.LIKES.get(user).containsKey(101001L));
        assertTrue(first.findViewById(AppHost.id("tvLike")).isSelected());
        // A second tap removes the like, both in WatchRoutes and in the button's selected state.
        host.click(first, "tvLike");
        assertFalse(WatchRoutes.LIKES.get(user).containsKey(101001L));
        assertFalse(first.findViewById(AppHost.id("tvLike")).isSelected());

        host.click(first, "tvBinge");
        assertTrue(WatchRoutes.FOLLOWS.get(user).containsKey(101L));
        assertEquals("已追", ((TextView) first.findViewById(AppHost.id("tvBinge"))).getText().toString());

        host.click(first, "tvSeeTotal");
        // "See all" and detail both open drama 101 by its fake id d101, each on a different
        // activity.
        CompilationActivity player = WatchSteps.waitFor(host, CompilationActivity.class);
        assertEquals("d101", player.getIntent().getStringExtra("fakeId"));
        host.click(first, "ivDetail");
        assertEquals("d101", WatchSteps.waitFor(host, VideoDetailActivity.class).getIntent().getStringExtra("fakeId"));
    }
}
