/*
 * Sets a teenager-mode password from the mine tab's first-visit guide. A mismatched confirmation
 * must be refused, and a matching one must turn the mode on and close the app. After a new launch,
 * the lock dialog must stay through a wrong password and tvForget must open About us. The right
 * password must then turn the mode off and dismiss the dialog.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;
import com.obvavex.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Teenager mode set from the guide, the app closing, and the locked next start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeenagerTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void passwordSetTwiceLocksTheNextStartUntilTheRightPassword() throws Exception {
        host = AppHost.launch();
        View main = UserSteps.root(host.find(MainActivity.class));
        host.click(main, "mainTabMineIcon");
        Dialog guide = AppHost.dialog();
        assertNotNull("the first visit of the mine tab shows the guide", guide);
        AppHost.screenshot(guide.getWindow().getDecorView(), "user-teenager-guide");
        host.click(guide.getWindow().getDecorView(), "tvDialogEnter");
        TeenagerSettingActivity setting = host.find(TeenagerSettingActivity.class);
        AppHost.screenshot(UserSteps.root(setting), "user-teenager-setting");
        TeenagerPasswordActivity password = UserSteps.open(host, setting, "btnOperate", TeenagerPasswordActivity.class);
        View code = UserSteps.view(password, "etPassword");
        AppHost.screenshot(UserSteps.root(password), "user-teenager-password");
        // The first four digits set the password; the screen then retitles itself for the
        // confirmation, and the same code view takes the second entry.
        UserSteps.type(host, code, "1234");
        assertEquals("确认密码", AppHost.texts(UserSteps.view(password, "tvTitle")).get(0));
        UserSteps.type(host, code, "4321");
        assertEquals("两次输入密码不一致", UserSteps.toast());
        // The mismatch left the mode off, so a refused confirmation saves nothing.
        assertFalse(UserConfig.INSTANCE.isTeenagerOpened());
        // OK in the tip saves the password at once, before the tip's own 3 s timer
        for (int i = 0; i < 4; i++) ((EditText) ((ViewGroup) code).getChildAt(i)).setText("1234".substring(i, i + 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View tip = AppHost.dialog().getWindow().getDecorView();
        AppHost.screenshot(tip, "user-teenager-tip");
        AppHost.tap(tip.findViewById(AppHost.id("tvOK")), "tvOK");
        assertTrue(UserConfig.INSTANCE.isTeenagerOpened());
        assertEquals("已开启青少年模式", UserSteps.toast());
        // isFinishing on MainActivity is what shows that the app closed itself.
        assertTrue("the app closes", host.find(MainActivity.class).isFinishing());

        // the next start (the closed process's windows are gone): the mode dialog can't be passed without the password
        host.close();
        // Dismisses each dialog AppHost.dialog still finds until it gives null, so the lookup
        // after the relaunch can only find the new launch's dialog.
        for (Dialog left; (left = AppHost.dialog()) != null; ) left.dismiss();
        host = AppHost.launch();
        main = UserSteps.root(host.find(MainActivity.class));
        host.click(main, "mainTabMineIcon");
        Dialog locked = AppHost.dialog();
        assertTrue(AppHost.texts(locked.getWindow().getDecorView()).contains("已开启青少年模式"));
        AppHost.screenshot(locked.getWindow().getDecorView(), "user-teenager-locked");
        // Counting screens before tvOk lets the wait end when the password screen is pushed,
        // without knowing its instance in advance.
        int before = host.screens.size();
        host.click(locked.getWindow().getDecorView(), "tvOk");
        host.runUntil(() -> host.screens.size() > before, 5);
        TeenagerPasswordActivity close = host.find(TeenagerPasswordActivity.class);
        // The same password screen takes both attempts; a wrong code keeps it open and leaves the
        // lock dialog showing.
        UserSteps.type(host, UserSteps.view(close, "etPassword"), "0000");
        assertEquals("密码错误，请重新输入", UserSteps.toast());
        assertTrue(locked.isShowing());
        assertNotNull("forgot opens About us", UserSteps.open(host, close, "tvForget", AboutUsActivity.class));
        UserSteps.type(host, UserSteps.view(close, "etPassword"), "1234");
        assertEquals("已关闭青少年模式", UserSteps.toast());
        assertFalse(UserConfig.INSTANCE.isTeenagerOpened());
        assertFalse(locked.isShowing());
    }
}
