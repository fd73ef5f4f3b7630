/*
 * Puts the user near the daily limit of ad unlocks, then unlocks one episode of drama d110 with a
 * reward ad. The test checks that no continue panel follows, that the unlocked episode's media is
 * fetched, and that the next episode stays locked.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import backend.BackendStandIn;
import backend.PlayRoutes;

/** Continue rule: with fewer than two ad unlocks left today no further ad is offered; the episode plays. */
@RunWith(RobolectricTestRunner.class)
public class ContinueRuleTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** Continue rule: with fewer than two ad unlocks left today no further ad is offered; the episode plays. */
    @Test
    public void noContinueNearDailyLimit() throws Exception {
        host = AppHost.launch();
        BackendStandIn.User user = PlayHelp.user(host);
        // Writes 19 ad unlocks for today into PlayRoutes.AD_UNLOCKS under the user's id before the
        // player opens, so the server sees them at the first unlock.
        Map<String, Integer> today = new HashMap<>();
        // The key is LocalDate.now().toString(), the same day the server counts under during the
        // test.
        today.put(LocalDate.now().toString(), 19);
        PlayRoutes.AD_UNLOCKS.put(user.id, today);
        CompilationActivity player = PlayHelp.open(host, "d110", 3);
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "flNormalAd"), 20));
        PlayHelp.tapAd(host, player, "flNormalAd");
        // Zero-based index 3 is episode 4, the episode the player opened on.
        assertTrue(host.runUntil(() -> !PlayRoutes.locked(user.id, 110, 3), 20));
        // Runs the app for 3 more, so a continue panel would have had time to show before the
        // check that it does not.
        host.runUntil(() -> false, 3);
        assertFalse(PlayHelp.shown(player, "flAdContinue"));
        // v110_4.mp4 is the media of episode 4, the one just unlocked.
        assertTrue("the unlocked episode plays", PlayHelp.asked(host, "/media/v110_4.mp4"));
        // Only one episode was unlocked: index 4 (episode 5) stays locked.
        assertTrue(PlayRoutes.locked(user.id, 110, 4));
    }
}
