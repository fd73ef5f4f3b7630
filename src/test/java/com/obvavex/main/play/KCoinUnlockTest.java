package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvavex.earn.AppHost;
import com.obvavex.fund.RechargeActivity;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import backend.BackendStandIn;
import backend.PlayRoutes;

/** Job 15: price and balance shown; too few coins opens the recharge page; enough coins pays and plays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KCoinUnlockTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** Job 15: price and balance shown; too few coins opens the recharge page; enough coins pays and plays. */
    @Test
    public void unlockWithKCoins() throws Exception {
        host = AppHost.launch();
        BackendStandIn.User user = PlayHelp.user(host);
        PlayHelp.balance(host, 15);
        CompilationActivity player = PlayHelp.open(host, "d103", 6);
        host.runUntil(() -> PlayHelp.shown(player, "llKLock"), 10);
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "llKLock"), 20));
        AppHost.screenshot(player.getWindow().getDecorView(), "play-lock-kcoin");
        assertEquals("解锁第7集", PlayHelp.text(player, "tvKName"));
        assertEquals("20", PlayHelp.text(player, "tvLockKNumber"));
        assertEquals("15", PlayHelp.text(player, "tvAccountKNumber"));

        host.click(player.getWindow().getDecorView(), "cbAgree");
        assertTrue(host.runUntil(() -> host.server.reports.containsKey("/cdp/payment/auto_buy/set"), 5));
        assertTrue(host.server.reports.get("/cdp/payment/auto_buy/set").get(0).get("autoBuy").getAsBoolean());

        host.click(player.getWindow().getDecorView(), "tvLockKCoin");
        RechargeActivity recharge = host.find(RechargeActivity.class);
        assertNotNull(recharge);
        assertEquals("解锁《神医下山》第7集需20K币", recharge.getIntent().getStringExtra("tip"));
        assertTrue(PlayRoutes.locked(user.id, 103, 6));

        PlayHelp.balance(host, 50);
        host.runUntil(() -> false, 2);
        host.click(player.getWindow().getDecorView(), "tvLockKCoin");
        assertTrue(host.runUntil(() -> !PlayHelp.shown(player, "flLock"), 20));
        assertEquals(30, user.balance);
        assertFalse(PlayRoutes.locked(user.id, 103, 6));
        assertEquals(7, PlayRoutes.PURCHASES.get(user.id).get(0).episode);
        assertTrue(host.runUntil(() -> host.server.reports.containsKey("/cdp/video/v4/v103_7"), 5));
    }
}
