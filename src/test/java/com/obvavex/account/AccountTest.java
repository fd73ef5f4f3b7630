/*
 * Checks the WeChat login reached from the mine tab under Robolectric. The test records the device
 * user's id and the server's per-path report counts first. It then taps login once with the
 * agreement unticked and once through the WeChat path, and compares each count with its earlier
 * value. That way only the calls these taps caused are counted. The closing asserts check the
 * login page, UserConfig, the access token's user and the server's refresh and register reports.
 */
package com.obvavex.account;

import static com.obvavex.account.AccountSteps.root;
import static com.obvavex.account.AccountSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** WeChat login from the mine tab, its agreement gate, member and balance refresh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends AccountTestBase {
    @Test
    public void weChatLoginNeedsTheAgreementThenSignsInAndRefreshesMemberAndBalance() throws Exception {
        host = AppHost.launch();
        // The device-login user's id, kept so the later assert can show the access token now names
        // another account.
        long device = current().id;
        assertTrue(AppHost.texts(AccountSteps.openMine(host)).contains("点击登录"));
        LoginActivity login = AccountSteps.openLogin(host);
        AppHost.screenshot(root(login), "account-login");
        int logins = count("/user/app_device/weixin_login");

        host.click(root(login), "ivLogin");
        assertEquals("请勾选同意以下协议", toast());
        // A condition that never holds makes runUntil run the looper for the full 2 s, so a stray
        // login request would have time to reach the server before the count is compared.
        host.runUntil(() -> false, 2);
        assertEquals("no WeChat login before the agreement", logins, count("/user/app_device/weixin_login"));

        // Taken just before the WeChat tap, so that only refreshes caused by the sign-in raise
        // these counts.
        int members = count("/wealth/api/member/membership"), balances = count("/wealth/api/balance/user_balance");
        AccountSteps.tapWeChat(host, login);
        host.runUntil(login::isFinishing, 10);
        assertTrue("login page closed", login.isFinishing());
        assertTrue(UserConfig.INSTANCE.isWeiXinLogin());
        assertNotEquals("signed in as the WeChat account", device, current().id);
        assertEquals(logins + 1, count("/user/app_device/weixin_login"));
        assertTrue(count("/wealth/api/member/membership") > members);
        assertTrue(count("/wealth/api/balance/user_balance") > balances);
        assertNotNull(host.server.reports.get("/welfare/ac_user/register"));
        // The nickname the app keeps must match the name the server gives the signed-in id.
        assertEquals("User " + current().id, UserConfig.INSTANCE.getUserInfo().getNickName());
    }
}
