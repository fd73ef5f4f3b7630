/*
 * Checks how the main page handles back. Back opens an exit dialog that carries a loaded feed ad.
 * Cancelling closes the dialog and keeps the main page on the home tab. Confirming finishes every
 * activity the host tracks in host.screens. The host is launched inside the test and closed in the
 * @After hook, so a failed assertion still releases it.
 */
package com.obvavex.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Back on the main page asks before leaving (with a feed ad); cancel keeps the app, confirm ends it. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private AppHost host;

    @After
    public void close() {
        // Launch can fail before the assignment, so host may still be null here.
        if (host != null) host.close();
    }

    @Test
    public void backShowsTheExitDialogWithItsFeedAdCancelKeepsTheAppAndConfirmFinishesEveryActivity() throws Exception {
        host = AppHost.launch();
        MainActivity main = host.find(MainActivity.class);
        main.onBackPressed();
        // The dialog can appear before its ad is filled, so the wait is for both, not only for the
        // dialog.
        host.runUntil(() -> AppHost.dialog() != null && adShown(AppHost.dialog()), 5);
        Dialog dialog = AppHost.dialog();
        assertNotNull("exit dialog", dialog);
        assertTrue("its feed ad", adShown(dialog));
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).containsAll(List.of("确定退出刷刷短剧吗？", "退出", "继续看剧")));

        host.click(dialog.getWindow().getDecorView(), "tvCancel");
        assertNull(AppHost.dialog());
        assertFalse(main.isFinishing());
        assertTrue(MainPageTest.shown(main, HomeFragment.class));

        main.onBackPressed();
        // Only the dialog is awaited this time, not its ad, because only the confirm behaviour is
        // checked.
        host.runUntil(() -> AppHost.dialog() != null, 5);
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvOk");
        // Confirm must finish all screens, not just the main one. The class name labels any screen
        // that is still running.
        for (Activity screen : host.screens) assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
    }

    /**
     * An ad counts as shown only when its container is visible and has at least one child, so a
     * visible but empty container returns false. The cast assumes flAdvert is a ViewGroup.
     */
    private static boolean adShown(Dialog dialog) {
        View ad = dialog.findViewById(AppHost.id("flAdvert"));
        return ad.getVisibility() == View.VISIBLE && ((ViewGroup) ad).getChildCount() > 0;
    }
}
