/*
 * Takes up exactly the status bar's height: the AT_MOST spec caps it, and View's default measuring
 * uses the spec size for AT_MOST, whatever the layout height is.
 */
package com.obvavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.obvavex.base.library.Contexts

class StatusBarHolderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = Contexts.statusBarHeight
        val newHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}
