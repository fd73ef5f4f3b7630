package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendStandIn;
import backend.WatchRoutes;

/** Job 14: play a drama's episodes in the vertical pager; history kept; follow from the player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayDramaTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void playsEpisodesAndKeepsHistory() throws Exception {
        host = AppHost.launch();
        BackendStandIn.User user = PlayHelp.user(host);
        CompilationActivity player = PlayHelp.open(host, "d101", 0);
        assertTrue(host.runUntil(() -> PlayHelp.asked(host, "/cdp/video/v4/v101_1") && PlayHelp.page(player) != null, 20));
        List<String> texts = AppHost.texts(player.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("逆袭之路", "更新至24集", "第1集", "选集")));
        assertEquals(101, host.server.reports.get("/cdp/compilations/follow_up").get(0).get("compilationsId").getAsLong());
        assertTrue(host.runUntil(() -> WatchRoutes.HISTORY.containsKey(user.id), 10));
        AppHost.screenshot(player.getWindow().getDecorView(), "play-episode-1");

        player.getBinding().viewPager.setCurrentItem(1, false);   // a finished swipe up
        assertTrue(host.runUntil(() -> PlayHelp.asked(host, "/cdp/video/v4/v101_2"), 10));
        assertTrue(host.runUntil(() -> WatchRoutes.HISTORY.get(user.id).get(101L)[0] == 1, 10));

        host.runUntil(() -> PlayHelp.page(player).getTvBinge().hasOnClickListeners(), 10);
        AppHost.tap(PlayHelp.page(player).getTvBinge(), "tvBinge");
        assertTrue(host.runUntil(() -> WatchRoutes.FOLLOWS.getOrDefault(user.id, new java.util.LinkedHashMap<>()).containsKey(101L), 10));
        assertTrue(host.runUntil(() -> "已追".equals(PlayHelp.page(player).getTvBinge().getText().toString()), 10));
        AppHost.screenshot(player.getWindow().getDecorView(), "play-episode-2-followed");
    }
}
