/*
 * Records history for drama 106 at index 3. It then pauses and resumes the main activity so the
 * floating bubble starts, and waits for the bubble to become visible. The bubble is tapped with a
 * raw touch sequence. The tap must open the player on d106 at the same index that was recorded.
 * Native graphics mode lets the screenshot render real pixels.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.WatchRoutes;

/** The floating resume bubble shows the latest history entry and opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeBubbleTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void bubbleShowsLatestHistoryAndOpensIt() throws Exception {
        host = AppHost.launch();
        WatchRoutes.recordHistory(WatchSteps.userId(host), 106, 3);
        MainActivity main = host.find(MainActivity.class);
        // the user comes back to the main page, which starts its bubble as it resumes
        host.controllerOf(main).pause().resume();
        // The bubble is part of the activity's binding, so no lookup by id is needed.
        View bubble = main.getBinding().watchHistoryFloatView;
        assertTrue(host.runUntil(() -> bubble.getVisibility() == View.VISIBLE, 5));
        AppHost.screenshot(main.getWindow().getDecorView(), "resume-bubble");
        // The test sends a press and a release at the same point 50 ms apart, with no move between
        // them.
        long now = android.os.SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        CompilationActivity player = WatchSteps.waitFor(host, CompilationActivity.class);
        assertEquals("d106", player.getIntent().getStringExtra("fakeId"));
        // The recorded index 3 arrives unchanged as position 3.
        assertEquals(3, player.getIntent().getIntExtra("position", -1));
    }
}
