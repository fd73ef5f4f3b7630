/*
 * Walks a WeChat account through deletion with the app's own API calls. First cancelUser files a
 * request and the user signs out. Signing in with WeChat again then shows a pending-deletion
 * dialog. Its cancel button keeps the request and signs out again. Its OK button calls the
 * deletion off, signs in as the same id and reports logoffAction "1". Last, FundApi.goLogout
 * deletes the account, and the next WeChat sign-in is refused with a toast. Each stage waits on a
 * server report count or on UserConfig's device-login flag before the next step.
 */
package com.obvavex.account;

import static com.obvavex.account.AccountSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.obvavex.base.model.ResultObserver;
import com.obvavex.base.model.UserConfig;
import com.obvavex.base.model.entity.BaseResult;
import com.obvavex.base.model.entity.SimpleResult;
import com.obvavex.earn.AppHost;
import com.obvavex.fund.model.FundApi;
import com.obvavex.user.model.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A pending deletion asks first (both buttons); a deleted account is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeletionTest extends AccountTestBase {
    @Test
    public void pendingDeletionAsksFirstAndDeletedAccountIsRefused() throws Exception {
        host = AppHost.launch();
        AccountSteps.weChatLogin(host);
        long weChat = current().id;
        // the user asks for deletion (settings' own call), then signs out and comes back with WeChat
        UserApi.Companion.get().cancelUser(true, new ResultObserver<SimpleResult<Integer>>() {
            @Override
            public void onResponse(SimpleResult<Integer> result) {
            }
        });
        // The request must be on the server before signing out, or the next sign-in would find
        // nothing pending.
        host.runUntil(() -> count("/api/user/cancel/add") > 0, 5);
        UserConfig.INSTANCE.logout(false, null);
        // logout falls back to a device login asynchronously, hence the wait.
        host.runUntil(() -> UserConfig.INSTANCE.isDeviceLogin(), 10);
        LoginActivity login = AccountSteps.openLogin(host);
        AccountSteps.tapWeChat(host, login);
        Dialog dialog = AppHost.dialog();
        assertNotNull("pending deletion dialog", dialog);
        AppHost.screenshot(dialog.getWindow().getDecorView(), "account-pending-deletion");
        String time = ((TextView) dialog.findViewById(AppHost.id("tvTime"))).getText().toString();
        // The remaining time must show 14 or 15 days followed by hours and minutes.
        assertTrue(time, time.matches("剩余注销时间：1[45]天\\d+时\\d+分"));

        host.click(dialog.getWindow().getDecorView(), "tvCancel");
        host.runUntil(() -> UserConfig.INSTANCE.isDeviceLogin(), 10);
        // Cancel keeps the deletion request, so the user ends up signed out to a device login, not
        // in the WeChat session.
        assertTrue("keeps deleting: signed out", UserConfig.INSTANCE.isDeviceLogin());
        assertFalse(dialog.isShowing());

        LoginActivity back = AccountSteps.openLogin(host);
        AccountSteps.tapWeChat(host, back);
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvOk");
        host.runUntil(back::isFinishing, 10);
        assertTrue("deletion called off: logged in", back.isFinishing());
        // The same account id as before the deletion request.
        assertEquals(weChat, current().id);
        java.util.List<com.google.gson.JsonObject> calledOff = host.server.reports.get("/welfare/ac_user/logoff");
        // Reads the newest logoff report because earlier ones may exist; "1" is the action the
        // call-off must send.
        assertEquals("1", calledOff.get(calledOff.size() - 1).get("logoffAction").getAsString());
        // the Cancellation screen's own call no longer finds a date
        String[] date = {"unanswered"};
        UserApi.Companion.get().getCancelState(new ResultObserver<SimpleResult<String>>() {
            @Override
            public void onResponse(SimpleResult<String> result) {
                date[0] = result.getBody();
            }
        });
        host.runUntil(() -> !"unanswered".equals(date[0]), 5);
        // An empty body means the server no longer has a deletion pending for this user.
        assertEquals("", date[0]);

        // deleted for good (the app's own logoff call), then WeChat login again
        int logoffs = count("/welfare/ac_user/logoff");
        FundApi.INSTANCE.goLogout(new ResultObserver<BaseResult>() {
            @Override
            public void onResponse(BaseResult result) {
            }
        });
        host.runUntil(() -> count("/welfare/ac_user/logoff") > logoffs, 5);
        UserConfig.INSTANCE.logout(false, null);
        host.runUntil(() -> UserConfig.INSTANCE.isDeviceLogin(), 10);
        LoginActivity again = AccountSteps.openLogin(host);
        AccountSteps.tapWeChat(host, again);
        assertEquals("当前账号已被注销", toast());
        // Refused: the login page stays open.
        assertFalse(again.isFinishing());
    }
}
