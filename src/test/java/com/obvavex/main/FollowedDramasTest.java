/*
 * Drives the app through following, watching, listing and unfollowing dramas, with the shared
 * WatchRoutes maps acting as server state that the test seeds, reads and edits. It records one
 * drama's watch history, follows a second from the watch feed, and waits for the player to move
 * that drama's history forward. It then opens the first trend tab on the find page and checks the
 * followed list and the progress text. A vertical drag on the history strip must make the
 * enclosing page list scroll. Unfollowing from the more sheet, and later changes to FOLLOWS
 * followed by a refresh, must update the list down to its empty state.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
        // host stays null if launch threw, so the close is skipped.
        if (host != null) host.close();
    }

    @Test
    public void followedDramasListAndUnfollowToEmpty() throws Exception {
        host = AppHost.launch();
        long user = WatchSteps.userId(host);
        // The last argument is a zero-based episode index, so 2 is episode 3.
        WatchRoutes.recordHistory(user, 105, 2);   // watched 战神归来 to episode 3 earlier
        View main = WatchSteps.root(host.find(MainActivity.class));
        host.click(main, "mainTabWatchIcon");
        host.click(WatchSteps.findPage(host, main, "逆袭之路"), "tvBinge");
        assertTrue(WatchRoutes.FOLLOWS.get(user).containsKey(101L));
        // the feed's video ends and the drama plays on in the player up to its first locked episode (6)
        assertTrue(host.runUntil(() -> WatchRoutes.HISTORY.get(user).containsKey(101L) && WatchRoutes.HISTORY.get(user).get(101L)[0] == 4, 20));

        Thread.sleep(1100);   // the tab's show() takes one tap a second
        View find = null;
        for (androidx.fragment.app.Fragment f : host.find(MainActivity.class).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFindFragment) find = f.getView();
        }
        AppHost.tap(((com.google.android.material.tabs.TabLayout) find.findViewById(AppHost.id("trendTabLayout"))).getTabAt(0).view, "追剧");
        // History index 4, reached in the earlier wait, is shown as episode 5.
        WatchSteps.waitText(host, main, "观看至第5集");
        assertTrue(AppHost.texts(main).containsAll(java.util.List.of("战神归来", "逆袭之路", "更新至24集")));
        // a vertical swipe that starts on the history strip moves the page: its list takes the drag
        View strip = main.findViewById(AppHost.id("rcWatch"));
        View page = strip;
        // Climbs the parents from the strip to the nearest RecyclerView, which is the page list
        // that should take the drag.
        do page = (View) page.getParent(); while (!(page instanceof RecyclerView));
        View tabs = page;
        // Keeps climbing to the ViewPager2 that holds the tabs, so the test can wait for it to
        // stop scrolling.
        do tabs = (View) tabs.getParent(); while (!(tabs instanceof ViewPager2));
        ViewPager2 pager = (ViewPager2) tabs;   // the swipe comes once the tab has settled
        host.runUntil(() -> pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE, 5);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        // The touch point is the centre of the strip, in window coordinates.
        float x = at[0] + strip.getWidth() / 2f, y = at[1] + strip.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves, 10 ms apart, go up 15 px each, 60 px in all. That is past the usual touch
        // slop, so a list should claim the gesture.
        for (int i = 1; i <= 4; i++) {
            strip.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 15 * i, 0));
        }
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, ((RecyclerView) page).getScrollState());
        // The ACTION_UP point matches the last move, y - 60.
        strip.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 60, 0));
        // The condition is never true, so this just runs the host for its whole timeout and lets
        // the drag's pending work finish.
        host.runUntil(() -> false, 1);

        // Two parents up from the progress text is the row that holds its ivMore button.
        host.click((View) WatchSteps.withText(main, "观看至第5集").getParent().getParent(), "ivMore");
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvDelete");
        assertFalse(WatchRoutes.FOLLOWS.get(user).containsKey(101L));
        assertFalse(AppHost.texts(main).contains("观看至第5集"));

        WatchSteps.pullToRefresh(host, main, "我的追剧");
        WatchSteps.waitText(host, main, "去剧场看看");
        // a follow ended elsewhere leaves the list at the next refresh
        WatchRoutes.FOLLOWS.get(user).put(101L, System.currentTimeMillis());
        WatchSteps.pullToRefresh(host, main, "我的追剧");
        assertTrue(WatchSteps.waitText(host, main, "观看至第5集"));
        WatchRoutes.FOLLOWS.get(user).remove(101L);
        WatchSteps.pullToRefresh(host, main, "我的追剧");
        WatchSteps.waitText(host, main, "去剧场看看");
        assertFalse(AppHost.texts(main).contains("观看至第5集"));
        WatchSteps.tapText(host, main, "去剧场看看");
        assertTrue(host.runUntil(() -> AppHost.texts(main).contains("今日首推"), 10));
    }
}
