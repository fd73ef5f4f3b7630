/*
 * Checks that the app still reaches MainActivity when the server refuses the device login, and
 * that UserConfig then reports no login. The refusal is set on the server of a first host, which
 * is closed before AppHost.launch() starts the app that meets the refusing route.
 */
package com.obvavex.earn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;


import com.obvavex.base.model.UserConfig;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** The device login refused by the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLoginRefusedTest {
    private AppHost host;

    @After
    public void close() {
        // The null check covers a test that failed before any host was made.
        if (host != null) host.close();
    }

    @Test
    public void deviceLoginRefusedLeavesTheDeviceLoggedOutButStillOpensTheMainPage() throws Exception {
        host = new AppHost();
        host.server.route("/user/app_device/login", call -> {
            throw new BackendStandIn.Refusal("500", "refused");
        });
        host.close();
        host = AppHost.launch();
        assertNotNull(host.find(MainActivity.class));
        assertFalse(UserConfig.INSTANCE.isLogin());
    }

}
