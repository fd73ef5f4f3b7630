/*
 * Seeds history for dramas 103 and 107, in that order, then opens the watch record page from the
 * mine page. The later entry must be listed first under today's header, and each entry must show
 * its progress label. Tapping a follow label must add drama 107 to the follows and change its
 * text.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.WatchRoutes;

/** The watch history page, newest first under day headers, with the follow toggle. */
@RunWith(RobolectricTestRunner.class)
public class WatchRecordTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void historyPageListsNewestFirstAndFollows() throws Exception {
        host = AppHost.launch();
        long user = WatchSteps.userId(host);
        WatchRoutes.recordHistory(user, 103, 4);
        // This entry is recorded second, so it is the newest and should head the list.
        WatchRoutes.recordHistory(user, 107, 0);
        View main = WatchSteps.openMine(host);
        host.click(main, "kvWatchRecord");
        View page = WatchSteps.root(WatchSteps.waitFor(host, WatchRecordActivity.class));
        WatchSteps.waitText(host, page, "萌宝助攻");
        java.util.List<String> texts = AppHost.texts(page);
        assertTrue(texts.indexOf("萌宝助攻") < texts.indexOf("神医下山"));
        // Index 4 shows as episode 5 and index 0 as episode 1.
        assertTrue(texts.containsAll(java.util.List.of("今天", "上次观看至第5集", "上次观看至第1集", "全24集")));
        // The first follow label on the page belongs to the newest row, drama 107, as the check
        // below confirms.
        View binge = WatchSteps.withText(page, "追剧");
        AppHost.tap(binge, "追剧");
        // The condition is never true, so this runs the host for the whole limit and lets the
        // follow request finish.
        host.runUntil(() -> false, 1);
        assertTrue(WatchRoutes.FOLLOWS.get(user).containsKey(107L));
        assertEquals("已追", ((TextView) binge).getText().toString());
    }
}
