/*
 * Draws a row of rounded bars that jitter in height around the view's vertical centre, scaled by a
 * volume ratio kept in the companion object and shared by every instance. The init block reads the
 * bar count, width, spacing, minimum height, alignment and maximum volume from XML attributes.
 * onMeasure builds the bar geometry through initRects. Each onDraw gives every bar a new random
 * height, and while playing it schedules another draw after 100 ms. start() begins that loop,
 * setVolume() feeds the shared ratio, and stop() zeroes the ratio and redraws once so the bars
 * drop to minimum height.
 */
package com.obvavex.base.view.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.obvavex.base.R
import kotlin.math.roundToInt
import kotlin.random.Random

class SoundRectView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    private var rectNum = 5
    private var rectWidth = 0
    private var rectSpace = 0
    private var minHeight = 0
    private val mPaint = Paint()
    private val mRectF = RectF()
    private var align = 0
    private var playing = false
    private var maxVolume = 100
    private val mSoundRects = ArrayList<SoundRect>()


    /**
     * When an attribute is absent, the defaults are 4 bars, 25 px width, 5 px spacing, 4 px
     * minimum height, left alignment and maxVolume 120; these replace the field initialisers
     * above.
     */
    init {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SoundRectView)
        val rectColor = typedArray.getColor(
            R.styleable.SoundRectView_rect_color,
            Color.BLACK
        )
        rectWidth = typedArray.getDimensionPixelOffset(
            R.styleable.SoundRectView_rect_width,
            25
        )
        rectSpace = typedArray.getDimensionPixelOffset(
            R.styleable.SoundRectView_rect_space, 5
        )
        minHeight = typedArray.getDimensionPixelOffset(
            R.styleable.SoundRectView_rect_initHeight, 4
        )
        rectNum = typedArray.getInt(R.styleable.SoundRectView_rect_num, 4)

        align = typedArray.getInt(R.styleable.SoundRectView_rect_align, alignLeft)
        maxVolume = typedArray.getInt(R.styleable.SoundRectView_rect_maxVolume, 120)
        mPaint.isAntiAlias = true
        mPaint.color = rectColor
        mPaint.style = Paint.Style.FILL
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The raw spec values are compared with zero, not their sizes: an at-most spec is a
        // negative int. Specs whose sizes are 0 can still be nonzero, so initRects repeats the
        // size check itself.
        if (widthMeasureSpec != 0 && heightMeasureSpec != 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            // Every measure pass rebuilds the bars from scratch, so their heights drop back to
            // minHeight until the next draw.
            initRects(width, height)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {

        if (mSoundRects.isNotEmpty()) {
            // When the list is not empty, initRects filled it with exactly rectNum entries, so
            // indexing up to rectNum stays in range.
            for (i in 0 until rectNum) {
                val rect = mSoundRects[i]
                rect.change()
                mRectF.left = rect.left.toFloat()
                mRectF.right = rect.right.toFloat()
                mRectF.top = rect.top.toFloat()
                mRectF.bottom = rect.bottom.toFloat()
                // A corner radius of half the bar width gives pill-shaped ends; integer division
                // turns a width of 25 into a radius of 12.
                canvas.drawRoundRect(mRectF, (rectWidth / 2).toFloat(), (rectWidth / 2).toFloat(), mPaint)
            }
        }
        if (playing) {
            // Each draw schedules the next one, about ten frames per second; once stop() clears
            // playing, the chain ends after the next draw.
            postInvalidateDelayed(100)
        }
    }

    fun start() {
        if (!playing) {
            playing = true
            // The playing guard keeps repeated start() calls from starting parallel redraw chains.
            postInvalidateDelayed(100)
        }
    }

    fun stop() {
        if (playing) {
            playing = false
            // volumeRatio is shared, so this also flattens every other SoundRectView on its next
            // draw.
            volumeRatio = 0f
            invalidate()
        }
    }

    fun setVolume(volume: Int) {
        // With maxVolume 120, a volume of 60 gives 0.5 and a volume of 150 gives 1.25, which is
        // capped to 1.
        volumeRatio = volume.toFloat() / maxVolume
        if (volumeRatio > 1) {
            volumeRatio = 1.0f
        }
    }

    private fun initRects(width: Int, height: Int) {
        mSoundRects.clear()

        if (width > 0 && height > 0) {
            // With left alignment, a width of 25 and spacing of 5, bar 0 spans 0..25 and bar 1
            // spans 30..55; right alignment mirrors this from the view's right edge.
            for (i in 0 until rectNum) {
                val rect = SoundRect(minHeight, height)
                if (align == alignLeft) {
                    rect.left = (rectWidth + rectSpace) * i
                    rect.right = rect.left + rectWidth
                } else if (align == alignRight) {
                    rect.right = width - (rectWidth + rectSpace) * i
                    rect.left = rect.right - rectWidth
                }
                rect.init()
                mSoundRects.add(rect)
            }
        }
    }


    class SoundRect(val minHeight: Int, val maxHeight: Int) {
        var left = 0
        var right = 0
        var top = 0
        var bottom = 0

        fun init() {
            // Centres a minimum-height bar, e.g. maxHeight 100 and minHeight 4 give top 48 and
            // bottom 52.
            top = (maxHeight - minHeight) / 2
            bottom = top + minHeight
        }

        fun change() {
            // ratio lies in [0, volumeRatio), so with a ratio of 0 the bar stays at minHeight;
            // with height 100, min 4, volumeRatio 0.5 and a random 0.6, height = round(4 + 96 ×
            // 0.3) = 33, top 33, bottom 66.
            val ratio = Random.nextFloat() * volumeRatio
            val range = maxHeight - minHeight
            val height = (minHeight + range * ratio).roundToInt()
            top = (maxHeight - height) / 2
            bottom = top + height
        }
    }

    companion object {
        const val alignLeft = 0  // 从左往右绘制
        const val alignRight = 1 // 从右往左绘制

        /**
         * A companion var, so one value drives every SoundRectView.
         */
        var volumeRatio = 0f // 音量高度
    }
}
