/*
 * Opens the user agreement from settings in WebViewActivity and checks the URL loaded and the page
 * the server returns for it. It then calls the WebView's client with scheme URLs. Commands under
 * "luoshen" return true and act: back reloads, userUpdate re-fetches the user, goBack finishes the
 * page. The same command under another scheme returns false and is left for the page to load.
 */
package com.obvavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvavex.base.activity.WebViewActivity;
import com.obvavex.base.model.Constants;
import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A web page from settings in WebViewActivity, and its scheme commands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void theUserAgreementOpensAndSchemeCommandsAct() throws Exception {
        host = AppHost.launch();
        android.view.View main = host.find(MainActivity.class).getWindow().getDecorView();
        host.click(main, "mainTabMineIcon");
        host.click(main, "kvSet");
        host.click(host.current().getWindow().getDecorView(), "kvUserAgree");
        host.runUntil(() -> host.find(WebViewActivity.class) != null, 5);
        WebViewActivity web = host.find(WebViewActivity.class);
        WebView view = web.findViewById(AppHost.id("webView"));
        AppHost.screenshot(web.getWindow().getDecorView(), "webview");
        // getUrl stays null until the load has begun.
        host.runUntil(() -> view.getUrl() != null, 5);
        String url = shadowOf(view).getLastLoadedUrl();
        assertEquals(Constants.INSTANCE.getUrlUserProtocol(), url);
        // Fetches the same URL directly to check that the server serves the agreement page with
        // that title.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<title>用户协议</title>"));
        }

        WebViewClient client = shadowOf(view).getWebViewClient();
        int reloads = shadowOf(view).getReloadInvocations();
        assertTrue(client.shouldOverrideUrlLoading(view, "luoshen://back"));
        // "back" reloads the page once and leaves the activity open.
        assertEquals(reloads + 1, shadowOf(view).getReloadInvocations());
        // the same command under another scheme is a plain link the page loads itself
        assertFalse(client.shouldOverrideUrlLoading(view, "https://other.example/goBack"));
        assertFalse(client.shouldOverrideUrlLoading(view, "other://goBack"));
        // The non-matching URLs did not close the page either.
        assertFalse(web.isFinishing());
        // "userUpdate" refreshes the signed-in user from the server
        UserConfig.INSTANCE.getUserInfo().setNickName("");
        assertTrue(client.shouldOverrideUrlLoading(view, "luoshen://userUpdate"));
        // The server names each user "User " plus the id, as AccountTest also expects.
        String name = "User " + UserConfig.INSTANCE.getProductUserId();
        // runUntil returns whether the condition held, so a refresh that never arrives fails here.
        assertTrue(host.runUntil(() -> name.equals(UserConfig.INSTANCE.getUserInfo().getNickName()), 5));
        assertTrue(client.shouldOverrideUrlLoading(view, "luoshen://goBack"));
        // "goBack" finishes the activity.
        assertTrue(web.isFinishing());
    }
}
