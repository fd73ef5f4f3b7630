/*
 * Runs one episode unlock in the player while the app and host.server disagree on the balance.
 * PlayHelp.balance sets 100 on the app side, and the server's user record is then cut to 10. After
 * the lock button is clicked, four things must hold: the lock overlay still shows, the server
 * balance stays 10, PlayRoutes.locked(user.id, 106, 5) still holds, and no report exists for the
 * payment path.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;
import backend.PlayRoutes;

/** The server refuses to unlock when the balance it holds is short, even if the app's cached balance was enough. */
@RunWith(RobolectricTestRunner.class)
public class ShortBalanceTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** The server refuses to unlock when the balance it holds is short, even if the app's cached balance was enough. */
    @Test
    public void serverRefusesShortBalance() throws Exception {
        host = AppHost.launch();
        BackendStandIn.User user = PlayHelp.user(host);
        PlayHelp.balance(host, 100);
        // Lowered after PlayHelp.balance so only the server's copy is short; the app still
        // believes it holds 100 when the click goes out.
        user.balance = 10;
        CompilationActivity player = PlayHelp.open(host, "d106", 5);
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "llKLock"), 20));
        host.click(player.getWindow().getDecorView(), "tvLockKCoin");
        // A condition that never holds makes runUntil run the looper for its whole limit, giving
        // the refused unlock time to come back before the checks.
        host.runUntil(() -> false, 2);
        assertTrue(PlayHelp.shown(player, "flLock"));
        assertEquals(10, user.balance);
        assertTrue(PlayRoutes.locked(user.id, 106, 5));
        assertNull(host.server.reports.get("/cdp/payment/episodic_drama/106006"));
    }
}
