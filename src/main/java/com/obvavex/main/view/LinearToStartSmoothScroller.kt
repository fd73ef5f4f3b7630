/*
 * Smooth scroller that ends vertical scrolls with the target item flush with the list's top.
 */
package com.obvavex.main.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class LinearToStartSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    //滚动到目标项时与顶部对齐
    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }
}
