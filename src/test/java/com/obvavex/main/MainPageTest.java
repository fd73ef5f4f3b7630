/*
 * Launches the app through the splash and checks the main page. It covers the bottom bar texts,
 * the home fragment shown first, the start-up requests the server received, and switching among
 * the three tabs. shown() is package-visible and reused by other tests. It looks up a fragment by
 * its class name as the tag.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.obvavex.base.model.Constants;
import com.obvavex.base.model.LocalInfo;
import com.obvavex.earn.AppHost;
import com.obvavex.user.PersonFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendStandIn;

/** The splash hands on to the main page, its three tabs show, its start calls reach the server. */
@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void theSplashHandsOnToTheMainPageWhoseTabsShowAndWhoseStartCallsReachTheServer() throws Exception {
        host = AppHost.launch();
        BackendStandIn server = host.server;
        MainActivity main = host.find(MainActivity.class);
        View root = main.getBinding().getRoot();
        assertEquals(List.of("剧场", "追剧", "我的"), AppHost.texts(main.getBinding().llMainBottom));
        assertTrue(shown(main, HomeFragment.class));

        // Paths are matched exactly against the keys of server.reports, so the config path must
        // include its full suffix.
        String[] startCalls = {"/am/config_file/CLIENT_CONFIG_FILE/188/261/f457c545a9ded88f18ecee47145a72c0_1",
                "/app_active_log", "/wealth/api/member/membership", "/wealth/api/balance/user_balance",
                "/cdp/push/cid", "/cdp/payment/auto_buy/info"};
        // The test first waits until every path has been reported. It then asserts each path on
        // its own, so a failure names the missing one.
        host.runUntil(() -> List.of(startCalls).stream().allMatch(server.reports::containsKey), 10);
        for (String path : startCalls) assertTrue(path, server.reports.containsKey(path));
        // The push registration must carry the id of the user who owns the current access token.
        BackendStandIn.User user = server.user(LocalInfo.INSTANCE.getAccessToken());
        assertEquals(String.valueOf(user.id), server.reports.get("/cdp/push/cid").get(0).get("productUserId").getAsString());
        assertEquals("the config file's type is kept", 2, Constants.INSTANCE.getJumpTypeRecharge());

        host.click(root, "mainTabWatchIcon");
        assertTrue(shown(main, MainFindFragment.class));
        assertFalse(shown(main, HomeFragment.class));
        host.click(root, "mainTabMineIcon");
        // For the mine tab, the current-tab value is checked as well as the fragment.
        assertEquals(MainActivity.tabMine, main.getCurrentTab());
        assertTrue(shown(main, PersonFragment.class));
        host.click(root, "mainTabHomeIcon");
        assertTrue(shown(main, HomeFragment.class));
    }

    /**
     * A fragment that is missing, not added or hidden counts as not shown. True therefore means
     * the fragment tagged with that class name is the visible one.
     */
    static boolean shown(MainActivity main, Class<?> type) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
