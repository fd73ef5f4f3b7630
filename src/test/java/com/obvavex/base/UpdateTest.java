/*
 * Offers an optional update: the server's version record is set to a newer NORMAL version before
 * launch, and the main page shows the offer dialog. Tapping its OK button starts a download from
 * the server over OkHttp. When the download ends, the installer is opened with an ACTION_VIEW
 * intent for an APK. offerNewVersion is shared with ForcedUpdateTest.
 */
package com.obvavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendStandIn;

/** An optional update offered on the main page, downloaded with progress to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /** Makes the stand-in offer a newer version of the given type; the seed's download is its own file route. */
    static void offerNewVersion(BackendStandIn server, String type) {
        // Edits the server's version record in place, so it must be called before the launch that
        // should see the offer.
        JsonObject version = server.data.getAsJsonObject("version");
        // 2024040100 is above 2024032000, the appVersion the app reports in ReportTest.
        version.addProperty("versionCode", 2024040100L);
        version.addProperty("versionNumber", "1.9.4");
        version.addProperty("description", "修复已知问题");
        version.addProperty("type", type);
    }

    @Test
    public void optionalUpdateDownloadsAndOpensTheInstaller() throws Exception {
        // The extra AppHost is built only to reach the shared server before launch.
        offerNewVersion(new AppHost().server, "NORMAL");
        host = AppHost.launch();
        host.runUntil(() -> AppHost.dialog() != null && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("立即更新"), 10);
        Dialog offer = AppHost.dialog();
        assertNotNull("the main page offers the update", offer);
        AppHost.tap(offer.findViewById(AppHost.id("tvOk")), "tvOk");

        // the download runs on OkHttp's thread; the looper is run here so the install intent is seen as it starts
        Intent install = null;
        // Up to 10 s of wall time, idling 100 ms of looper time per pass and sleeping 20 ms so
        // OkHttp's thread can progress. runUntil is not used here because its startPending would
        // take the started intents off the queue and drop this one, which has no component.
        for (long end = System.currentTimeMillis() + 10_000; install == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Other started activities are passed over; only an ACTION_VIEW intent counts as the
            // installer.
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install = next;
            Thread.sleep(20);
        }
        assertNotNull("the installer is opened", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Shows the APK was actually fetched from the server.
        assertTrue(host.server.reports.containsKey("/files/app.apk"));
    }
}
