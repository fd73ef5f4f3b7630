/*
 * Opens notifications from settings and checks that the first list request asked for page 1 and
 * that the adapter holds 15 rows. It taps the first message and checks the read request and the
 * hidden ivRead mark. It then backs out and reopens the screen, so the read state must come from
 * the server's list rather than the old view.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter;
import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The message list, paged by 15, and a message marked read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void messagesShowAPageAndAReadOneStaysRead() throws Exception {
        host = AppHost.launch();
        SetActivity set = UserSteps.openSettings(host);
        MessageActivity screen = UserSteps.open(host, set, "kvNotification", MessageActivity.class);
        RecyclerView list = (RecyclerView) UserSteps.view(screen, "rcList");
        host.runUntil(() -> list.getChildCount() > 0, 5);
        // Each recorded request keeps its parameters as JSON, so pageNo is compared as the string
        // "1".
        assertEquals("1", host.server.reports.get("/welfare/ac_user/notice").get(0).get("pageNo").getAsString());
        assertEquals(15, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        AppHost.screenshot(UserSteps.root(screen), "user-messages");
        View first = list.getChildAt(0);
        assertTrue(AppHost.texts(first).contains("欢迎来到短剧"));
        // ivRead shows on a message not yet read; the tap below must turn it GONE.
        assertEquals(View.VISIBLE, first.findViewById(AppHost.id("ivRead")).getVisibility());

        AppHost.tap(first, "the first message");
        host.runUntil(() -> "此消息已读".equals(UserSteps.toast()), 5);
        assertEquals("1", host.server.reports.get("/welfare/ac_user/noticeRead").get(0).get("noteId").getAsString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(AppHost.id("ivRead")).getVisibility());

        // back and in again: the server's list has it read
        host.click(UserSteps.root(screen), "tvBack");
        host.click(UserSteps.root(set), "kvNotification");
        // Waiting for find to give something other than screen ends only once the reopened
        // MessageActivity has replaced the one closed by tvBack.
        host.runUntil(() -> host.find(MessageActivity.class) != screen, 5);
        MessageActivity again = host.find(MessageActivity.class);
        RecyclerView list2 = (RecyclerView) UserSteps.view(again, "rcList");
        // Two rows are needed because the second one, still unread, is the control for the first.
        host.runUntil(() -> list2.getChildCount() > 1, 5);
        assertEquals(View.GONE, list2.getChildAt(0).findViewById(AppHost.id("ivRead")).getVisibility());
        assertEquals(View.VISIBLE, list2.getChildAt(1).findViewById(AppHost.id("ivRead")).getVisibility());
    }
}
