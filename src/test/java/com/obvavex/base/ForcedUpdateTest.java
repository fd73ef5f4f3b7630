/*
 * Sets the server's version record to a FORCE update before launch. The splash then shows an
 * update dialog and the main page is never reached. Back does not close the dialog, and its cancel
 * button finishes the splash.
 */
package com.obvavex.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.obvavex.base.activity.SplashActivity;
import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A forced update stops the start at the splash until it is installed or the app is left. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void forcedUpdateHoldsTheStartAndOnlyLeaves() throws Exception {
        // The version is changed before launch() so the start's version check reads it; this extra
        // AppHost is built only to reach the shared server.
        UpdateTest.offerNewVersion(new AppHost().server, "FORCE");
        host = AppHost.launch();
        // launch() returns even though MainActivity never showed, because its wait just times out.
        assertFalse("the main page is not reached", host.reached(MainActivity.class));
        Dialog forced = AppHost.dialog();
        List<String> texts = AppHost.texts(forced.getWindow().getDecorView());
        assertTrue(texts.contains("发现新版本：1.9.4") && texts.contains("退出") && texts.contains("立即更新"));
        forced.onBackPressed();
        // The dialog ignores back, so the user can only update or leave.
        assertTrue("back does not close it", forced.isShowing());
        host.click(forced.getWindow().getDecorView(), "btnCancel");
        assertTrue(host.find(SplashActivity.class).isFinishing());
    }
}
