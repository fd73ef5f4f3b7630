package com.obvavex.main.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvavex.earn.AppHost;
import com.obvavex.main.CompilationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 18: the episode list: header, ranges of 30 (+ "更新中"), lock marks, jump to an episode. */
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
        CompilationActivity player = PlayHelp.open(host, "d101", 0);
        assertTrue(host.runUntil(() -> PlayHelp.asked(host, "/cdp/video/v4/v101_1"), 20));
        host.runUntil(() -> false, 3);
        host.click(player.getWindow().getDecorView(), "tvList");
        assertTrue(host.runUntil(() -> AppHost.dialog() != null, 10));
        Dialog dialog = AppHost.dialog();
        host.runUntil(() -> false, 2);
        View root = dialog.getWindow().getDecorView();
        List<String> texts = AppHost.texts(root);
        assertTrue(texts.containsAll(List.of("逆袭之路", "更新中", "更新至24集", "1-24", "1", "6")));
        RecyclerView grid = dialog.findViewById(AppHost.id("rvList"));
        assertEquals(24, grid.getAdapter().getItemCount());
        assertFalse(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(AppHost.id("ivLock")).getVisibility() == View.VISIBLE);
        assertTrue(grid.findViewHolderForAdapterPosition(5).itemView.findViewById(AppHost.id("ivLock")).getVisibility() == View.VISIBLE);

        RecyclerView tabs = dialog.findViewById(AppHost.id("rvTab"));
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        host.runUntil(() -> false, 1);
        assertTrue(AppHost.texts(root).contains("25-40集待更新 每日10:00更新2集"));

        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.runUntil(() -> false, 1);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(host.runUntil(() -> PlayHelp.asked(host, "/cdp/video/v4/v101_3"), 10));
        assertFalse(dialog.isShowing());
    }
}
