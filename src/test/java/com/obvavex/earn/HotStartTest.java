/*
 * Sends the launched main page to the background, moves the stored hot-splash time more than a
 * minute back, and brings the page back again. SplashHotActivity is expected to appear and then
 * finish by itself, without the test closing it.
 */
package com.obvavex.earn;

import static org.junit.Assert.assertTrue;


import com.obvavex.base.activity.SplashHotActivity;
import com.obvavex.base.model.Constants;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hot start. */
@RunWith(RobolectricTestRunner.class)
public class HotStartTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void backAfterAMinuteInTheBackgroundShowsTheHotSplash() throws Exception {
        host = AppHost.launch();
        MainActivity main = host.find(MainActivity.class);
        host.controllerOf(main).pause().stop();
        // A condition that never holds makes runUntil simply run queued work for its full limit of
        // 1 before the stored time is changed.
        host.runUntil(() -> false, 1);
        // 61 000 ms back is one second beyond a full minute, so the test does not sit on an exact
        // 60 000 ms boundary.
        Constants.INSTANCE.setShowSplashHotTime(System.currentTimeMillis() - 61_000); // a minute has passed
        host.controllerOf(main).restart().resume();
        assertTrue(host.runUntil(() -> host.find(SplashHotActivity.class) != null, 10));
        SplashHotActivity hot = host.find(SplashHotActivity.class);
        // The limit of 20 gives the hot splash more time to finish than the 10 allowed for it to
        // appear.
        assertTrue("the hot splash returns to the app", host.runUntil(hot::isFinishing, 20));
    }

}
