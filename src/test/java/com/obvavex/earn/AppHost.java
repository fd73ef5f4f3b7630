package com.obvavex.earn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavex.base.model.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * The host's part of running the app under Robolectric: the backend stand-in on loopback, the app's hosts
 * pointed at it through Constants' own setters, the activities the app starts brought up in turn, and
 * what a screen shows (its texts, a PNG).
 */
public class AppHost {
    public final BackendStandIn server;
    public final List<Activity> screens = new ArrayList<>();

    public AppHost() throws Exception {
        server = new BackendStandIn().start();
        String url = server.url();
        Constants.INSTANCE.setApiHost(url);
        Constants.INSTANCE.setMiniHost(url);
        Constants.INSTANCE.setWealHost(url);
        Constants.INSTANCE.setUserHost(url);
        Constants.INSTANCE.setWebHost(url);
        Constants.INSTANCE.setBladeHost(url);
        Constants.INSTANCE.setReportHost(url);
        Constants.INSTANCE.setConfigHost(url);
    }

    public void close() {
        server.stop();
    }

    /** Starts an activity as the system would and keeps it as the current screen. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        screens.add(activity);
        return activity;
    }

    /** Brings up each activity the app asked for since the last call. */
    public void startPending() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        while ((next = app.getNextStartedActivity()) != null) {
            if (next.getComponent() == null) continue;
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            open(type, next);
        }
    }

    /** Runs the main looper (and its clock) and starts the activities asked for, until the condition holds. */
    public boolean runUntil(BooleanSupplier done, long seconds) throws Exception {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            startPending();
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    public boolean reached(Class<? extends Activity> type) {
        for (Activity a : screens) if (type.isInstance(a)) return true;
        return false;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every text shown under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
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
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
