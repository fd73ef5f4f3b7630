/*
 * Lays out children as a RelativeLayout whose height a SuperHelper can tie to the width, the
 * helper first receiving the XML attributes during construction.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class SuperRelativeLayout
@JvmOverloads
constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : RelativeLayout(context, attrs, defStyleAttr), SuperHelper.Bridge {
    init {
        helper?.parseAttrs(this, attrs)
    }

    // A positive aspect ratio fixes the height to width / ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val aspectRatio = helper?.mAspectRatio
        if (aspectRatio != null && aspectRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = width.toFloat() / aspectRatio
            // The width spec is passed on untouched and only the height becomes EXACTLY, e.g.
            // width 400 with ratio 0.5 gives 800.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
