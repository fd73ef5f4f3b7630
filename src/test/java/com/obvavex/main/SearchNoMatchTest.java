/*
 * Searches for a keyword that matches nothing. The test checks the no-result header, the
 * recommended hot list shown under it, and the keyword sent to search_list. Scrolling the result
 * list to its end must then request page 2 of the hot list.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A keyword with no match shows the no-result header and the hot pages, paged to their end. */
@RunWith(RobolectricTestRunner.class)
public class SearchNoMatchTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void noMatchShowsTheNoResultHeaderAndHotPages() throws Exception {
        // host is assigned inside the argument before openSearch runs, so the @After hook can
        // close it even if opening the search fails.
        View root = WatchSteps.root(WatchSteps.openSearch(host = AppHost.launch()));
        ((EditText) root.findViewById(AppHost.id("etSearch"))).setText("没有这部剧");
        host.click(root, "tvSearch");
        assertTrue(host.runUntil(() -> AppHost.texts(root).contains("没有找到相关短剧"), 5));
        assertTrue(AppHost.texts(root).containsAll(java.util.List.of("为你推荐", "闪婚总裁", "1.2万人在追")));
        // The keyword must reach the server exactly as typed.
        assertTrue(WatchSteps.calls(host, "/cdp/server_api/compilations/search_list").get(0).get("keyword").getAsString().equals("没有这部剧"));
        // scrolling to the end asks for page 2, which is empty: the list ends there
        RecyclerView list = root.findViewById(AppHost.id("rcResult"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The wait's result is not checked. The page-2 assertion below fails if no second request
        // came.
        host.runUntil(() -> WatchSteps.calls(host, "/cdp/server_api/compilations/hot_list_page").size() > 1, 5);
        assertEquals("2", WatchSteps.calls(host, "/cdp/server_api/compilations/hot_list_page").get(1).get("pageNum").getAsString());
    }
}
