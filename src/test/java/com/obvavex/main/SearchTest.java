/*
 * Walks the search page opened from the home carousel. It covers the hint and hot ranking,
 * suggestions while typing, and a submitted search with its result and stored history. It also
 * clears that history through edit mode and a confirm dialog. Local history is read from
 * MainConstants, and server requests from the host's recorded calls.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obvavex.earn.AppHost;
import com.obvavex.main.model.entity.MainConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from the home carousel (hot list, suggestions, results, history with clear). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void suggestionsResultsAndHistoryClear() throws Exception {
        SearchActivity search = WatchSteps.openSearch(host = AppHost.launch());
        View root = WatchSteps.root(search);
        EditText box = root.findViewById(AppHost.id("etSearch"));
        assertEquals("闪婚", box.getHint().toString());
        // hot list ranked by follow counts: 闪婚总裁 12500, 龙王赘婿 11000, 逆袭之路 9800, then the rest from 4
        assertTrue(AppHost.texts(root).containsAll(java.util.List.of("1", "2", "3", "龙王赘婿", "逆袭之路", "4", "神医下山")));

        // Typing alone triggers the suggestion request; no button is pressed.
        box.setText("神医");
        // the hot list holds the title too: wait for the suggestion list itself
        assertTrue(WatchSteps.waitText(host, root.findViewById(AppHost.id("rcThink")), "乡村小神医"));
        assertEquals("神医", WatchSteps.calls(host, "/cdp/server_api/compilations/associate_list_page").get(0).get("keyword").getAsString());

        Thread.sleep(1100); // the app takes one click a second across all its views
        host.click(root, "tvSearch");
        assertTrue(host.runUntil(() -> AppHost.texts(root).contains("身怀绝技的神医下山入世，救人无数。"), 10));
        // The result list replaces the hot list, so a title that appears only in the hot list
        // disappears.
        assertFalse(AppHost.texts(root).contains("闪婚总裁"));
        // Only the submitted keyword is stored, as a single entry.
        assertEquals(java.util.List.of("神医"), MainConstants.INSTANCE.getSearchHistory());

        // clear the local history: confirm dialog first
        host.click(root, "ivClear");
        // After ivClear the entry is still on the page. It goes only after ivDelete and the
        // dialog's confirm.
        assertTrue(AppHost.texts(root).contains("神医"));
        host.click(root, "ivDelete");
        host.click(AppHost.dialog().getWindow().getDecorView(), "dialog_ok");
        assertTrue(MainConstants.INSTANCE.getSearchHistory().isEmpty());
        // With no entries left, the whole history block is GONE, not just empty.
        assertEquals(View.GONE, root.findViewById(AppHost.id("llHistory")).getVisibility());
    }
}
