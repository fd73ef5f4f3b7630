/*
 * Opens drama d104 at its fifth episode, unlocks episodes 5-6 with one reward ad, then uses the
 * continue panel's offer to unlock 7-8 with a second ad. Lock state is read straight from
 * PlayRoutes by user id, drama id and a zero-based episode index. Screenshots of the lock and
 * continue panels are saved along the way.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendStandIn;
import backend.PlayRoutes;

/** A reward ad unlocks the lock's range, then the continue panel offers one more ad for the next range. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdUnlockTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** A reward ad unlocks the lock's range, then the continue panel offers one more ad for the next range. */
    @Test
    public void unlockWithRewardAd() throws Exception {
        host = AppHost.launch();
        BackendStandIn.User user = PlayHelp.user(host);
        CompilationActivity player = PlayHelp.open(host, "d104", 4);
        // Zero-based 4 is episode 5, so the lock offers episodes 5-6 as one range.
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "flNormalAd"), 20));
        assertEquals("看广告解锁第5-6集", PlayHelp.text(player, "tvLock"));
        AppHost.screenshot(player.getWindow().getDecorView(), "play-lock-ad");
        PlayHelp.tapAd(host, player, "flNormalAd");
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "flAdContinue"), 20));
        assertEquals("恭喜您已解锁第5-6集", PlayHelp.text(player, "tvHasLock"));
        assertEquals("再看1个广告解锁第7-8集", PlayHelp.text(player, "tvKeep"));
        AppHost.screenshot(player.getWindow().getDecorView(), "play-ad-continue");
        // Index 5 (episode 6) is now open and index 6 (episode 7) is still locked, so the first ad
        // opened exactly the 5-6 range.
        assertFalse(PlayRoutes.locked(user.id, 104, 5));
        assertTrue(PlayRoutes.locked(user.id, 104, 6));

        // tapAd waits 5 before clicking, so this second ad load is not throttled after the first
        // one.
        PlayHelp.tapAd(host, player, "tvKeep");
        // Index 7 (episode 8) open and index 8 (episode 9) locked shows that the second ad opened
        // just 7-8.
        assertTrue(host.runUntil(() -> !PlayRoutes.locked(user.id, 104, 7), 20));
        assertTrue(PlayRoutes.locked(user.id, 104, 8));
    }
}
