/*
 * Opens drama d103 on its coin lock with 15 coins and checks the price and balance shown, then
 * turns auto-buy on. A first pay attempt opens the recharge page. After the balance is raised, a
 * second attempt buys episode 7. Once episode 7 ends, auto-buy also pays for episode 8, checked
 * through PlayRoutes.PURCHASES and the user's balance on the server.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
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

import backend.BackendStandIn;
import backend.PlayRoutes;

/** Price and balance shown; too few coins opens the recharge page; enough coins pays and plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KCoinUnlockTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** Price and balance shown; too few coins opens the recharge page; enough coins pays and plays. */
    @Test
    public void unlockWithKCoins() throws Exception {
        host = AppHost.launch();
        BackendStandIn.User user = PlayHelp.user(host);
        // 15 coins is below the price of 20 shown below, so the first pay attempt falls through to
        // recharge.
        PlayHelp.balance(host, 15);
        // Zero-based index 6 is episode 7, which the lock names as "解锁第7集".
        CompilationActivity player = PlayHelp.open(host, "d103", 6);
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "llKLock"), 20));
        AppHost.screenshot(player.getWindow().getDecorView(), "play-lock-kcoin");
        assertEquals("解锁第7集", PlayHelp.text(player, "tvKName"));
        assertEquals("20", PlayHelp.text(player, "tvLockKNumber"));
        assertEquals("15", PlayHelp.text(player, "tvAccountKNumber"));

        // cbAgree turns automatic buying on, and the app reports autoBuy true to the server.
        host.click(player.getWindow().getDecorView(), "cbAgree");
        assertTrue(host.runUntil(() -> host.server.reports.containsKey("/cdp/payment/auto_buy/set"), 5));
        assertTrue(host.server.reports.get("/cdp/payment/auto_buy/set").get(0).get("autoBuy").getAsBoolean());

        // With 15 coins against a price of 20, the click opens RechargeActivity with a tip naming
        // the drama, the episode and the price, and the episode stays locked.
        host.click(player.getWindow().getDecorView(), "tvLockKCoin");
        RechargeActivity recharge = host.find(RechargeActivity.class);
        assertNotNull(recharge);
        assertEquals("解锁《神医下山》第7集需20K币", recharge.getIntent().getStringExtra("tip"));
        assertTrue(PlayRoutes.locked(user.id, 103, 6));

        // Raises the balance to 50 and lets the app fetch it again before the second attempt.
        PlayHelp.balance(host, 50);
        host.runUntil(() -> false, 2);
        host.click(player.getWindow().getDecorView(), "tvLockKCoin");
        assertTrue(host.runUntil(() -> !PlayRoutes.locked(user.id, 103, 6), 20));
        // PURCHASES records one-based episode numbers, unlike the zero-based index
        // PlayRoutes.locked takes.
        assertEquals(7, PlayRoutes.PURCHASES.get(user.id).get(0).episode);
        assertTrue(host.runUntil(() -> host.server.reports.containsKey("/cdp/video/v4/v103_7"), 5));
        // episode 7 plays to its end; with auto-unlock agreed, episode 8 is bought as the player moves on to it
        assertTrue(host.runUntil(() -> user.balance == 10, 20));
        assertEquals(8, PlayRoutes.PURCHASES.get(user.id).get(1).episode);
    }
}
