/*
 * Opens RankingListActivity with an explicit intent based on the main activity. It checks the
 * ranking order and the episode-count label. It checks that following from the list is recorded.
 * Scrolling to the end must request page 2 of the classify endpoint.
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

import backend.WatchRoutes;

/** The ranking (no caller: opened directly), ordered by follow counts, follow, paged to its end. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void rankingOrderedByFollowersFollowsAndEnds() throws Exception {
        host = AppHost.launch();
        RankingListActivity ranking = host.open(RankingListActivity.class,
                new android.content.Intent(host.find(MainActivity.class), RankingListActivity.class));
        View page = WatchSteps.root(ranking);
        WatchSteps.waitText(host, page, "闪婚总裁");
        java.util.List<String> texts = AppHost.texts(page);
        // Order is checked by position in the flattened text list: the rank label 01, then the top
        // drama, then the next one. The texts go into the failure message so a broken order can be
        // read.
        assertTrue(texts.toString(), texts.indexOf("01") < texts.indexOf("闪婚总裁") && texts.indexOf("闪婚总裁") < texts.indexOf("龙王赘婿"));
        assertTrue(texts.contains("已更新·至20集"));
        host.click(page, "tvSubscribe");
        long user = WatchSteps.userId(host);
        // The follow from the list is recorded under drama id 104.
        assertTrue(WatchRoutes.FOLLOWS.get(user).containsKey(104L));
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(AppHost.id("rcList"));
        // Scrolling to the last item is what triggers the next page load.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(host.runUntil(() -> WatchSteps.calls(host, "/cdp/index/compilations/classify").size() > 1, 5));
        // pageNum is read as a string, and the second request must ask for page 2.
        assertEquals("2", WatchSteps.calls(host, "/cdp/index/compilations/classify").get(1).get("pageNum").getAsString());
    }
}
