/*
 * Turns on the server's recommendConfig and opens drama d105. Pressing back must bring up a dialog
 * of other dramas, requested for drama 105, instead of leaving the player. Tapping the first row
 * must switch the same player to drama d101 and load its data, while the player stays open.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** Leaving the player shows up to six other dramas; a tap switches the player to it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendOnLeaveTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void backShowsRecommendationsAndATapPlaysOne() throws Exception {
        // The recommend setting is written to the server data before launch, so the app reads it
        // when it starts.
        BackendStandIn server = new AppHost().server;
        JsonObject every = new JsonObject();
        // recommendConfig is set with value "2" and open true.
        every.addProperty("value", "2");
        every.addProperty("open", true);
        server.data.getAsJsonObject("config").add("recommendConfig", every);
        host = AppHost.launch();
        CompilationActivity player = PlayHelp.open(host, "d105", 0);
        assertTrue(host.runUntil(() -> PlayHelp.asked(host, "/cdp/video/v4/v105_1"), 20));

        // Back is pressed on the player itself, and the app shows the recommendation dialog
        // instead of finishing.
        player.onBackPressed();
        assertTrue(host.runUntil(() -> AppHost.dialog() != null
                && ((ViewGroup) AppHost.dialog().findViewById(AppHost.id("rcList"))).getChildCount() > 0, 10));
        Dialog dialog = AppHost.dialog();
        ViewGroup list = dialog.findViewById(AppHost.id("rcList"));
        // Exactly six rows are bound in the dialog's list.
        assertEquals(6, list.getChildCount());
        assertTrue(AppHost.texts(list).contains("逆袭之路"));
        // The first recommend request carries the current drama's id, 105.
        assertEquals("105", host.server.reports.get("/cdp/index/compilations/app_recommend").get(0).get("compilationsId").getAsString());

        // The first row is drama d101. The tap reloads the same player with d101 and fetches its
        // static drama data rather than opening a new screen.
        AppHost.tap(list.getChildAt(0), "the first recommendation");
        assertTrue(host.runUntil(() -> "d101".equals(player.getFakeId())
                && PlayHelp.asked(host, "/cdp/static_resp/episodic_drama/dramas/d101"), 10));
        assertTrue(!player.isFinishing());
    }
}
