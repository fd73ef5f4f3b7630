/*
 * With no coins, opens three dramas whose lock settings differ. The test checks that d101 shows
 * only the ad panel, d102 only the coin panel at 40, and d109 the panel offering both ways. The
 * coin side of that last panel must lead to RechargeActivity.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvavex.earn.AppHost;
import com.obvavex.fund.RechargeActivity;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** With both ways offered and too few coins, lockStrategy decides: 1 ad first, 2 coins first, else a choice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockOrderTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** With both ways offered and too few coins, lockStrategy decides: 1 ad first, 2 coins first, else a choice. */
    @Test
    public void lockStrategyOrder() throws Exception {
        host = AppHost.launch();
        // With zero coins no price can be paid, which is the case where lockStrategy picks the
        // panel.
        PlayHelp.balance(host, 0);
        CompilationActivity adFirst = PlayHelp.open(host, "d101", 5);
        assertTrue(host.runUntil(() -> PlayHelp.shown(adFirst, "flNormalAd"), 20));
        // The ad-first drama shows the ad panel without the coin panel.
        assertFalse(PlayHelp.shown(adFirst, "llKLock"));
        CompilationActivity coinFirst = PlayHelp.open(host, "d102", 3);
        assertTrue(host.runUntil(() -> PlayHelp.shown(coinFirst, "llKLock"), 20));
        // The coin-first drama's lock asks 40 coins for its fourth episode.
        assertEquals("40", PlayHelp.text(coinFirst, "tvLockKNumber"));
        CompilationActivity choose = PlayHelp.open(host, "d109", 5);
        // flNormalDouble offers both ways; its ad side names episode 6, the zero-based index 5
        // opened.
        assertTrue(host.runUntil(() -> PlayHelp.shown(choose, "flNormalDouble"), 20));
        AppHost.screenshot(choose.getWindow().getDecorView(), "play-lock-choose");
        assertEquals("看广告解锁第6集", PlayHelp.text(choose, "tvNormalAd"));
        // With 0 coins, the coin side of the double panel opens recharge, like the single coin
        // panel does.
        host.click(choose.getWindow().getDecorView(), "flNormalDoubleKCoin");
        assertNotNull(host.find(RechargeActivity.class));
    }
}
