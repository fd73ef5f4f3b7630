package com.obvavex.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvavex.base.activity.SplashActivity;
import com.obvavex.base.activity.SplashHotActivity;
import com.obvavex.base.model.Constants;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the hot start. */
@RunWith(RobolectricTestRunner.class)
public class HotStartTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    private void assertBox(Intent intent, int to, String fakeId, String url) throws Exception {
        int before = host.screens.size();
        host.open(SplashActivity.class, intent);
        host.runUntil(() -> host.screens.size() > before + 1 && host.current() instanceof MainActivity, 20);
        SplashActivity.Box box = (SplashActivity.Box) host.find(MainActivity.class).getIntent().getSerializableExtra("objValue");
        assertEquals(to, box.getTo());
        assertEquals(fakeId, box.getFakeID());
        assertEquals(url, box.getUrl());
    }

    @Test
    public void backAfterAMinuteInTheBackgroundShowsTheHotSplash() throws Exception {
        host = AppHost.launch();
        MainActivity main = host.find(MainActivity.class);
        host.controllerOf(main).pause().stop();
        host.runUntil(() -> false, 1);
        Constants.INSTANCE.setShowSplashHotTime(System.currentTimeMillis() - 61_000); // a minute has passed
        host.controllerOf(main).restart().resume();
        assertTrue(host.runUntil(() -> host.find(SplashHotActivity.class) != null, 10));
        SplashHotActivity hot = host.find(SplashHotActivity.class);
        assertTrue("the hot splash returns to the app", host.runUntil(hot::isFinishing, 20));
    }

}
