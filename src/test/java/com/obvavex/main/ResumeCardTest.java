/*
 * Plays drama 109 from the home feed and waits until MainManager holds a current episode. The
 * player is then paused, and the last video must be d109. A fresh MainActivity shows a resume card
 * with the reached episode. Tapping the card must start one more CompilationActivity for d109.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvavex.earn.AppHost;
import com.obvavex.main.module.MainManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A drama played from the home feed comes back as the resume card, which reopens it. */
@RunWith(RobolectricTestRunner.class)
public class ResumeCardTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void resumeCardOpensTheLastWatchedDrama() throws Exception {
        host = AppHost.launch();
        MainActivity main = host.find(MainActivity.class);
        View root = WatchSteps.root(main);
        assertTrue(WatchSteps.waitText(host, root, "龙王赘婿"));
        WatchSteps.tapText(host, root, "龙王赘婿");
        CompilationActivity player = WatchSteps.waitFor(host, CompilationActivity.class);
        assertEquals("d109", player.getIntent().getStringExtra("fakeId"));
        // The pause below is only checked once an episode has loaded, so the last video has
        // something to name.
        host.runUntil(() -> MainManager.INSTANCE.getCurrentEpisode() != null, 10);
        host.controllerOf(player).pause();
        assertEquals("d109", MainManager.INSTANCE.getLastVideo().getFakeId());

        // the main page opened anew (as on the next start) shows the card; tapping it opens the drama
        View again = WatchSteps.root(host.open(MainActivity.class, new android.content.Intent(main, MainActivity.class)));
        // the card names the episode the player had reached (it plays on by itself)
        assertTrue(host.runUntil(() -> AppHost.texts(again).stream().anyMatch(t -> t.matches("上次观看至第\\d+集")), 10));
        // Both the old and the new player show d109. Counting players before the tap is what tells
        // the new one from the one already open.
        long players = host.screens.stream().filter(a -> a instanceof CompilationActivity).count();
        host.click(again, "llWatchHistory");
        // The wait ends as soon as the number of players grows past the count taken before the
        // tap.
        host.runUntil(() -> host.screens.stream().filter(a -> a instanceof CompilationActivity).count() > players, 5);
        assertEquals("d109", host.find(CompilationActivity.class).getIntent().getStringExtra("fakeId"));
    }
}
