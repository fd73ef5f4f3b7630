/*
 * Opens the splash on a fresh host and cancels the privacy dialog. It then checks that the splash
 * finishes, that consent stays false, and that no device-login request reaches the server.
 */
package com.obvavex.earn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvavex.base.activity.SplashActivity;
import com.obvavex.base.model.PublicInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy gate refused. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDeclineTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void declinedPrivacyFinishesWithoutStartingTheSdks() throws Exception {
        host = new AppHost();
        SplashActivity splash = host.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The click that follows fails if the dialog never appeared within this wait.
        host.runUntil(() -> AppHost.dialog() != null, 5);
        host.click(AppHost.dialog().getWindow().getDecorView(), "dialogCancel");
        assertTrue(splash.isFinishing());
        assertFalse(PublicInfo.INSTANCE.getAgreedUserPrivacy());
        // The host runs on after the splash finishes, so any delayed start-up work has time to
        // call the server before the reports are checked.
        host.runUntil(() -> false, 2);
        assertFalse("no device login without consent", host.server.reports.containsKey("/user/app_device/login"));
    }

}
