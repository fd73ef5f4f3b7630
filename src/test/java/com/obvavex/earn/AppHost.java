/*
 * Runs the app under Robolectric against one BackendStandIn per JVM. The constructor points every
 * host in Constants at that server and routes the config file's host to it through a JVM proxy
 * selector. launch() opens the splash, agrees to the privacy dialog and waits for MainActivity.
 * After that, tests act through click and tap and wait through runUntil. Each runUntil pass idles
 * the main looper, draws the top screen and opens every activity the app started as a tracked
 * controller. screens and controllers grow in start order and are read from the end, so the newest
 * screen wins; close() ends them newest first.
 */
package com.obvavex.earn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavex.base.activity.SplashActivity;
import com.obvavex.base.model.Constants;
import com.obvavex.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The host's part of running the app under Robolectric: the backend stand-in on loopback, the app's hosts
 * pointed at it through Constants' own setters (the config file's host through the JVM's proxy selector), the
 * activities the app starts brought up in turn, and what a screen shows (its texts, a PNG).
 */
public class AppHost {
    /** One backend per test JVM: the app's Retrofit keeps the first base URL it was given for the process. */
    private static BackendStandIn shared;
    /** The app throttles its start-up work to once in 3 s of wall time; a new launch waits that out. */
    private static long lastLaunch;

    /**
     * The same instance for every AppHost in the JVM.
     */
    public final BackendStandIn server;
    /**
     * Every activity opened, in start order and including finished ones; find and current read it
     * from the end.
     */
    public final List<Activity> screens = new ArrayList<>();
    /**
     * One controller per opened activity, in the same order as screens.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Controllers already paused, stopped and destroyed, so neither close nor startPending ends
     * one twice; a false return from add marks a repeat.
     */
    private final java.util.Set<ActivityController<?>> ended = new java.util.HashSet<>();
    /**
     * One canvas shared by all hosts, created on the first drawFrames call and reused.
     */
    private static Canvas frame;

    public AppHost() throws Exception {
        // A frame comes when the host's clock steps reach it: by default each frame an animation asks for moves
        // the clock on by itself, so on a busy machine a spinner let the episodes play on within one step.
        ShadowChoreographer.setPaused(true);
        // The first AppHost starts the server; later ones reuse it, including those tests build
        // only to edit its data.
        if (shared == null) shared = new BackendStandIn().start();
        server = shared;
        String url = server.url();
        // All hosts get the same base URL, so every route is served by the one server.
        Constants.INSTANCE.setApiHost(url);
        Constants.INSTANCE.setMiniHost(url);
        Constants.INSTANCE.setWealHost(url);
        Constants.INSTANCE.setUserHost(url);
        Constants.INSTANCE.setWebHost(url);
        Constants.INSTANCE.setBladeHost(url);
        Constants.INSTANCE.setReportHost(url);
        Constants.INSTANCE.setConfigHost(url);
        routeConfigFileHost(server);
    }

