/*
 * Opens drama d101 at episode 1 and follows the player as it moves from each free episode to the
 * next on its own. The test checks the follow_up request, the title and update text, and the
 * history WatchRoutes keeps. Play must stop at the first locked episode, and the player must
 * follow the drama by itself. A screenshot of the locked page ends the test.
 */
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

/** Play a drama's episodes in the vertical pager, each on to the next at its end; history kept; followed after five episodes. */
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
        // episode 1 starts; the drama's title and state show above the pages
        assertTrue(host.runUntil(() -> PlayHelp.asked(host, "/cdp/video/v4/v101_1") && PlayHelp.page(player) != null, 20));
        // The first follow_up request already carries drama id 101.
        assertEquals(101, host.server.reports.get("/cdp/compilations/follow_up").get(0).get("compilationsId").getAsLong());
        assertTrue(host.runUntil(() -> AppHost.texts(player.getWindow().getDecorView()).containsAll(List.of("逆袭之路", "更新至24集")), 10));
        // History is recorded for the user soon after playback starts, before any episode ends.
        assertTrue(host.runUntil(() -> WatchRoutes.HISTORY.containsKey(user.id), 10));

        // episode 1 plays to its end and the player moves itself on to episode 2 (and on)
        assertTrue(host.runUntil(() -> player.getMCurPos() >= 1 && PlayHelp.asked(host, "/media/v101_2.mp4"), 10));
        // The first element of the drama's history entry reaches 1 or more once the second episode
        // is playing.
        assertTrue(host.runUntil(() -> WatchRoutes.HISTORY.get(user.id).get(101L)[0] >= 1, 10));
        // and on through the free episodes, stopping at the first locked one (6)
        assertTrue(host.runUntil(() -> player.getMCurPos() == 5 && PlayHelp.shown(player, "flLock"), 20));
        // more than four episodes started: the player follows the drama by itself
        assertTrue(host.runUntil(() -> WatchRoutes.FOLLOWS.getOrDefault(user.id, new java.util.LinkedHashMap<>()).containsKey(101L), 10));
        AppHost.screenshot(player.getWindow().getDecorView(), "play-locked");
    }
}
