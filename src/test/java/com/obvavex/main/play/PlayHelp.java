/*
 * Helpers for the player tests, which share the signed-in user, the server's reports and the app's
 * UserConfig through AppHost. open starts CompilationActivity the way the app's screens do. The
 * read helpers (view, shown, text) look views up by id name through AppHost.id. Several helpers
 * run the app for a while before or after acting, so each step settles before the next assertion.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;
import com.obvavex.main.MainActivity;
import com.obvavex.main.adapter.CompilationAdapter;

import backend.BackendStandIn;

/** Small helpers for the player tests: open a drama as the app does, read views by id name. */
final class PlayHelp {
    private PlayHelp() {
    }

    /** The signed-in user as the stand-in server knows it. */
    static BackendStandIn.User user(AppHost host) {
        // Uses the token from UserConfig, so this needs a signed-in user.
        return host.server.user(UserConfig.INSTANCE.getUserInfo().getUserToken());
    }

    /** Sets the user's K-coins on the server and lets the app fetch its balance (as after a recharge). */
    static void balance(AppHost host, int coins) throws Exception {
        // Sets the balance on the server directly. updateNumber(null) then makes the app fetch it
        // again, and the wait ends when UserConfig's KNumber matches. The wait's result is not
        // checked, so a mismatch only shows in later assertions.
        user(host).balance = coins;
        UserConfig.INSTANCE.updateNumber(null);
        host.runUntil(() -> UserConfig.INSTANCE.getKNumber() == coins, 5);
    }

    /** Opens the drama at the zero-based episode, as the app's screens call CompilationActivity.start. */
    static CompilationActivity open(AppHost host, String fakeId, int episode) throws Exception {
        // Counting screens first means an earlier CompilationActivity alone does not end the wait;
        // a new screen must have opened.
        int before = host.screens.size();
        // The values after the episode index (0, 1, false, true) are passed as the app's screens
        // pass them.
        CompilationActivity.Companion.start(host.find(MainActivity.class), fakeId, episode, 0, 1, false, true);
        host.runUntil(() -> host.screens.size() > before && host.find(CompilationActivity.class) != null, 10);
        return host.find(CompilationActivity.class);
    }

    /** Taps an ad-unlock button the way a person does: not within the ad SDK's 4 s load throttle after the preload. */
    static void tapAd(AppHost host, Activity activity, String id) throws Exception {
        // Runs the app for 5 first, which is longer than the 4 s throttle after the ad preload.
        host.runUntil(() -> false, 5);
        host.click(activity.getWindow().getDecorView(), id);
    }

    /** The page of the player's pager that shows its current position. */
    static CompilationAdapter.ViewHolder page(CompilationActivity player) {
        ViewGroup pager = player.getBinding().viewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each pager child's tag holds its CompilationAdapter.ViewHolder. The holder whose
            // mPosition equals the player's mCurPos is the current page; null is returned while no
            // such page is bound.
            CompilationAdapter.ViewHolder holder = (CompilationAdapter.ViewHolder) pager.getChildAt(i).getTag();
            if (holder.getMPosition() == player.getMCurPos()) return holder;
        }
        return null;
    }

    /**
     * Opens the episode list while episode 1 plays (its page bound: its video asked), before the episodes play on to
     * the first locked one, where full screen hides the controls. A tap on the video brings back the controls that
     * full screen hid after 3 s, as a user does.
     */
    static Dialog openEpisodeList(AppHost host, CompilationActivity player, String firstVideo) throws Exception {
        // Waits for both the first video's request and a bound current page, since the tap below
        // needs page(player).
        assertTrue(host.runUntil(() -> asked(host, firstVideo) && page(player) != null, 20));
        Thread.sleep(2100);   // the list takes one tap in 2 s of the app's clicks (CommUtil.isClickable(2000))
        // If full screen has hidden tvList, a tap on the page's video view brings the controls
        // back first.
        if (!shown(player, "tvList")) AppHost.tap(page(player).getMTikTokView(), "the video");
        host.click(player.getWindow().getDecorView(), "tvList");
        assertTrue(host.runUntil(() -> AppHost.dialog() != null, 10));
        return AppHost.dialog();
    }

    /** Whether the app asked the server for the path. */
    static boolean asked(AppHost host, String path) {
        // True once the path appears in host.server.reports at least once, however many times it
        // was called.
        return host.server.reports.containsKey(path);
    }

    static View view(Activity activity, String id) {
        return activity.findViewById(AppHost.id(id));
    }

    /**
     * Counts as shown only if the view and every View ancestor are VISIBLE; an id that is not
     * found gives false.
     */
    static boolean shown(Activity activity, String id) {
        View v = view(activity, id);
        if (v == null) return false;
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    static String text(Activity activity, String id) {
        // The id must name a TextView present in the activity.
        return ((TextView) view(activity, id)).getText().toString();
    }
}
