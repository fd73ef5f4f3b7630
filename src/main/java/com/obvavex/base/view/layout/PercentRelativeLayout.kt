/*
 * A RelativeLayout whose height follows its width: the ratio attribute, read once at construction,
 * replaces the height spec in each measure pass, while 0 keeps the parent's spec.
 */
package com.obvavex.base.view.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.obvavex.base.R

/**
 * @Description 根据比可例设置宽或高度的相对布局
 *
 */
class PercentRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    //比例
    private var mRatio: Float = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout)
        mRatio = a?.getFloat(R.styleable.PercentLayout_ratio, 0f) ?: 0f
        a?.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var newHeightMeasureSpec = heightMeasureSpec
        if (mRatio != 0f) {
            // The width is the spec's size whatever its mode; for example 900 at ratio 2 gives an
            // exact height of 450.
            val heightSize = width / mRatio
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize.toInt(), MeasureSpec.EXACTLY)//重新设置高度
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
