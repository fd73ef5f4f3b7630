/*
 * Creates one membership order and eleven balance orders through paidOrder, opens the records page
 * from Mine, and checks its three tabs. The tab views are indexed by each fragment's position
 * argument. The second tab must show a single month header, a first page of ten items, one more
 * row after scrolling, and an end footer. The third tab must show its empty view.
 */
package com.obvavex.fund;

import static com.obvavex.account.AccountSteps.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.account.AccountSteps;
import com.obvavex.base.pay.PayUse;
import com.obvavex.earn.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Purchase and K-coin records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordsTest extends FundTestBase {
    @Test
    public void recordsShowThreeTabsGroupedByMonthAndPageToTheEnd() throws Exception {
        paidOrder(PayUse.FOR_MEMBERSHIP, 302, 2990);
        // Eleven orders are one more than a first page of ten, so a second page has to be
        // requested.
        for (int i = 0; i < 11; i++) paidOrder(PayUse.FOR_BALANCE, 402, 2990);
        host.click(AccountSteps.openMine(host), "kvExpensesRecord");
        host.runUntil(() -> host.find(KCoinRecordActivity.class) != null, 5);
        KCoinRecordActivity records = host.find(KCoinRecordActivity.class);
        host.runUntil(() -> false, 2);
        assertTrue(AppHost.texts(root(records)).containsAll(List.of("会员购买", "K币获得", "K币消耗")));

        View[] tabs = new View[3];
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Indexing by the position argument makes tabs[0] to tabs[2] follow the tab order, not
            // the order the fragment manager lists them in.
            tabs[f.getArguments().getInt("position")] = f.getView();
        }
        AppHost.screenshot(root(records), "fund-records");
        assertTrue(AppHost.texts(tabs[0]).containsAll(List.of("月卡会员", "￥29.90")));
        // The header is formatted from today's date, because every order in this test was just
        // made.
        String month = new java.text.SimpleDateFormat("yyyy年MM月").format(new java.util.Date());

        com.google.android.material.tabs.TabLayout tabBar = records.findViewById(AppHost.id("tabLayout"));
        AppHost.tap(tabBar.getTabAt(1).view, "K币获得");
        // The wait ends when a row's text appears in the tab, which shows that the first page has
        // loaded.
        host.runUntil(() -> AppHost.texts(tabs[1]).contains("+3290K币"), 5);
        RecyclerView got = tabs[1].findViewById(AppHost.id("rcList"));
        // Ten items is the first page; the month header is not an adapter item, since 11 rows plus
        // the footer make the 12 checked below.
        assertEquals(10, got.getAdapter().getItemCount());
        List<String> texts = AppHost.texts(tabs[1]);
        assertTrue(texts.contains("+3290K币"));
        assertEquals("one month header over the month's rows", 1, texts.stream().filter(month::equals).count());
        // Scrolling to the last of the ten triggers the next page, which adds only the eleventh
        // row.
        got.scrollToPosition(9);
        host.runUntil(() -> got.getAdapter().getItemCount() == 11, 5);
        // Reaching the eleventh row asks for a third page; it brings no rows, so the end footer
        // appears and three requests are on record.
        got.scrollToPosition(10);
        host.runUntil(() -> AppHost.texts(tabs[1]).contains("没有更多了"), 5);
        assertEquals("11 rows and the end footer", 12, got.getAdapter().getItemCount());
        List<com.google.gson.JsonObject> asked = host.server.reports.get("/wealth/api/pay_order/v2/pay_record");
        // The first request starts from nextId 0.
        assertEquals("0", asked.get(0).get("nextId").getAsString());
        assertEquals(3, asked.size());

        AppHost.tap(tabBar.getTabAt(2).view, "K币消耗");
        // No K-coins were spent in this test, so the spending tab is expected to show its empty
        // view.
        host.runUntil(() -> tabs[2].findViewById(AppHost.id("llEmpty")).getVisibility() == View.VISIBLE, 5);
        assertEquals("no unlocks yet: the spending tab is empty", View.VISIBLE,
                tabs[2].findViewById(AppHost.id("llEmpty")).getVisibility());
    }
}
