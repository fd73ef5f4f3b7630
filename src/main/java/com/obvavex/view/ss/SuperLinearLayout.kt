/*
 * Lays out children as a LinearLayout; a SuperHelper gets the XML attributes at construction and,
 * when its aspect ratio is positive, the height is derived from the measured width.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SuperLinearLayout
@JvmOverloads
constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : LinearLayout(context, attrs, defStyleAttr), SuperHelper.Bridge {
    init {
        helper?.parseAttrs(this, attrs)
    }

    // A positive aspect ratio fixes the height to width / ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val aspectRatio = helper?.mAspectRatio
        if (aspectRatio != null && aspectRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: width 360 with ratio 2 gives height 180; toInt drops the fraction, so 100 /
            // 3 becomes 33.
            val height = width.toFloat() / aspectRatio
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
