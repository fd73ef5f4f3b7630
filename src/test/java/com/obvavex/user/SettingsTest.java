/*
 * Checks the settings entries and the hidden log-out row for a device session, then logs in
 * through WeChat from the account row. Settings is reopened from the mine tab to find log-out
 * shown. Logging out returns to a device session, after which the mine tab prompts for login
 * again.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvavex.account.LoginActivity;
import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The settings screen, its entries, and logging out of an account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void settingsOffersItsEntriesAndAnAccountLogsOut() throws Exception {
        host = AppHost.launch();
        SetActivity set = UserSteps.openSettings(host);
        AppHost.screenshot(UserSteps.root(set), "user-settings");
        assertTrue(AppHost.texts(UserSteps.root(set)).containsAll(java.util.List.of("点击登录", "青少年模式", "消息通知", "注销账号", "关于我们")));
        assertEquals("a device session has nothing to log out", View.GONE, UserSteps.view(set, "tvLoginOut").getVisibility());
        assertNotNull(UserSteps.open(host, set, "kvAboutUs", AboutUsActivity.class));

        // the account row leads to login; a WeChat login makes it an account session
        LoginActivity login = UserSteps.open(host, set, "llWeiXin", LoginActivity.class);
        host.click(UserSteps.root(login), "cbAgree");
        host.click(UserSteps.root(login), "ivLogin");
        // The wait ends when UserConfig.isDeviceLogin turns false, which is the sign the login
        // round trip has finished.
        host.runUntil(() -> !UserConfig.INSTANCE.isDeviceLogin(), 10);
        assertTrue(UserConfig.INSTANCE.isWeiXinLogin());
        // The old screen is copied to a local that is never reassigned, since set changes below
        // and a lambda may only capture effectively final variables.
        SetActivity before = set;
        // Settings is opened anew so the log-out row is read on a screen created under the account
        // session.
        host.click(UserSteps.root(host.find(com.obvavex.main.MainActivity.class)), "kvSet");
        host.runUntil(() -> host.find(SetActivity.class) != before, 5);
        set = host.find(SetActivity.class);
        assertEquals(View.VISIBLE, UserSteps.view(set, "tvLoginOut").getVisibility());

        // Scrolls the log-out row into view so the second screenshot shows the bottom of the
        // screen.
        host.scrollTo(UserSteps.view(set, "tvLoginOut"));
        AppHost.screenshot(UserSteps.root(set), "user-settings-bottom");
        host.click(UserSteps.root(set), "tvLoginOut");
        SetActivity finished = set;
        host.runUntil(() -> finished.isFinishing() && UserConfig.INSTANCE.isDeviceLogin(), 10);
        assertTrue(finished.isFinishing());
        assertTrue(UserConfig.INSTANCE.isDeviceLogin());
        // A never-true condition runs the looper for the whole limit, letting the main screen
        // catch up after the logout.
        host.runUntil(() -> false, 2);
        assertTrue("the mine tab asks to log in again",
                AppHost.texts(UserSteps.root(host.find(com.obvavex.main.MainActivity.class))).contains("点击登录"));
    }
}
