/*
 * Smooth scroller that lifts the target item's top edge to the list's top and moves at a fixed 5
 * ms per inch.
 */
package com.obvavex.main.view

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller

class GridSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START //与列表起始位置对齐
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START //与列表起始位置对齐
    }

    /**
     * 返回滚动每个像素所需的毫秒数
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // An inch holds densityDpi pixels, so this works out to 5 ms per inch; at 480 dpi, 1000 px
        // take about 10 ms.
        return 5f / displayMetrics!!.densityDpi
    }

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        // This ignores snapPreference: a view whose top is at 300 px gives -300, which moves it up
        // to 0.
        return -view.top
    }


    override fun calculateTimeForScrolling(dx: Int): Int {
        return super.calculateTimeForScrolling(dx)
    }
}
