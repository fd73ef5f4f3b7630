/*
 * Drives the app's screens the way a user would, for the tests in this package. Helpers find views
 * by their shown text or by walking the view tree, tap or pull them, and then give the app time
 * through AppHost.runUntil so the effects land before the next assertion. Most helpers start from
 * a window's decor view (root). When a target is missing they return null, or throw AssertionError
 * listing the texts that were seen. The navigation helpers (openMine, openSearch, findPage) chain
 * these steps and need MainActivity already shown in host.
 */
package com.obvavex.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvavex.earn.AppHost;

import java.util.List;

/** Steps a user takes on the watch screens, shared by this package's tests. */
final class WatchSteps {
    private WatchSteps() {
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown TextView under root whose text is exactly the given one, or null. */
    static TextView withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there for both
        // GONE and INVISIBLE views.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is on the whole text with equals, so "第1集" does not match a view showing
        // "第12集".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The search is depth-first in child order, so when a text shows twice the first one
            // in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row showing the text: the text's nearest clickable ancestor (or itself). */
    static void tapText(AppHost host, View root, String text) throws Exception {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no text " + text + " in " + AppHost.texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        AppHost.tap(view, text);
        // A condition that never holds makes runUntil run the app for its whole timeout (1 here),
        // so the tap's handlers and any replies finish before the caller goes on.
        host.runUntil(() -> false, 1);
    }

    /** Waits until the text shows under root. */
    static boolean waitText(AppHost host, View root, String text) throws Exception {
        // Polls the list of shown texts under root and returns true as soon as one equals text;
        // otherwise it fails with the texts it saw.
        if (host.runUntil(() -> AppHost.texts(root).contains(text), 10)) return true;
        throw new AssertionError("no text " + text + " in " + AppHost.texts(root));
    }

    /** The calls the stand-in answered on a path (empty if none). */
    static List<JsonObject> calls(AppHost host, String path) {
        // Returns the list host.server.reports holds for the path, or an immutable empty list if
        // the path was never called. Callers can read its size without a null check but must not
        // add to it.
        return host.server.reports.getOrDefault(path, List.of());
    }

    /** Main page -> mine tab (closing the teenager guide the first visit shows). */
    static View openMine(AppHost host) throws Exception {
        View main = root(host.find(MainActivity.class));
        host.click(main, "mainTabMineIcon");
        // The guide dialog is recognised by its button text. The check runs once, right after the
        // tab click, so a dialog that shows up later stays open.
        if (AppHost.dialog() != null && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("我知道了")) {
            host.click(AppHost.dialog().getWindow().getDecorView(), "tvOk");
        }
        return main;
    }

    /** The pages of the discover feed's pager. */
    static List<View> pages(View main) {
        ViewGroup pager = verticalPager(main);
        List<View> out = new java.util.ArrayList<>();
        // A null pager, when no VerticalViewPager is in the tree, gives an empty list instead of
        // an error; only pages currently attached as children are listed.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) out.add(pager.getChildAt(i));
        return out;
    }

    /** The discover page of the drama once its first episode shows. */
    static View findPage(AppHost host, View main, String title) throws Exception {
        // A one-element array lets the lambda given to runUntil store the page it finds, since a
        // lambda can only capture effectively final locals.
        View[] page = new View[1];
        host.runUntil(() -> {
            for (View p : pages(main)) {
                // There is no break, so if several pages match, the last one in child order is
                // kept.
                if (AppHost.texts(p).contains(title) && AppHost.texts(p).contains("第1集")) page[0] = p;
            }
            return page[0] != null;
        }, 10);
        if (page[0] == null) throw new AssertionError("no discover page of " + title);
        host.runUntil(() -> false, 2);   // the play info arrives and the buttons get their actions
        return page[0];
    }

    /** Pulls to refresh the SwipeRefreshLayout that holds the text (as a finger drag down would end). */
    static void pullToRefresh(AppHost host, View root, String text) throws Exception {
        View view = withText(root, text);
        while (!(view instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout)) view = (View) view.getParent();
        // Reads SwipeRefreshLayout's private mListener field by reflection and calls onRefresh
        // directly. This runs the app's refresh handler as a finished drag would, without any
        // touch events, so it depends on that private field name.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        host.runUntil(() -> false, 1);
    }

    private static ViewGroup verticalPager(View view) {
        // Returns the first VerticalViewPager found depth-first, the view itself included. Unlike
        // withText, it also searches hidden subtrees.
        if (view instanceof com.obvavex.main.view.VerticalViewPager) return (ViewGroup) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = verticalPager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The stand-in's id of the signed-in user. */
    static long userId(AppHost host) {
        // Looks the user up by the access token LocalInfo holds, so a signed-in session is needed.
        return host.server.user(com.obvavex.base.model.LocalInfo.INSTANCE.getAccessToken()).id;
    }

    /** Home page -> the word "闪婚" of the search carousel -> the search page with its hot list shown. */
    static SearchActivity openSearch(AppHost host) throws Exception {
        View home = root(host.find(MainActivity.class));
        // Waits for the carousel word before tapping, because tapText throws if the text is not
        // shown yet.
        host.runUntil(() -> AppHost.texts(home).contains("闪婚"), 10);
        tapText(host, home, "闪婚");
        SearchActivity search = waitFor(host, SearchActivity.class);
        // The result of this wait is not checked, so callers that need the hot list shown must
        // assert it themselves.
        host.runUntil(() -> AppHost.texts(root(search)).contains("龙王赘婿"), 10);
        return search;
    }

    /**
     * Waits up to 10 for an activity of the type, then returns it, or null if it never appeared.
     */
    static <T extends Activity> T waitFor(AppHost host, Class<T> type) throws Exception {
        host.runUntil(() -> host.find(type) != null, 10);
        return host.find(type);
    }
}
