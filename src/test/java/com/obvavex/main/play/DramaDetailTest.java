/*
 * Goes from drama d104's player to its detail page through the episode list's tvDetail button. The
 * test checks the page's title, introduction, episode strip and nine "you may like" rows. It then
 * reserves and cancels, with each step checked both on the button and in WatchRoutes.RESERVATIONS.
 * Last, it presses tvChange twice and follows the paging of the recommend requests in
 * host.server.reports.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;
import com.obvavex.main.VideoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.List;

import backend.BackendStandIn;
import backend.WatchRoutes;

/** The drama's detail page from the player: detail, episode strip, reserve and cancel, "you may like" with refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DramaDetailTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void detailReservesAndRecommends() throws Exception {
        host = AppHost.launch();
        BackendStandIn.User user = PlayHelp.user(host);
        // Opens at zero-based 0, so episode 1 plays and the episode list can be opened.
        CompilationActivity player = PlayHelp.open(host, "d104", 0);
        // the detail opens from the episode list
        host.click(PlayHelp.openEpisodeList(host, player, "/media/v104_1.mp4").getWindow().getDecorView(), "tvDetail");
        assertTrue(host.runUntil(() -> host.find(VideoDetailActivity.class) != null, 10));
        VideoDetailActivity detail = host.find(VideoDetailActivity.class);
        // Waits for both the reserve text and nine "you may like" rows, nine being the pageSize
        // the recommend request asks for.
        assertTrue(host.runUntil(() -> AppHost.texts(detail.getWindow().getDecorView()).contains("立即预约")
                && ((ViewGroup) PlayHelp.view(detail, "rcList")).getChildCount() == 9, 10));
        List<String> texts = AppHost.texts(detail.getWindow().getDecorView());
        // The introduction is read from WatchRoutes' data for drama 104, so the check follows
        // whatever text that data holds.
        assertTrue(texts.containsAll(List.of("闪婚总裁", WatchRoutes.drama(104).get("introduce").getAsString(), "猜你喜欢")));
        assertTrue(((ViewGroup) PlayHelp.view(detail, "rcNumberList")).getChildCount() > 0);
        AppHost.screenshot(detail.getWindow().getDecorView(), "drama-detail");

        // The first click reserves; the server records the drama under the user's id in
        // WatchRoutes.RESERVATIONS.
        host.click(detail.getWindow().getDecorView(), "Reservation");
        assertTrue(host.runUntil(() -> "已预约".equals(PlayHelp.text(detail, "Reservation")), 10));
        assertTrue(WatchRoutes.RESERVATIONS.get(user.id).containsKey(104L));
        // Runs the app for 2 before the next click, as between each pair of clicks in this test.
        host.runUntil(() -> false, 2);
        host.click(detail.getWindow().getDecorView(), "Reservation");
        assertTrue(host.runUntil(() -> "立即预约".equals(PlayHelp.text(detail, "Reservation")), 10));
        // getOrDefault with an empty map also covers the case where cancelling removed the user's
        // entry altogether.
        assertTrue(!WatchRoutes.RESERVATIONS.getOrDefault(user.id, new LinkedHashMap<>()).containsKey(104L));

        host.runUntil(() -> false, 2);
        host.click(detail.getWindow().getDecorView(), "tvChange");
        // Recommend calls in order: 0 is the first load (pageSize 9), 1 is this press asking for
        // page 2, and 2 is the wrap back to page 1 after page 2 came back empty.
        assertTrue(host.runUntil(() -> host.server.reports.get("/cdp/index/compilations/app_recommend").size() >= 3, 10));
        assertEquals("2", host.server.reports.get("/cdp/index/compilations/app_recommend").get(1).get("pageNum").getAsString());
        assertEquals("9", host.server.reports.get("/cdp/index/compilations/app_recommend").get(0).get("pageSize").getAsString());
        // page 2 was empty, so the list wrapped to page 1; the next press asks for page 2 again
        host.runUntil(() -> false, 2);
        host.click(detail.getWindow().getDecorView(), "tvChange");
        assertTrue(host.runUntil(() -> host.server.reports.get("/cdp/index/compilations/app_recommend").size() >= 4, 10));
        // Call 3 asks for page 2 again, so the wrap reset the page counter to 1 rather than moving
        // on to 3.
        assertEquals("2", host.server.reports.get("/cdp/index/compilations/app_recommend").get(3).get("pageNum").getAsString());
    }
}
