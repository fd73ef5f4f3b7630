/*
 * Hands the app a push client id and checks it is stored, then sent to /cdp/push/cid on the next
 * splash start. Next it simulates taps on notifications with different payloads. The service's
 * click handler turns each payload into a SplashActivity start carrying a Box that names the page
 * to open. The intents the Robolectric application records show which payload opens which page and
 * which opens nothing.
 */
package com.obvavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.obvavex.base.activity.SplashActivity;
import com.obvavex.base.model.UserConfig;
import com.obvavex.base.push.getuipush.GTIntentServices;
import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The push client id bound on the server, and a tapped notification opening the page its payload names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void clientIdIsBoundAndEachPayloadOpensItsPage() throws Exception {
        host = AppHost.launch();
        // deliverClientId passes the id to the app as the push SDK would.
        assertTrue(PushManager.getInstance().deliverClientId("cid-42"));
        assertEquals("cid-42", UserConfig.INSTANCE.getGeTuiCid());
        // the next start of the main page binds it
        host.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        host.runUntil(() -> host.server.reports.getOrDefault("/cdp/push/cid", List.of()).stream()
                .anyMatch(r -> "cid-42".equals(r.get("cid").getAsString())), 10);
        assertTrue(host.server.reports.get("/cdp/push/cid").stream().anyMatch(r -> "cid-42".equals(r.get("cid").getAsString())));

        // Each payload maps to the Box's target page; an unknown payload falls back to 0, the same
        // page as "theater".
        assertEquals(1, opened("seevideo://home").getTo());
        assertEquals(0, opened("seevideo://theater").getTo());
        assertEquals(2, opened("seevideo://mine").getTo());
        SplashActivity.Box play = opened("seevideo://playdetail?params={\"fakeId\":\"d103\"}");
        assertEquals(1008, play.getTo());
        assertEquals("d103", play.getFakeID());
        assertTrue(play.isPush());
        SplashActivity.Box h5 = opened("seevideo://h5?params={\"h5\":\"" + host.server.url() + "/activityRule\"}");
        assertEquals(1007, h5.getTo());
        assertEquals(host.server.url() + "/activityRule", h5.getUrl());
        assertEquals(0, opened("seevideo://unknown").getTo());
        // A playdetail payload without params starts no activity, so tap returns null.
        assertNull("a play payload without params opens nothing", tap("seevideo://playdetail"));
    }

    /** The page box of the splash start a tapped notification with this payload asks for. */
    private SplashActivity.Box opened(String payload) {
        Intent intent = tap(payload);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The splash carries the target page in its serializable "box" extra.
        return (SplashActivity.Box) intent.getSerializableExtra("box");
    }

    private Intent tap(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The notification's intent URI names MainActivity and carries the payload as the string
        // extra "payload"; the click handler reads it from there.
        GTNotificationMessage message = new GTNotificationMessage("task-1", "msg-1", "新剧上线", "点击观看",
                "intent:#Intent;component=" + app.getPackageName() + "/" + MainActivity.class.getName() + ";S.payload=" + payload + ";end");
        new GTIntentServices().onNotificationMessageClicked(app, message);
        // null when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }
}
