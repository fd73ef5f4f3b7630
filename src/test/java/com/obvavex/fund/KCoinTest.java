/*
 * Opens RechargeActivity with a player's tip text and checks the K-coin offer and the zero
 * balance. It then taps the buy button twice. The first tap, with the WeChat pay result false,
 * shows the cancel toast and leaves the server balance at 0. The second, with the result true,
 * finishes the page and credits 1490 both on the server and in UserConfig.
 */
package com.obvavex.fund;

import static com.obvavex.account.AccountSteps.root;
import static com.obvavex.account.AccountSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.daohen.social.wx.library.WxProvider;
import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** K-coin recharge from the player's tip; unpaid, then paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KCoinTest extends FundTestBase {
    @Test
    public void rechargeKCoinsWithThePlayersTipCreditsOnlyAPaidOrder() throws Exception {
        RechargeActivity.Companion.start(host.current(), 1, 101, 101002, "解锁《d101》第2集需30K币");
        host.runUntil(() -> host.find(RechargeActivity.class) != null, 5);
        RechargeActivity recharge = host.find(RechargeActivity.class);
        View coins = page(recharge, KCoinRechargeFragment.class);
        assertTrue(AppHost.texts(coins).containsAll(List.of("解锁《d101》第2集需30K币", "990K币 送500K币", "9.9")));
        assertTrue(AppHost.texts(root(recharge)).toString(), AppHost.texts(root(recharge)).contains("K币余额：0K币"));

        AppHost.screenshot(root(recharge), "fund-kcoin");
        host.click(coins, "tvGo");
        // The toast is the only sign of the failed payment shown on screen; the balance check
        // below confirms that nothing was credited.
        host.runUntil(() -> "取消支付".equals(toast()), 5);
        assertEquals(0, current().balance);

        // With this set true, the same button now completes a payment; FundTestBase resets it
        // after the test.
        WxProvider.get().setPayResultForTest(true);
        host.click(coins, "tvGo");
        host.runUntil(recharge::isFinishing, 10);
        assertTrue(recharge.isFinishing());
        assertEquals("990 + first-recharge bonus 500", 1490, current().balance);
        assertEquals(1490, UserConfig.INSTANCE.getKNumber());
    }
}
