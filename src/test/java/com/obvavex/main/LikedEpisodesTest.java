/*
 * Seeds a like for episode 103002 directly into WatchRoutes and opens the liked list from the mine
 * page. The test checks that the drama appears with its episode label. Tapping the drama must open
 * the player on d103 at position 1.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import backend.WatchRoutes;

/** Liked episodes listed from the stand-in; tapping one plays that episode. */
@RunWith(RobolectricTestRunner.class)
public class LikedEpisodesTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void likedEpisodesShowAndOpen() throws Exception {
        host = AppHost.launch();
        long user = WatchSteps.userId(host);
        // liked episode 2 of 神医下山 in the player earlier
        WatchRoutes.LIKES.computeIfAbsent(user, u -> new LinkedHashMap<>()).put(103002L, System.currentTimeMillis());
        View main = WatchSteps.openMine(host);
        host.click(main, "kvLikeRecord");
        View page = WatchSteps.root(WatchSteps.waitFor(host, MyLikeActivity.class));
        WatchSteps.waitText(host, page, "神医下山");
        assertTrue(AppHost.texts(page).contains("第2集"));
        // The tap lands on the drama title, and it must open the episode that was liked, not the
        // first one.
        WatchSteps.tapText(host, page, "神医下山");
        CompilationActivity player = WatchSteps.waitFor(host, CompilationActivity.class);
        assertEquals("d103", player.getIntent().getStringExtra("fakeId"));
        // Episode 2 arrives as position 1, so positions count from zero.
        assertEquals(1, player.getIntent().getIntExtra("position", -1));
    }
}
