/*
 * Grants the camera permission through Robolectric's shadow application and opens
 * SettingPermissionsActivity by a direct intent from MainActivity. It checks that the camera
 * switch is on and the storage switch off. Tapping the storage switch must then start the system
 * app-details page for this package.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.obvavex.base.view.KVCombinationView;
import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


/** The permission switches (SettingPermissionsActivity has no entry in settings; opened directly). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PermissionsTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void permissionSwitchesShowGrantsAndOpenTheSystemPage() throws Exception {
        host = AppHost.launch();
        // Only the camera is granted, so kvStorage stays off and gives the tap case below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingPermissionsActivity screen = host.open(SettingPermissionsActivity.class,
                new Intent(host.find(MainActivity.class), SettingPermissionsActivity.class));
        assertTrue(((KVCombinationView) UserSteps.view(screen, "kvCamera")).isChecked());
        AppHost.screenshot(UserSteps.root(screen), "user-permissions");
        KVCombinationView storage = (KVCombinationView) UserSteps.view(screen, "kvStorage");
        assertFalse(storage.isChecked());
        AppHost.tap(storage.findViewById(AppHost.id("vkc_check")), "kvStorage's switch");
        // getNextStartedActivity takes the intent the app started off Robolectric's queue, so no
        // real settings screen runs; its data must be package: followed by the app's own package
        // name.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + screen.getPackageName(), started.getDataString());
    }
}
