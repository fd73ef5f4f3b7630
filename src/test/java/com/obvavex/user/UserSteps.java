/*
 * Shared navigation for this package's tests. Every step clicks a view by id name through AppHost,
 * then lets host.runUntil wait until the expected activity exists or a limit passes. openMine and
 * openSettings build on each other from the main page, open handles any row, type fills code boxes
 * and toast reads the latest toast. After a timeout the screen helpers return whatever host.find
 * gives, null included, so callers assert on the result.
 */
package com.obvavex.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;

import org.robolectric.shadows.ShadowToast;

/** Steps a user takes to the settings screens, shared by this package's tests. */
final class UserSteps {
    private UserSteps() {
    }

    /** Main page -> mine tab (the first visit shows the teenager guide, closed here with "我知道了"). */
    static View openMine(AppHost host) throws Exception {
        View main = root(host.find(MainActivity.class));
        host.click(main, "mainTabMineIcon");
        // Only a dialog containing 我知道了 is closed, so any other dialog stays for the caller to
        // handle.
        if (AppHost.dialog() != null && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("我知道了")) {
            host.click(AppHost.dialog().getWindow().getDecorView(), "tvOk");
        }
        return main;
    }

    /** Main page -> mine tab -> settings. */
    static SetActivity openSettings(AppHost host) throws Exception {
        host.click(openMine(host), "kvSet");
        // find gives null until the activity exists, so the wait polls it.
        host.runUntil(() -> host.find(SetActivity.class) != null, 5);
        return host.find(SetActivity.class);
    }

    /** Clicks a row and waits for the screen it opens. */
    static <T extends Activity> T open(AppHost host, Activity from, String idName, Class<T> type) throws Exception {
        host.click(root(from), idName);
        host.runUntil(() -> host.find(type) != null, 5);
        return host.find(type);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View view(Activity activity, String idName) {
        return activity.findViewById(AppHost.id(idName));
    }

    /** Types a code into a VerificationCodeView, box by box. */
    static void type(AppHost host, View codeView, String code) throws Exception {
        ViewGroup boxes = (ViewGroup) codeView;
        // One character per box: 1234 puts 1, 2, 3 and 4 into boxes 0 to 3. A code longer than the
        // box count hits a null child and throws NullPointerException.
        for (int i = 0; i < code.length(); i++) ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        // A never-true condition runs the looper for the whole limit, so whatever the filled code
        // triggers has run before the caller checks.
        host.runUntil(() -> false, 1);
    }

    /** The text of the latest toast (the app's toasts carry their text in a TextView). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) return ((TextView) toast.getView()).getText().toString();
        // Falls back to ShadowToast's recorded text when there is no toast or its view is not a
        // TextView.
        return ShadowToast.getTextOfLatestToast();
    }
}
