/*
 * Opens the episode list of drama d108 while episode 1 plays and checks the header, the range
 * tabs, the episode grid and the lock marks. It then switches between the range tabs and checks
 * which tab is marked and the notice for unreleased episodes. Finally it taps an episode: the
 * player must fetch that episode and the dialog must close.
 */
package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The episode list: header, ranges of 30 (+ "更新中"), lock marks, jump to an episode. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeListTest {
    private AppHost host;

    @After
    public void close() {
        if (host != null) host.close();
    }

    @Test
    public void listShowsRangesLocksAndJumps() throws Exception {
        host = AppHost.launch();
        // 乡村小神医: 34 of 40 episodes out, the first 5 free
        CompilationActivity player = PlayHelp.open(host, "d108", 0);
        Dialog dialog = PlayHelp.openEpisodeList(host, player, "/media/v108_1.mp4");
        host.runUntil(() -> false, 2);
        View root = dialog.getWindow().getDecorView();
        List<String> texts = AppHost.texts(root);
        // The 34 released episodes are split into the tabs "1-30" and "31-34", with a "更新中" tab
        // for the rest, and "更新至34集" is the header's count.
        assertTrue(texts.containsAll(List.of("乡村小神医", "更新中", "更新至34集", "1-30", "31-34", "1", "6")));
        RecyclerView grid = dialog.findViewById(AppHost.id("rvList"));
        // The grid holds only the 34 released episodes, not all 40.
        assertEquals(34, grid.getAdapter().getItemCount());
        // Position 4 is episode 5, the last free one, so it has no lock mark; position 5 (episode
        // 6) shows ivLock.
        assertFalse(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(AppHost.id("ivLock")).getVisibility() == View.VISIBLE);
        assertTrue(grid.findViewHolderForAdapterPosition(5).itemView.findViewById(AppHost.id("ivLock")).getVisibility() == View.VISIBLE);

        // the second range scrolls the grid to its end, and that range is marked
        RecyclerView tabs = dialog.findViewById(AppHost.id("rvTab"));
        // The second tab scrolls the grid far enough that its last position, 33 (episode 34), is
        // bound.
        AppHost.tap(tabs.findViewHolderForAdapterPosition(1).itemView, "the second range tab");
        assertTrue(host.runUntil(() -> grid.findViewHolderForAdapterPosition(33) != null, 5));
        host.runUntil(() -> false, 1);
        // The selected tab's text turns white while the others stay 0xFFA8A8A8.
        assertEquals(Color.WHITE, ((TextView) tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(AppHost.id("tagTv"))).getCurrentTextColor());
        assertEquals(0xFFA8A8A8, ((TextView) tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(AppHost.id("tagTv"))).getCurrentTextColor());

        // The third tab is the unreleased range 35-40, which shows an update notice instead of
        // episodes.
        AppHost.tap(tabs.findViewHolderForAdapterPosition(2).itemView, "the third range tab");
        host.runUntil(() -> false, 1);
        assertTrue(AppHost.texts(root).contains("35-40集待更新 每日10:00更新2集"));

        AppHost.tap(tabs.findViewHolderForAdapterPosition(0).itemView, "the first range tab");
        // Going back to the first range makes position 2 (episode 3) bound again, so it can be
        // tapped.
        assertTrue(host.runUntil(() -> grid.findViewHolderForAdapterPosition(2) != null, 5));
        AppHost.tap(grid.findViewHolderForAdapterPosition(2).itemView, "episode 3");
        // Jumping to episode 3 fetches v108_3's play info and closes the dialog.
        assertTrue(host.runUntil(() -> PlayHelp.asked(host, "/cdp/video/v4/v108_3"), 10));
        assertFalse(dialog.isShowing());
    }
}
