/*
 * Launches the app with AppHost.launch and checks what a first start leaves behind. This covers
 * the main page, the four module services found through ModuleRouter, stored privacy consent, and
 * an access token that the server maps to the current user. It also checks that the server saw the
 * advertisement and app-version requests, then opens SplashActivity again to show that a second
 * start finishes without a dialog.
 */
package com.obvavex.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvavex.base.activity.SplashActivity;
import com.obvavex.base.model.LocalInfo;
import com.obvavex.base.model.PublicInfo;
import com.obvavex.base.model.UserConfig;
import com.obvavex.account.module.AccountServiceImpl;
import com.obvavex.base.module.ModuleRouter;
import com.obvavex.fund.module.FundServiceImpl;
import com.obvavex.main.MainActivity;
import com.obvavex.main.module.HomeServiceImpl;
import com.obvavex.user.module.UserServiceImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;

/** The first launch, its privacy gate and device login, and a second launch. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void firstLaunchAgreesLogsInTheDeviceAndOpensTheMainPage() throws Exception {
        host = AppHost.launch();
        assertNotNull("main page reached", host.find(MainActivity.class));
        // Each service name must resolve to its implementation class; a missing service fails
        // here, because null is an instance of no class.
        assertTrue(ModuleRouter.INSTANCE.getService("HomeService") instanceof HomeServiceImpl);
        assertTrue(ModuleRouter.INSTANCE.getService("AccountService") instanceof AccountServiceImpl);
        assertTrue(ModuleRouter.INSTANCE.getService("FundService") instanceof FundServiceImpl);
        assertTrue(ModuleRouter.INSTANCE.getService("UserService") instanceof UserServiceImpl);
        assertTrue(PublicInfo.INSTANCE.getAgreedUserPrivacy());
        // The server's user for the stored token must match the product user ID in UserConfig,
        // which ties the saved session to the account the server created.
        BackendStandIn.User user = host.server.user(LocalInfo.INSTANCE.getAccessToken());
        assertNotNull("the token kept is the one the server issued", user);
        assertEquals(user.id, UserConfig.INSTANCE.getUserInfo().getProductUserId());
        // reports is keyed by request path, so these checks only prove that each endpoint was
        // called at least once.
        assertTrue(host.server.reports.containsKey("/cdp/advertisement/get_by_advertise_code"));
        assertTrue(host.server.reports.containsKey("/application_manage_config/api/app_version/info"));

        // a second launch shows no privacy dialog and goes straight on
        SplashActivity again = host.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The wait ends early once the splash finishes; its result is ignored, so the assertion
        // below makes the check.
        host.runUntil(() -> again.isFinishing(), 10);
        // The dialog is read after the wait, so a consent dialog still open at this point fails
        // the test.
        assertNull(AppHost.dialog());
        assertTrue(again.isFinishing());
    }

}
