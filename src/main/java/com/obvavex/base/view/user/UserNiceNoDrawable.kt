/*
 * Draws a rounded, gradient-filled badge that shows a number with an icon on its left. The
 * constructor fixes the text, the paint, the badge width and the text baseline once. The size
 * methods report those values to the layout, and draw() paints the gradient first, then the icon
 * and the text over it.
 */
package com.obvavex.base.view.user

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable

import com.obvavex.base.R
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.ColorUtil

class UserNiceNoDrawable(niceNo: Long):GradientDrawable() {
    private val mPaint = Paint()
    private var text: String = ""
    /**
     * The height is also used as the icon's side length, so the icon fills the badge's full
     * height.
     */
    private val mHeight = Contexts.dip2px(12f)
    private var mWidth = mHeight*2

    private val textPaddingStart = Contexts.dip2px(2f)
    private val textPaddingEnd = Contexts.dip2px(4f)
    private val leftBitmapSize = mHeight
    private val leftBitmap =Contexts.getBitmap(R.mipmap.ic_pretty_no)
    private var textStartY = 0f

    init {
        shape = RECTANGLE
        setCornerRadius(Contexts.dip2px(10f).toFloat())
        setColors(intArrayOf(ColorUtil.parse("#fff2a719"), ColorUtil.parse("#ffe7ab19"), ColorUtil.parse("#fff6c439")))

        mPaint.isAntiAlias = true
        mPaint.color = Color.WHITE
        mPaint.typeface = Typeface.DEFAULT
        mPaint.textSize = Contexts.sp2px(10f).toFloat()
        mPaint.textAlign = Paint.Align.LEFT
        text = "$niceNo"
        // Adding 0.5 before toInt rounds the text width. For example, 31.6 px becomes 32. The icon
        // width and both paddings are then added.
        mWidth = (mPaint.measureText(text)+0.5).toInt() + leftBitmapSize + textPaddingStart + textPaddingEnd

        val fontMetrics = mPaint.fontMetrics
        // This is the distance from the vertical centre of the font box to its baseline. Adding it
        // to half the height puts the text's visual centre on the badge's middle line.
        val distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        textStartY = leftBitmapSize/2f + distance
    }

    override fun getIntrinsicWidth(): Int {
        return mWidth
    }

    override fun getIntrinsicHeight(): Int {
        return mHeight
    }

    override fun draw(canvas: Canvas) {
        // The superclass paints the gradient and the rounded corners first, so the icon and text
        // end up on top of them.
        super.draw(canvas)
        val from = Rect(0,0,leftBitmap.width,leftBitmap.height)
        // The whole bitmap is scaled into a square the size of the badge height, anchored at the
        // canvas origin.
        val to = Rect(0,0,leftBitmapSize,leftBitmapSize)
        canvas.drawBitmap(leftBitmap,from,to,mPaint)
        canvas.drawText(text,leftBitmapSize+textPaddingStart.toFloat(),textStartY,mPaint)
    }
}
