/*
 * Checks binding a mobile number after a WeChat login. An invalid number must send nothing. A
 * valid one gets a code from the server and starts a seconds countdown on the button. A wrong code
 * leaves the page open and binds nothing. The right code closes the page and stores the number
 * both on the server and in UserConfig.
 */
package com.obvavex.account;

import static com.obvavex.account.AccountSteps.root;
import static com.obvavex.account.AccountSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.obvavex.base.model.UserConfig;
import com.obvavex.base.module.PageRouter;
import com.obvavex.earn.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.AccountRoutes;

/** Binding a mobile number with an SMS code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindMobileTest extends AccountTestBase {
    @Test
    public void bindMobileSendsACodeCountsDownRefusesAWrongCodeAndBindsTheRightOne() throws Exception {
        host = AppHost.launch();
        AccountSteps.weChatLogin(host);
        PageRouter.INSTANCE.openBindMobilePage(host.current());
        host.runUntil(() -> host.find(BindMobileActivity.class) != null, 5);
        BindMobileActivity bind = host.find(BindMobileActivity.class);
        AppHost.screenshot(root(bind), "account-bind-mobile");
        EditText mobile = bind.findViewById(AppHost.id("etMobile"));
        EditText code = bind.findViewById(AppHost.id("etCode"));

        // Five digits fail the app's number check, so the click sends no request and the send-code
        // count stays 0.
        mobile.setText("12345");
        host.click(root(bind), "btnGetCode");
        assertEquals("an invalid number sends nothing", 0, count("/user/mobile_login/mobile_send_code"));

        mobile.setText("13800138000");
        host.click(root(bind), "btnGetCode");
        // Gives the send-code request 2 s to be answered and the countdown to start.
        host.runUntil(() -> false, 2);
        // The code the server issued for this number; null would mean no send ever reached it.
        String sent = AccountRoutes.smsCode("13800138000");
        assertNotNull(sent);
        String countdown = ((TextView) bind.findViewById(AppHost.id("btnGetCode"))).getText().toString();
        // One or two digits then "s", where a two-digit count starts with 1 to 5, e.g. "58s" or
        // "9s". So the button shows a countdown below 60 seconds.
        assertTrue(countdown, countdown.matches("[1-5]?\\ds"));

        // A six-digit code that surely differs from the sent one: "111111" if the server sent
        // "000000", otherwise "000000".
        code.setText(sent.equals("000000") ? "111111" : "000000");
        host.click(root(bind), "btnOK");
        assertEquals("验证码错误", toast());
        assertFalse(bind.isFinishing());
        // The wrong code must leave the server with no number bound to this user.
        assertNull(AccountRoutes.mobileOf(current().id));

        code.setText(sent);
        host.click(root(bind), "btnOK");
        // The page finishes itself only after a successful bind.
        host.runUntil(bind::isFinishing, 5);
        assertEquals("手机号绑定成功", toast());
        assertEquals("13800138000", AccountRoutes.mobileOf(current().id));
        assertEquals("13800138000", UserConfig.INSTANCE.getUserInfo().getMobile());
    }
}
