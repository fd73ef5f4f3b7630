package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.obvavex.earn.AppHost;
import com.obvavex.main.adapter.TheaterAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home theater feed (banner ad row, rows by style, load more to the end, pull to refresh). */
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
        RecyclerView list = root.findViewById(AppHost.id("rcContent"));
        // the banner from the ad stand-in sits above the first page of sections
        assertEquals(4, ((TheaterAdapter) list.getAdapter()).getData().get(0).getType());
        assertTrue(AppHost.texts(list).contains("广告"));
        TheaterAdapter adapter = (TheaterAdapter) list.getAdapter();
        // a refresh within the banner's six seconds keeps every section row once the banner's time is up
        Thread.sleep(1100); // the app drops a repeat of this request within a second of wall time
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = root.findViewById(AppHost.id("swipeRefresh"));
        java.lang.reflect.Field listener = swipe.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(host.runUntil(() -> WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").size() == 2
                && !adapter.getData().isEmpty() && adapter.getData().get(0).getType() != 4, 10));
        int rows = adapter.getData().size();
        long refreshed = android.os.SystemClock.uptimeMillis();
        host.runUntil(() -> android.os.SystemClock.uptimeMillis() - refreshed > 7000, 20);
        assertEquals(rows, adapter.getData().size());
        // scrolling to the last row asks for the sections after the 4 received, then once more: an empty page ends the list
        for (int asked = 3; asked <= 5; asked++) {
            Thread.sleep(1100); // the app drops a repeat of this request within a second of wall time
            list.scrollToPosition(adapter.getItemCount() - 1);
            int calls = asked;
            host.runUntil(() -> WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").size() >= calls
                    && !adapter.isLoading(), calls < 5 ? 10 : 2);
        }
        List<JsonObject> pages = WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend");
        assertEquals(4, pages.size());
        assertEquals("0", pages.get(1).get("offset").getAsString());
        assertEquals("4", pages.get(2).get("offset").getAsString());
        assertEquals("6", pages.get(3).get("offset").getAsString());
        // pull to refresh asks for the first page again (the app ignores a repeat within a second of wall time)
        Thread.sleep(1100);
        int before = WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").size();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(host.runUntil(() -> WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").size() > before, 10));
        assertEquals("0", WatchSteps.calls(host, "/cdp/section_group/sections_by_recommend").get(before).get("offset").getAsString());
    }
}
