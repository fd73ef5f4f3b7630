/*
 * Checks that the player takes its ad slots from the server's advert settings. Three advert
 * entries are written into the server data before launch. The test confirms that the app asks for
 * those codes as it starts, then opens drama d107 on its coin lock. It checks the lock page's feed
 * ad and the advert entry at list index 2. Last, a reward ad from the draw page's tvTime button
 * must remove every advert entry from the episode list.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import backend.BackendStandIn;

/** The player's ad slots come from the server's slot settings: draw-ad pages between episodes, a feed ad on the lock page, ad-free minutes for a reward ad. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    /**
     * Set in each test and closed in close, so every test starts with its own app.
     */
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    /**
     * Adds or replaces the advert entry keyed by code in the server's "adverts" data. index and
     * interval go into episodicDramaIndex and displayInterval, and gromoreId is the code in lower
     * case.
     */
    private static void slot(BackendStandIn server, String code, int index, int interval) {
        JsonObject ad = new JsonObject();
        ad.addProperty("gromoreId", code.toLowerCase());
        ad.addProperty("advertisementStatus", true);
        ad.addProperty("advertisementCode", code);
        ad.addProperty("episodicDramaIndex", index);
        ad.addProperty("displayInterval", interval);
        server.data.getAsJsonObject("adverts").add(code, ad);
    }

    @Test
    public void playerShowsDrawPagesAndLockFeedAd() throws Exception {
        // The slots are written before AppHost.launch because the app asks for its ad settings
        // while starting up, and the checks below count those start-up requests.
        BackendStandIn server = new AppHost().server;
        // Draw slot with episodicDramaIndex 2 and displayInterval 5; the advert entry expected at
        // list index 2 follows from this setting.
        slot(server, "SS_Android_video_draw", 2, 5);
        slot(server, "SS_Android_Videounlock_info", 0, 0);
        slot(server, "SS_Android_videodraw_ADfree", 0, 0);
        // freeAdRight and freeAdRightTime 30 on the draw slot give the draw page the "免30分钟广告"
        // button checked below.
        server.data.getAsJsonObject("adverts").getAsJsonObject("SS_Android_video_draw").addProperty("freeAdRight", true);
        server.data.getAsJsonObject("adverts").getAsJsonObject("SS_Android_video_draw").addProperty("freeAdRightTime", 30);
        host = AppHost.launch();
        Set<String> asked = new HashSet<>();
        // Waits for at least 12 advert-code lookups, then gathers the distinct codes that were
        // asked for.
        host.runUntil(() -> host.server.reports.get("/cdp/advertisement/get_by_advertise_code").size() >= 12, 10);
        for (JsonElement call : host.server.reports.get("/cdp/advertisement/get_by_advertise_code")) {
            asked.add(call.getAsJsonObject().get("advertiseCode").getAsString());
        }
        // SS_Play_Videounlock has no slot seeded here, yet the app must still ask for it.
        assertTrue(asked.containsAll(Set.of("SS_Play_Videounlock", "SS_Android_video_draw", "SS_Android_Videounlock_info")));

        // Zero-based index 5 is episode 6, which opens on the coin lock.
        CompilationActivity player = PlayHelp.open(host, "d107", 5);
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "llKLock"), 20));
        // Entry 2 of the episode list is an advert, matching episodicDramaIndex 2 of the draw
        // slot.
        assertTrue(player.getListCompilationEntity().get(2).isTypeAdvert());
        assertTrue(host.runUntil(() -> ((ViewGroup) PlayHelp.view(player, "flLockAdInfo")).getChildCount() > 0
                && PlayHelp.shown(player, "flLockAdvert"), 10));

        // on the draw-ad page a reward ad, once it has played, takes the ad pages away for 30 minutes
        player.getBinding().viewPager.setCurrentItem(2);
        assertTrue(host.runUntil(() -> PlayHelp.shown(player, "tvTime"), 10));
        assertEquals("免30分钟广告", PlayHelp.text(player, "tvTime"));
        PlayHelp.tapAd(host, player, "tvTime");
        // Waits up to 15 for every advert entry to leave the episode list once the reward ad has
        // played.
        assertTrue(host.runUntil(() -> player.getListCompilationEntity().stream().noneMatch(e -> e.isTypeAdvert()), 15));
    }
}
