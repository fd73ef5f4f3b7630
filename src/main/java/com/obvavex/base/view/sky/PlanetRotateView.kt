/*
 * Draws four tilted elliptical orbits, computed once from the screen size, each with a planet
 * bitmap that slides along it while the animator runs. The init block builds each rotated ellipse
 * path and measures its length. An endless 0..1 animator then turns its progress into a fraction
 * of that length for each orbit and invalidates the view. onDraw reads those fractions through
 * PathMeasure to centre each bitmap on its orbit. startLoading makes the balls move; stopLoading
 * halts them, zooms and tilts the whole view, and reports where the first ball was last drawn.
 */
package com.obvavex.base.view.sky

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.obvavex.base.R
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.ColorUtil
import kotlin.random.Random

class PlanetRotateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Reused by onDraw for every ball, so no rectangles are allocated per frame; the source always
     * covers the whole bitmap.
     */
    private val ballSrcRect = Rect(0, 0, 0, 0)//小球绘制资源
    private val ballDestRect = RectF(0f, 0f, 0f, 0f)//小球绘制地址
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
    var isStarted = false

    /**
     * Index i of every array here describes the same orbit: 0 is the smallest ellipse and 3 the
     * largest.
     */
    private val mStrokeColors = arrayOf( //路线颜色
        ColorUtil.parse("#99784DF5"), ColorUtil.parse("#73784DF5"), ColorUtil.parse("#59784DF5"), ColorUtil.parse("#33784DF5"))
    private val mStrokeWidths = arrayOf(0f, 0f, 0f, 0f) //路线宽度
    private val mPathMeasures = arrayOf(PathMeasure(), PathMeasure(), PathMeasure(), PathMeasure()) //路线测量
    private val mPaths = arrayOf(Path(), Path(), Path(), Path()) //路线
    /**
     * Length in pixels of each closed ellipse, filled by calculateBall; the length of orbit 0 also
     * sets the animator duration.
     */
    private val mPathLengths = arrayOf(0f, 0f, 0f, 0f) //路线总长度
    /**
     * Staggered starting fractions, so the balls begin at different points; each animation cycle
     * moves every ball once around its orbit.
     */
    private val mPathInitRatios = arrayOf(0.7f, 0.3f, 0.8f, 0.1f) //路径初始百分比
    private val mPathRatios = arrayOf(0f, 0f, 0f, 0f) //路线绘制百分比 [0-1]
    /**
     * Filled by getPosTan in onDraw; slot 0 keeps the last drawn centre for stopLoading.
     */
    private val mPositions = arrayOf(FloatArray(2), FloatArray(2), FloatArray(2), FloatArray(2)) //小球坐标
    private val mBallBitmaps = arrayOf(
        Contexts.getBitmap(R.mipmap.ic_planet_0),
        Contexts.getBitmap(R.mipmap.ic_planet_1),
        Contexts.getBitmap(R.mipmap.ic_planet_2),
        Contexts.getBitmap(R.mipmap.ic_transparency))//小球
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Orbits are laid out in screen pixels, not the view's measured size.
        val width = Contexts.screenWidth
        val height = Contexts.screenHeight
        var padding = Contexts.dip2px(10f)

        //小圆
        var arcWidth = width - padding * 2
        // Example: a 1080 px wide screen with 30 px padding gives orbit 0 a size of 1020 by about
        // 463 px, starting at x 90, rotated -30 degrees about its own centre.
        var arcHeight = arcWidth / 2.2f
        var arcStartX = padding * 3f
        var arcStartY = (height - arcHeight) / 2f
        calculateBall(0, arcStartX, arcStartY, padding, arcWidth, arcHeight.toInt(), -30f, arcStartX + arcWidth / 2, arcStartY + arcHeight / 2f)

        //大圆
        arcWidth = (width * 1.5f).toInt()
        arcHeight = arcWidth / 2f
        // This is negative when the ellipse is wider than the screen, which centres it
        // horizontally and lets it run off both sides; width 1080 gives 1620 wide, starting at
        // -270.
        arcStartX = (width - arcWidth) / 2f
        arcStartY = (height - arcHeight) / 2f + padding
        calculateBall(1, arcStartX, arcStartY, padding, arcWidth, arcHeight.toInt(), -25f, arcStartX + arcWidth / 2, arcStartY + arcHeight / 2f)

        //大圆
        arcWidth = width * 2
        arcHeight = arcWidth / 1.8f
        arcStartX = (width - arcWidth) / 2f
        arcStartY = (height - arcHeight) / 2f + padding
        calculateBall(2, arcStartX, arcStartY, padding / 2, arcWidth, arcHeight.toInt(), -25f, arcStartX + arcWidth / 2, arcStartY + arcHeight / 2f)

        //大圆
        arcWidth = (width * 2.5f).toInt()
        arcHeight = arcWidth / 1.5f
        arcStartX = (width - arcWidth) / 2f
        arcStartY = (height - arcHeight) / 2f + padding
        calculateBall(3, arcStartX, arcStartY, padding / 2, arcWidth, arcHeight.toInt(), -20f, arcStartX + arcWidth / 2, arcStartY + arcHeight / 2f)

        // 动画时长取决于第一条路线的长度，需在路线计算完成后设置
        animator.apply {
            // The path length in pixels times two is used as milliseconds, so a 3000 px orbit
            // gives a 6 s cycle; the other orbits share that cycle, so the larger ones move their
            // balls faster.
            duration = (mPathLengths[0] * 2).toLong()
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value = it.animatedValue as Float
                mPathInitRatios.forEachIndexed { index, ratio ->
                    mPathRatios[index] = if (value <= ratio) ratio - value else ratio + 1 - value
                }
                invalidate()
            }
        }
    }

    /**
     * Builds one orbit as a full ellipse in the given box, rotated by degrees about (px, py),
     * which callers pass as the box centre; the stroke width is only stored here and is applied
     * when drawing.
     */
    private fun calculateBall(index: Int, arcStartX: Float, arcStartY: Float, arcStrokeWidth: Int, arcWidth: Int, arcHeight: Int, degrees: Float, px: Float, py: Float) {
        mStrokeWidths[index] = arcStrokeWidth.toFloat()
        val path = mPaths[index].apply {
            moveTo(arcStartX, arcStartY)
            val oval = RectF(arcStartX, arcStartY, arcWidth + arcStartX, arcHeight + arcStartY)
            // A 360 degree arc traces the whole ellipse from its rightmost point (angle 0, before
            // rotation), which becomes distance 0 for the ball.
            addArc(oval, 0f, 360f)
            val matrix = Matrix()
            matrix.setRotate(degrees, px, py)
            transform(matrix)
        }
        mPathMeasures[index].apply {
            // forceClosed makes distance 0 and the full length meet, so the wrapped fraction moves
            // the ball continuously.
            setPath(path, true)
            mPathLengths[index] = length
        }
    }

    fun startLoading() {
        isStarted = true
        animator.start()
    }

    // The endless animator is held only while the view is in a window, and goes on where it was.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.resume()
    }

    override fun onDetachedFromWindow() {
        animator.pause()
        super.onDetachedFromWindow()
    }
    
    /**
     * Cancelling stops updates, so onDraw falls into its static branch and ball 0 disappears. The
     * result is [left, top, width, height] of ball 0 from its last drawn centre, in view
     * coordinates before the scale; a ball never drawn while running reports centre (0, 0).
     */
    fun stopLoading(): FloatArray {
        animator.cancel()
        animate().scaleX(2f).scaleY(2f).rotation(-10f).setDuration(1000L).start()

        //返回小球的矫正实际位置
        return floatArrayOf(mPositions[0][0] - mBallBitmaps[0].width / 2f, mPositions[0][1] - mBallBitmaps[0].height / 2f, mBallBitmaps[0].width.toFloat(), mBallBitmaps[0].height.toFloat())
    }

    /**
     * Random time below what remains of the current cycle; duration 6000 and play time 14500 give
     * a bound of 6000 - 2500 = 3500, so 0..3499.
     */
    val timeLeft: Long get() = Random.nextLong(animator.duration - animator.currentPlayTime % animator.duration)

    /**
     * Only requests a redraw; the animator keeps its state, and onDraw picks the branch that
     * matches it.
     */
    fun cancel() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paint is shared by strokes and bitmaps, so its style and shader are reset on every
        // frame.
        mPaint.style = Paint.Style.STROKE
        mPaint.shader = null
        // While running, all four balls are drawn; otherwise ball 0 is left out and the others
        // stay at their last fractions, which is distance 0 before any animation.
        if (animator.isRunning) {
            mStrokeWidths.forEachIndexed { index, strokeWidth ->
                mPaint.color = mStrokeColors[index]
                mPaint.strokeWidth = strokeWidth
                // Each orbit is stroked before its ball, so the ball sits over its own line, while
                // later, larger orbits are painted over earlier balls.
                canvas.drawPath(mPaths[index], mPaint)

                val pos = mPositions[index]
                val ballBitmap = mBallBitmaps[index]
                // Distance is fraction times length; fraction 0.25 of a 3000 px orbit puts the
                // centre 750 px along.
                mPathMeasures[index].getPosTan(mPathRatios[index] * mPathLengths[index], pos, null)
                ballSrcRect.set(0, 0, ballBitmap.width, ballBitmap.height)
                ballDestRect.set(pos[0] - ballBitmap.width / 2f, pos[1] - ballBitmap.width / 2f, pos[0] + ballBitmap.width / 2f, pos[1] + ballBitmap.width / 2f)
                // drawBitmap applies the paint's alpha, so opaque white stops the translucent
                // stroke colour from fading the bitmap.
                mPaint.color = Color.WHITE
                canvas.drawBitmap(ballBitmap, ballSrcRect, ballDestRect, mPaint)
            }
        } else {
            //静态
            mStrokeWidths.forEachIndexed { index, strokeWidth ->
                mPaint.color = mStrokeColors[index]
                mPaint.strokeWidth = strokeWidth
                canvas.drawPath(mPaths[index], mPaint)

                if (index != 0) {
                    val pos = mPositions[index]
                    val ballBitmap = mBallBitmaps[index]
                    mPathMeasures[index].getPosTan(mPathRatios[index] * mPathLengths[index], pos, null)
                    ballSrcRect.set(0, 0, ballBitmap.width, ballBitmap.height)
                    ballDestRect.set(pos[0] - ballBitmap.width / 2f, pos[1] - ballBitmap.width / 2f, pos[0] + ballBitmap.width / 2f, pos[1] + ballBitmap.width / 2f)
                    mPaint.color = Color.WHITE
                    canvas.drawBitmap(ballBitmap, ballSrcRect, ballDestRect, mPaint)
                }
            }
        }
    }

}
