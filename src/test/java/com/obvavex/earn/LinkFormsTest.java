/*
 * Drives SplashActivity with four link sources: intent data, the "shuashua" extra, the "payload"
 * extra and the clipboard. For each one it reads the SplashActivity.Box that the splash hands to
 * MainActivity under "objValue". Privacy consent is set first, so every splash goes on without the
 * dialog. One host serves all the cases, so opened() counts screens before each open to wait for a
 * newly added main page.
 */
package com.obvavex.earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obvavex.base.activity.SplashActivity;
import com.obvavex.base.model.PublicInfo;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening the app from a link, a push payload or the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class LinkFormsTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void eachLinkFormOpensItsPage() throws Exception {
        PublicInfo.INSTANCE.setAgreedUserPrivacy(true);
        host = new AppHost();
        Context app = RuntimeEnvironment.getApplication();
        // A fakeId of d101 in the params JSON is expected to give page 1008 with that ID and an
        // empty url.
        Intent data = new Intent(app, SplashActivity.class).setData(Uri.parse("shuashua://playdetail?params={\"fakeId\":\"d101\"}"));
        assertBox(data, 1008, "d101", "");
        Intent extra = new Intent(app, SplashActivity.class).putExtra("shuashua", "shuashua://shareUrl?url=http!*h.example/page!$a=1");
        assertBox(extra, 1007, "", "http://h.example/page&a=1");
        Intent payload = new Intent(app, SplashActivity.class).putExtra("payload", "shuashua://h5?params={\"h5\":\"http://h.example/x\"}");
        assertBox(payload, 1007, "", "http://h.example/x");
        Intent lacking = new Intent(app, SplashActivity.class).setData(Uri.parse("shuashua://playdetail?params={}"));
        // An empty params object gives no Box extra, so opened returns null.
        assertNull("params without the key open the main page alone", opened(lacking));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "shuashua://mine"));
        assertBox(new Intent(app, SplashActivity.class), 2, "", "");
    }

    private void assertBox(Intent intent, int to, String fakeId, String url) throws Exception {
        SplashActivity.Box box = opened(intent);
        assertEquals(to, box.getTo());
        assertEquals(fakeId, box.getFakeID());
        assertEquals(url, box.getUrl());
    }

    /** The page box the main page is started with once the splash has read the intent. */
    private SplashActivity.Box opened(Intent intent) throws Exception {
        // Both the splash and the following main page add a screen, so the count must grow by more
        // than one before the wait ends.
        int before = host.screens.size();
        host.open(SplashActivity.class, intent);
        host.runUntil(() -> host.screens.size() > before + 1 && host.current() instanceof MainActivity, 20);
        // The Box is read from the starting intent of the main page; an intent without the extra
        // yields null.
        return (SplashActivity.Box) host.find(MainActivity.class).getIntent().getSerializableExtra("objValue");
    }

}