    /**
     * The client config file is fetched by a full URL on its own host, which no host setting of the app
     * moves; the JVM's proxy selector sends that host's plain-HTTP requests to the stand-in instead.
     */
    private static void routeConfigFileHost(BackendStandIn server) {
        URI base = URI.create(server.url());
        // An HTTP proxy at the server's own host and port.
        Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.getHost(), base.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only hosts ending in "config.example" go through the proxy; every other URI, the
                // server's own included, and a URI with no host connect directly.
                return List.of(uri.getHost() != null && uri.getHost().endsWith("config.example") ? standIn : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** Ends every activity the test brought up, as leaving the app would. */
    public void close() {
        // Walks newest first, so the top screen is ended before the ones under it, as leaving the
        // app would.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            // Skips controllers startPending has already torn down.
            if (!ended.add(controllers.get(i))) continue;
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    /**
     * The app's own start: LoveApp is up (Robolectric made it from the manifest), the launcher activity is
     * opened, the first launch's privacy dialog agreed to, and the looper run until MainActivity shows.
     */
    public static AppHost launch() throws Exception {
        // Example: with the last launch at 1000 ms and now 2500 ms, wait = 1000 + 3100 - 2500 =
        // 1600 ms. The extra 100 ms puts the launch just past the 3 s throttle.
        long wait = lastLaunch + 3100 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        // Set before the host is built, so the next launch measures from this one.
        lastLaunch = System.currentTimeMillis();
        AppHost host = new AppHost();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        host.open(SplashActivity.class, intent);
        // The privacy dialog shows only on a first launch, so a missing dialog after 5 s just
        // skips the click.
        host.runUntil(() -> dialog() != null, 5);
        Dialog privacy = dialog();
        if (privacy != null) host.click(privacy.getWindow().getDecorView(), "dialogEnsure");
        // Returns even if MainActivity never shows, since runUntil only times out;
        // ForcedUpdateTest relies on this.
        host.runUntil(() -> host.find(MainActivity.class) != null, 30);
        return host;
    }

    /** Starts an activity as the system would and keeps it as the current screen. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // setup drives the new activity through create, start, resume and visible, as a system
        // start would.
        T activity = controller.setup().get();
        screens.add(activity);
        // Lays out the new screen, so tap's size and position checks see real dimensions.
        nextFrame();
        return activity;
    }

    /** Runs the looper on to the next frame, which lays out what the last step changed, before the test looks on. */
    private static void nextFrame() {
        // The choreographer is paused, so idling the looper by one frame delay is what produces
        // the frame.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /** The controller that drives the activity's lifecycle, as the system would. */
    public ActivityController<?> controllerOf(Activity activity) {
        // Matches by identity; returns null for an activity this host did not open.
        for (ActivityController<?> c : controllers) if (c.get() == activity) return c;
        return null;
    }

    /** The newest screen of the type, or null. */
    public <T extends Activity> T find(Class<T> type) {
        // Walks from the newest, so a newer instance wins even if it has finished, since finished
        // screens stay in the list.
        for (int i = screens.size() - 1; i >= 0; i--) if (type.isInstance(screens.get(i))) return type.cast(screens.get(i));
        return null;
    }

    /** Clicks the view with the id name under root and lets the app act on it. */
    public void click(View root, String idName) throws Exception {
        View view = root.findViewById(id(idName));
        if (view == null) throw new AssertionError("no view " + idName);
        tap(view, idName);
        // Gives the click one second of looper time, so handlers, posted work and any activity it
        // starts take effect.
        runUntil(() -> false, 1);
    }

    /** Taps the view as a user does: only when it is shown, has a size and some of it lies inside its window. */
    public static void tap(View view, String name) {
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " has no size: " + view.getWidth() + "x" + view.getHeight());
        }
        Rect visible = new Rect();
        // getGlobalVisibleRect is false when the view is clipped away entirely. The intersect then
        // requires part of it inside the root. Example: a view spanning y 1300 to 1400 in a
        // 1280-high root fails.
        if (!view.getGlobalVisibleRect(visible) || !visible.intersect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight())) {
            throw new AssertionError(name + " lies outside the window");
        }
        view.performClick();
    }

    /** Scrolls the views that hold the view until it shows, as a user's swipe would before tapping it. */
    public void scrollTo(View view) throws Exception {
        // With immediate true, the parents scroll without animating, so one second of looper time
        // is enough.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        runUntil(() -> false, 1);
    }

    public static int id(String name) {
        // Returns 0 for an unknown name; click then finds no view and reports the name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.obvavex.earn");
    }

    /** Brings up each activity the app asked for since the last call, and ends those that finished. */
    public void startPending() throws Exception {
        for (ActivityController<?> c : new ArrayList<>(controllers)) {
            // ended.add makes sure each finished activity is torn down only once.
            if (c.get().isFinishing() && ended.add(c)) c.pause().stop().destroy();
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            // An intent with no component, such as the installer's ACTION_VIEW, is dropped because
            // there is no activity class to build.
            if (next.getComponent() == null) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            open(type, next);
        }
    }

    /** Runs the main looper (and its clock) and starts the activities asked for, until the condition holds. */
    public boolean runUntil(BooleanSupplier done, long seconds) throws Exception {
        // The deadline is wall time, not looper time. Each pass advances the looper 100 ms and
        // sleeps 20 ms, so threads such as OkHttp's get real time to answer.
        long deadline = System.currentTimeMillis() + seconds * 1000;
        boolean held = false;
        while (!held && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawFrames();
            startPending();
            // Checked after the pending activities are opened, so the condition can see screens
            // that started on this pass.
            held = done.getAsBoolean();
            if (!held) Thread.sleep(20);
        }
        // One more frame even after a timeout, so layout is current when the test looks.
        nextFrame();
        drawFrames();
        // false on timeout; callers that only want time to pass ignore it.
        return held;
    }

    /** A frame of the screen on top, as the device draws one: scrolls that advance as they draw (a pager's) move on. */
    private void drawFrames() {
        // 720x1280, made once and reused for every frame.
        if (frame == null) frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).isFinishing()) continue;
            // Draws only the newest screen that has not finished, then stops.
            screens.get(i).getWindow().getDecorView().draw(frame);
            return;
        }
    }

    public Activity current() {
        // null before any activity has been opened.
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    public boolean reached(Class<? extends Activity> type) {
        // Finished screens count too, so this stays true once a screen of the type was ever
        // opened.
        for (Activity a : screens) if (type.isInstance(a)) return true;
        return false;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog gives null, just as no dialog does.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every text shown under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is invisible or gone is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Saves what the view shows as a PNG under target/screens. */
    public static File screenshot(View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // Uses 1080x1920 for a view that has not been laid out yet.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
