/*
 * Seeds a reservation for drama 108 in WatchRoutes and opens the reservation record from the mine
 * page. The test checks the row's title, tags and update label. It then taps the row's reservation
 * button. Both the server map and the page must show the cancellation: the entry is gone and the
 * empty view is visible.
 */
package com.obvavex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvavex.earn.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;

import backend.WatchRoutes;

/** Update reservations listed, cancelled, then the empty state. */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void reservationListCancelToEmpty() throws Exception {
        host = AppHost.launch();
        long user = WatchSteps.userId(host);
        // reserved earlier on the drama detail page
        WatchRoutes.RESERVATIONS.computeIfAbsent(user, u -> new LinkedHashMap<>()).put(108L, System.currentTimeMillis());
        View main = WatchSteps.openMine(host);
        host.click(main, "tvReservation");
        View page = WatchSteps.root(WatchSteps.waitFor(host, ReservationRecordActivity.class));
        WatchSteps.waitText(host, page, "乡村小神医");
        assertTrue(AppHost.texts(page).containsAll(java.util.List.of("乡村", "神医", "更新至34集")));
        // With a single row on the page, this id resolves to that row's button.
        host.click(page, "tvReservation");
        assertFalse(WatchRoutes.RESERVATIONS.get(user).containsKey(108L));
        // Cancelling the only entry must show llEmpty, and the title must leave the page.
        assertEquals(View.VISIBLE, page.findViewById(AppHost.id("llEmpty")).getVisibility());
        assertFalse(AppHost.texts(page).contains("乡村小神医"));
    }
}
