/*
 * Drives a VIP purchase on the recharge page. The page is opened from the mine screen's VIP state,
 * and the test checks the offered plans and the "no membership" text. It then goes through the
 * agreement dialog, two unpaid attempts and one paid attempt. The WeChat provider's test hook
 * decides whether a WeChat payment succeeds. Membership is checked in both the backend user and
 * the cached UserConfig.
 */
package com.obvavex.fund;

import static com.obvavex.account.AccountSteps.root;
import static com.obvavex.account.AccountSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.daohen.social.wx.library.WxProvider;
import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Buying VIP, unpaid and paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest extends FundTestBase {
    @Test
    public void buyVipAsksForTheAgreementShowsUnpaidAndExtendsTheMembershipOnlyWhenPaid() throws Exception {
        RechargeActivity recharge = openFromMine("tvVipState");
        View vip = page(recharge, VipFragment.class);
        assertTrue(AppHost.texts(vip).containsAll(List.of("周卡会员", "新人专享", "6.9", "月卡会员", "29.9")));
        assertTrue(AppHost.texts(root(recharge)).contains("暂未开通会员"));
        // These are the baselines for the two payment endpoints. Every later count is compared
        // with them, so earlier traffic in the run does not affect the assertions.
        int orders = count("/wealth/api/pay_client/top_up_preorder"), done = count("/wealth/api/pay_order/done");

        AppHost.screenshot(root(recharge), "fund-vip");
        host.click(vip, "tvGo");
        Dialog agree = AppHost.dialog();
        assertNotNull("agreement asked first", agree);
        AppHost.screenshot(agree.getWindow().getDecorView(), "fund-agreement");
        host.click(agree.getWindow().getDecorView(), "tvCancel");
        // Cancelling the agreement must not place an order, so the preorder count is still the
        // baseline.
        assertEquals(orders, count("/wealth/api/pay_client/top_up_preorder"));

        host.click(vip, "tvGo");
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvOk");
        // WeChat is the selected method and no pay result has been set yet, so this attempt is
        // expected to end in the cancel toast.
        host.runUntil(() -> "取消支付".equals(toast()), 5);
        assertEquals("WeChat answers cancelled", "取消支付", toast());
        host.click(vip, "flBao");
        host.click(vip, "tvGo");
        host.runUntil(() -> "支付失败".equals(toast()), 10);
        assertEquals("Alipay answers unpaid", "支付失败", toast());
        // Each confirmed attempt placed one preorder, which makes the count baseline plus 2.
        // Neither attempt reached the done endpoint.
        assertEquals(orders + 2, count("/wealth/api/pay_client/top_up_preorder"));
        assertEquals("unpaid: nothing completed", done, count("/wealth/api/pay_order/done"));
        // An unpaid attempt grants nothing: vipExpiration stays 0 and the page stays open.
        assertEquals(0, current().vipExpiration);
        assertFalse(recharge.isFinishing());

        // From here the WeChat provider reports success, so the next WeChat attempt completes.
        WxProvider.get().setPayResultForTest(true);
        host.click(vip, "flWei");
        host.click(vip, "tvGo");
        host.runUntil(recharge::isFinishing, 10);
        assertTrue("paid: the page closes on the membership update", recharge.isFinishing());
        // This is a lower bound of six days from now. Any membership of at least a week, bought
        // just now, must expire after it, and the missing day leaves slack for the time the test
        // takes.
        long week = System.currentTimeMillis() + 6 * 86_400_000L;
        assertTrue(current().vipExpiration > week);
        assertTrue(UserConfig.INSTANCE.getMemberInfo().isVIP());
        // The locally cached member info must carry the same expiry the backend stored.
        assertEquals(current().vipExpiration, UserConfig.INSTANCE.getMemberInfo().getExpirationTime());
    }
}
