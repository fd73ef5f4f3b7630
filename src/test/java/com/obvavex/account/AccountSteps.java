/*
 * Drives the app, hosted by Robolectric through AppHost, along the sign-in path by clicking views
 * by their id names. Each helper builds on the one before: reaching the mine tab, opening login
 * from the name there, and ticking the agreement before tapping the WeChat button. host.runUntil
 * lets the app run until the expected screen appears or closes, within a limit. The toast helper
 * reads Robolectric's latest toast so tests can assert on it.
 */
package com.obvavex.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;
import com.obvavex.user.PersonFragment;

import org.robolectric.shadows.ShadowToast;

/** Steps a user takes to sign in, shared by the account and fund tests. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** Main page -> mine tab (the first visit's teenager guide is closed with "我知道了"); the tab's view. */
    public static View openMine(AppHost host) throws Exception {
        MainActivity main = host.find(MainActivity.class);
        // The failure message lists the open screens and any dialog's texts, so a test failure
        // shows what stood in the way.
        if (main == null) {
            throw new AssertionError("main page not reached: " + host.screens + " dialog "
                    + (AppHost.dialog() == null ? null : AppHost.texts(AppHost.dialog().getWindow().getDecorView())));
        }
        host.click(root(main), "mainTabMineIcon");
        // The teenager guide appears only on some visits, so it is closed only when a showing
        // dialog contains that text.
        if (AppHost.dialog() != null && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("我知道了")) {
            host.click(AppHost.dialog().getWindow().getDecorView(), "tvOk");
        }
        // The tab's view is taken from the PersonFragment among MainActivity's fragments. The
        // method fails if that fragment is not attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) return f.getView();
        }
        throw new AssertionError("mine tab not shown");
    }

    /** Mine tab -> "点击登录" -> the login page. */
    public static LoginActivity openLogin(AppHost host) throws Exception {
        host.click(openMine(host), "tvName");
        // Waits, with a limit of 5, for a LoginActivity that exists and is not finishing.
        host.runUntil(() -> host.find(LoginActivity.class) != null && !host.find(LoginActivity.class).isFinishing(), 5);
        return host.find(LoginActivity.class);
    }

    /** Ticks the agreement and taps the WeChat button. */
    public static void tapWeChat(AppHost host, LoginActivity login) throws Exception {
        host.click(root(login), "cbAgree");
        host.click(root(login), "ivLogin");
        // The condition is never true, so the host simply runs for the full limit of 2, letting
        // the login flow go on.
        host.runUntil(() -> false, 2);
    }

    /** Logs in with WeChat from the mine tab, until the login page closes. */
    public static void weChatLogin(AppHost host) throws Exception {
        LoginActivity login = openLogin(host);
        tapWeChat(host, login);
        // Done once the login page is finishing, with a limit of 10.
        host.runUntil(login::isFinishing, 10);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built with a custom view has no text of its own, so the text is read from that
        // view when it is a TextView.
        if (text == null && toast.getView() instanceof TextView) text = ((TextView) toast.getView()).getText().toString();
        return text;
    }
}
