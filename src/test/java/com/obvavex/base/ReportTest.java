/*
 * Launches the app once and waits until both the active-log report and the app-event report reach
 * the server. It checks the product user id and app version they carry. It also checks that the
 * cold-open advert event went to the batch collector and to the single-event endpoint. Reports are
 * read from the server's per-path lists, and the first entry is the start's own.
 */
package com.obvavex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.obvavex.base.model.UserConfig;
import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's activity log, app events and collected events reach the stand-in's report endpoints. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void theStartsReportsReachTheServer() throws Exception {
        host = AppHost.launch();
        host.runUntil(() -> host.server.reports.containsKey("/app_active_log")
                && host.server.reports.containsKey("/blade/app_events_log/report_app_event"), 10);
        JsonObject active = host.server.reports.get("/app_active_log").get(0);
        // The active log must name the same product user the app holds in UserConfig.
        assertEquals(UserConfig.INSTANCE.getProductUserId(), active.get("productUserId").getAsLong());
        JsonObject event = host.server.reports.get("/blade/app_events_log/report_app_event").get(0).getAsJsonObject("appEvent");
        assertEquals("2024032000", event.get("appVersion").getAsString());
        // the splash advert's request went both to the batch collector and as a single event
        assertTrue(host.server.reports.get("/attribute_server_api/app_buried_point/collect").toString().contains("SS_Android_open_cold"));
        assertTrue(host.server.reports.get("/product_action_event").toString().contains("SS_Android_open_cold"));
    }
}
