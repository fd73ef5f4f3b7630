/*
 * Takes the cancel-account screen through a cancel and an undo, reading the tvEnsure label and the
 * tvTime text after each server round trip. The waits key on host.server.reports and on whether
 * tvTime is empty rather than on fixed delays. The recorded del and exist calls are counted at the
 * end.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;

/** Cancelling the account and undoing it, kept by the server per user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CancellationTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void cancelShowsThePendingDateAndUndoClearsIt() throws Exception {
        host = AppHost.launch();
        CancellationActivity screen = UserSteps.open(host, UserSteps.openSettings(host), "kvCancel", CancellationActivity.class);
        TextView ensure = (TextView) UserSteps.view(screen, "tvEnsure");
        TextView time = (TextView) UserSteps.view(screen, "tvTime");
        // Waits until the screen's first status query is recorded, so the label below is read
        // after the screen has asked for its state.
        host.runUntil(() -> host.server.reports.containsKey("/api/user/cancel/exist"), 5);
        assertEquals("注销账号", ensure.getText().toString());

        AppHost.screenshot(UserSteps.root(screen), "user-cancellation");
        host.click(UserSteps.root(screen), "tvEnsure");
        AppHost.screenshot(AppHost.dialog().getWindow().getDecorView(), "user-cancellation-dialog");
        host.click(AppHost.dialog().getWindow().getDecorView(), "tvDialogEnsure");
        host.runUntil(() -> time.getText().length() > 0, 5);
        assertEquals("取消注销", ensure.getText().toString());
        // LocalDate.toString prints yyyy-MM-dd, so the expected text is 15 days after the day the
        // test runs, written in that form.
        assertEquals("该账号将在" + LocalDate.now().plusDays(15) + "自动注销", time.getText().toString());
        assertEquals("注销成功", UserSteps.toast());

        host.click(UserSteps.root(screen), "tvEnsure");
        host.runUntil(() -> time.getText().length() == 0, 5);
        assertEquals("注销账号", ensure.getText().toString());
        assertEquals("取消注销成功", UserSteps.toast());
        // One del call for the single undo, against three or more status queries over the whole
        // flow.
        assertEquals(1, host.server.reports.get("/api/user/cancel/del").size());
        assertTrue(host.server.reports.get("/api/user/cancel/exist").size() >= 3);
    }
}
