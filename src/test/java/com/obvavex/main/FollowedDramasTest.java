/*
 * Exercises the followed-dramas tab of the discover page. A history entry is seeded for drama 105,
 * and drama 101 is followed from the feed and played on. The tab then lists both dramas with their
 * progress. Deleting from the "more" sheet removes the follow on the server and the row on the
 * page. After a pull to refresh the list is empty, and its button leads back to the theater feed.
 */
package com.obvavex.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.WatchRoutes;

/** Followed dramas (history strip, subscriptions, unfollow from the "more" sheet, empty state). */
@RunWith(RobolectricTestRunner.class)
public class FollowedDramasTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void followedDramasListAndUnfollowToEmpty() throws Exception {
        host = AppHost.launch();
        long user = WatchSteps.userId(host);
        WatchRoutes.recordHistory(user, 105, 2);   // watched 战神归来 to episode 3 earlier
        View main = WatchSteps.root(host.find(MainActivity.class));
        host.click(main, "mainTabWatchIcon");
        host.click(WatchSteps.findPage(host, main, "逆袭之路"), "tvBinge");
        assertTrue(WatchRoutes.FOLLOWS.get(user).containsKey(101L));
        // the feed's video ends and the drama plays on in the player up to its first locked episode (6)
        assertTrue(host.runUntil(() -> WatchRoutes.HISTORY.get(user).containsKey(101L) && WatchRoutes.HISTORY.get(user).get(101L)[0] == 4, 20));

        Thread.sleep(1100);   // the tab's show() takes one tap a second
        // The discover fragment is found by type among the activity's fragments. If none is
        // present, find stays null and the next line throws.
        View find = null;
        for (androidx.fragment.app.Fragment f : host.find(MainActivity.class).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFindFragment) find = f.getView();
        }
        // Tab 0 of trendTabLayout is the followed tab. AppHost.tap is passed its label.
        AppHost.tap(((com.google.android.material.tabs.TabLayout) find.findViewById(AppHost.id("trendTabLayout"))).getTabAt(0).view, "追剧");
        WatchSteps.waitText(host, main, "观看至第5集");
        assertTrue(AppHost.texts(main).containsAll(java.util.List.of("战神归来", "逆袭之路", "更新至24集")));

        // The "more" button sits in the row view two levels above the progress text.
        host.click((View) WatchSteps.withText(main, "观看至第5集").getParent().getParent(), "ivMore");
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvDelete");
        assertFalse(WatchRoutes.FOLLOWS.get(user).containsKey(101L));
        assertFalse(AppHost.texts(main).contains("观看至第5集"));

        // The empty-state button is only expected once the list has been reloaded by a refresh.
        WatchSteps.pullToRefresh(host, main, "我的追剧");
        WatchSteps.waitText(host, main, "去剧场看看");
        WatchSteps.tapText(host, main, "去剧场看看");
        // The button leads to the theater feed, which is recognised by its section title.
        assertTrue(host.runUntil(() -> AppHost.texts(main).contains("今日首推"), 10));
    }
}
