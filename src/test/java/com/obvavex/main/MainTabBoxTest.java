/*
 * Starts a second MainActivity from the first, passing a SplashActivity.Box that names the watch
 * tab. The test waits until host.find returns the new instance. It then checks that the new
 * instance opened on that tab, with the discover fragment visible and home hidden.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.obvavex.base.activity.SplashActivity;
import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the tabs rest on: a Box (the "objValue" extra of MainActivity.start) names the tab to open. */
@RunWith(RobolectricTestRunner.class)
public class MainTabBoxTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void aBoxOpensTheMainPageOnTheTabItNames() throws Exception {
        host = AppHost.launch();
        MainActivity first = host.find(MainActivity.class);
        // The other Box arguments are left empty or false, so only the tab value can decide which
        // page shows.
        MainActivity.Companion.start(first, new SplashActivity.Box(MainActivity.tabWatch, "", "", false));
        // The wait ends once host.find returns an instance other than first. The assertions below
        // do not depend on the wait's result.
        host.runUntil(() -> host.find(MainActivity.class) != first, 5);
        MainActivity second = host.find(MainActivity.class);
        assertNotSame(first, second);
        assertEquals(MainActivity.tabWatch, second.getCurrentTab());
        assertTrue(MainPageTest.shown(second, MainFindFragment.class));
        assertFalse(MainPageTest.shown(second, HomeFragment.class));
    }
}
