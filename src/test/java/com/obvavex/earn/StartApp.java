/*
 * Runs a one-minute loop over a launched SplashActivity, running the host for a short limit on
 * each pass. The first dialog that has a dialogEnsure button is printed and tapped once, and every
 * activity added to host.screens is printed once, in order. The counter n numbers each printed
 * item across dialogs and screens, while printed records how far through host.screens the loop has
 * got.
 */
package com.obvavex.earn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obvavex.base.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README: the start command). LoveApp is created from the manifest,
 * then the launcher activity; the first launch's privacy dialog is agreed to, and each screen the app
 * reaches is printed with its texts and saved as target/screens/NN-Name.png. No assertions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("backend stand-in at " + host.server.url());
        // ACTION_MAIN with CATEGORY_LAUNCHER makes this intent the same as a start from the
        // launcher icon.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        host.open(SplashActivity.class, launch);
        int n = 0, printed = 0;
        boolean agreed = false;
        // The deadline is wall-clock time, so the loop runs for the full 60 s however soon the
        // screens stop changing.
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            host.runUntil(() -> false, 1);
            Dialog dialog = AppHost.dialog();
            // agreed stops the dialog from being printed and tapped again; a dialog without the
            // button stays unagreed and is printed again on each pass.
            if (!agreed && dialog != null) {
                n = print(dialog.getWindow().getDecorView(), "dialog", n);
                // The button is looked up by resource name in package com.obvavex.earn; if it is
                // not found, ensure is null and agreed stays false.
                View ensure = dialog.findViewById(
                        dialog.getContext().getResources().getIdentifier("dialogEnsure", "id", "com.obvavex.earn"));
                if (ensure != null) {
                    AppHost.tap(ensure, "dialogEnsure");
                    agreed = true;
                }
            }
            // printed carries over from pass to pass, so each screen is printed once, even while
            // later screens are still being added.
            for (; printed < host.screens.size(); printed++) {
                Activity screen = host.screens.get(printed);
                // Each screen gets extra run time before capture, so its layout and data can
                // settle.
                host.runUntil(() -> false, 2);
                n = print(screen.getWindow().getDecorView(), screen.getClass().getSimpleName(), n);
            }
        }
        Activity last = host.current();
        // The final screen is captured once more with a last- prefix and the next number after all
        // the others.
        if (last != null) print(last.getWindow().getDecorView(), "last-" + last.getClass().getSimpleName(), n);
        host.close();
    }

    private static int print(View root, String name, int n) throws Exception {
        System.out.println("== screen " + n + ": " + name);
        for (String text : AppHost.texts(root)) System.out.println("   " + text);
        // Each run of characters other than letters, digits and dots becomes one underscore; for n
        // 3 and the name "dialog" the file is 03-dialog.
        String file = String.format("%02d-%s", n, name.replaceAll("[^A-Za-z0-9.]+", "_"));
        System.out.println("   screenshot: " + AppHost.screenshot(root, file));
        return n + 1;
    }
}
