/*
 * Sets kCoinConfig on host.server before launch, then opens the mine tab as a device user. It
 * checks the login prompt, user id, balance, VIP texts and entry labels, plus the update dot
 * raised by a higher server versionCode. A VIP expiry written on the server then shows after
 * switching tabs. Each entry is tapped and the class of the started intent checked, and opening
 * settings must clear the dot.
 */
package com.obvavex.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvavex.account.LoginActivity;
import com.obvavex.base.BuildConfig;
import com.obvavex.base.activity.WebViewActivity;
import com.obvavex.base.model.LocalInfo;
import com.obvavex.base.util.DateUtil;
import com.obvavex.earn.AppHost;
import com.obvavex.fund.KCoinRecordActivity;
import com.obvavex.fund.RechargeActivity;
import com.obvavex.main.MainActivity;
import com.obvavex.main.MyLikeActivity;
import com.obvavex.main.ReservationRecordActivity;
import com.obvavex.main.WatchRecordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import backend.BackendStandIn;

/** The mine tab of a device user, its VIP state, balance, entries and update dot. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonFragmentTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void theMineTabShowsTheLoginPromptVipStateBalanceAndOpensEachEntry() throws Exception {
        // The AppHost made here is used only for its server, and server.user later finds the
        // launched app's user there, so edits made before launch are already in place when the app
        // starts.
        BackendStandIn server = new AppHost().server;
        JsonObject kCoin = new JsonObject();
        kCoin.addProperty("open", true);
        server.data.getAsJsonObject("config").add("kCoinConfig", kCoin);
        host = AppHost.launch();
        MainActivity main = host.find(MainActivity.class);
        BackendStandIn.User user = server.user(LocalInfo.INSTANCE.getAccessToken());
        // One above the app's own BuildConfig.versionCode, so the server reports a newer version;
        // the dot on the settings row is asserted on this.
        server.data.getAsJsonObject("version").addProperty("versionCode", BuildConfig.versionCode + 1);

        host.click(main.getBinding().getRoot(), "mainTabMineIcon");
        View mine = main.findViewById(AppHost.id("nsContent"));
        host.runUntil(() -> text(mine, "tvVipState").equals("去开通"), 5);
        // A first visit may have a dialog up, so tvOk is clicked only when one is present.
        if (AppHost.dialog() != null) host.click(AppHost.dialog().getWindow().getDecorView(), "tvOk");
        assertEquals("点击登录", text(mine, "tvName"));
        assertEquals("ID:" + user.id, text(mine, "tvId"));
        assertEquals("开通会员享惊喜特权", text(mine, "tvVipDate"));
        // The shown balance is the server user's balance with K币 after it, with no formatting in
        // between.
        assertEquals(user.balance + "K币", text(mine, "tvKNumber"));
        assertTrue(AppHost.texts(mine).containsAll(List.of("我的喜欢", "观看历史", "我的预约", "消费记录",
                "联系客服", "设置")));
        AppHost.screenshot(main.getWindow().getDecorView(), "user-mine");
        View dot = mine.findViewById(AppHost.id("kvSet")).findViewById(AppHost.id("vkcNameUnread"));
        assertEquals("update dot", View.VISIBLE, dot.getVisibility());

        // a membership bought on the server shows when the tab is shown again
        user.vipExpiration = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        // Going to home and back is what makes the mine tab show the new expiry here.
        host.click(main.getBinding().getRoot(), "mainTabHomeIcon");
        host.click(main.getBinding().getRoot(), "mainTabMineIcon");
        host.runUntil(() -> text(mine, "tvVipState").equals("去续费"), 5);
        assertEquals("去续费", text(mine, "tvVipState"));
        // Built with the app's own DateUtil.long2StrDay on the same value, so the check holds
        // whatever date format that method uses.
        assertEquals("将于" + DateUtil.INSTANCE.long2StrDay(user.vipExpiration) + "到期", text(mine, "tvVipDate"));

        assertOpens(mine, "tvName", LoginActivity.class);
        assertOpens(mine, "tvVipState", RechargeActivity.class);
        assertOpens(mine, "llKb", RechargeActivity.class);
        assertOpens(mine, "kvLikeRecord", MyLikeActivity.class);
        assertOpens(mine, "kvWatchRecord", WatchRecordActivity.class);
        assertOpens(mine, "tvReservation", ReservationRecordActivity.class);
        assertOpens(mine, "kv_contact_customer_service", WebViewActivity.class);
        assertOpens(mine, "kvExpensesRecord", KCoinRecordActivity.class);
        assertOpens(mine, "kvSet", SetActivity.class);
        assertEquals("the dot goes once settings is opened", View.GONE, dot.getVisibility());
    }

    /**
     * Throws NullPointerException if no view has that id under root, and ClassCastException if the
     * view is not a TextView.
     */
    private static String text(View root, String id) {
        return ((TextView) root.findViewById(AppHost.id(id))).getText().toString();
    }

    /** Clicks the entry and checks the screen the app asked for (the screen itself is its owner's test). */
    private static void assertOpens(View root, String id, Class<?> screen) {
        AppHost.tap(root.findViewById(AppHost.id(id)), id);
        // Idling the main looper runs the queued click handling, so the start request exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each entry's check sees only
        // intents not already taken.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(id + " opens a screen", started);
        assertEquals(id, screen.getName(), started.getComponent().getClassName());
    }
}
