/*
 * Opens About us from settings and checks that the version text is among the shown texts. It then
 * taps the email row and reads back both the system clipboard and the latest toast, and finally
 * follows the user-agreement row to a WebViewActivity.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.obvavex.base.activity.WebViewActivity;
import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


/** About us. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutUsTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void aboutUsShowsTheVersionAndCopiesTheEmail() throws Exception {
        host = AppHost.launch();
        AboutUsActivity about = UserSteps.open(host, UserSteps.openSettings(host), "kvAboutUs", AboutUsActivity.class);
        assertTrue(AppHost.texts(UserSteps.root(about)).contains("v1.9.3.test"));
        AppHost.screenshot(UserSteps.root(about), "user-about-us");
        host.click(UserSteps.root(about), "tvEmail");
        // Robolectric keeps the clip the app set, so the copied text is read from the primary
        // clip's first item.
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@example.com", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("客服邮箱已复制", UserSteps.toast());
        // UserSteps.open gives null when no WebViewActivity appears within its wait, so
        // assertNotNull is the check that the row opened one.
        assertNotNull(UserSteps.open(host, about, "tvUserAgree", WebViewActivity.class));
    }
}
