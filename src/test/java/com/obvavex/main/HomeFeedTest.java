package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the home theater feed (rows by style, pull to refresh). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void homeFeedShowsSectionRowsAndRefreshes() throws Exception {
        host = AppHost.launch();
        View root = WatchSteps.root(host.find(MainActivity.class));
        assertTrue(WatchSteps.waitText(host, root, "今日首推"));
        assertTrue(AppHost.texts(root).containsAll(java.util.List.of("推荐", "新剧", "都市", "今日首推", "逆袭之路", "1.2万人在追")));
        // pull to refresh asks for the first page again (the app ignores a repeat within a second of wall time)
        Thread.sleep(1100);
        int before = WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").size();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = root.findViewById(AppHost.id("swipeRefresh"));
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(host.runUntil(() -> WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").size() > before, 10));
        assertEquals("0", WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").get(before).get("offset").getAsString());
    }
}
