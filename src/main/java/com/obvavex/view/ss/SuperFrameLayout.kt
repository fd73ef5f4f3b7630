/*
 * Lays out children as a FrameLayout while a SuperHelper, given the XML attributes at
 * construction, can force the height from the measured width.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SuperFrameLayout
@JvmOverloads
constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : FrameLayout(context, attrs, defStyleAttr), SuperHelper.Bridge {
    init {
        helper?.parseAttrs(this, attrs)
    }

    // A positive aspect ratio fixes the height to width / ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val aspectRatio = helper?.mAspectRatio
        if (aspectRatio != null && aspectRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // For example, width 300 and ratio 1.5 give 200; toInt truncates, so width 100 and
            // ratio 3 give 33.
            val height = width.toFloat() / aspectRatio
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
