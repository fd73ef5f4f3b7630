/*
 * Draws a loading indicator centred in the view: a translucent rounded square, a rocket bitmap
 * spun around the face bitmap's centre, the face drawn over it, and two outlined eyes whose pupils
 * travel small oval tracks. One infinite 0-to-1 animator drives all of it through rate, which each
 * update copies in before invalidating. onMeasure must run before onDraw, because it places every
 * rectangle and builds the pupil paths and their measures. Attaching, this view's visibility and
 * the window's visibility all go through toggleRunning, which starts the animator only when all
 * three hold and cancels it otherwise.
 */
package com.obvavex.base.view.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.obvavex.base.R
import com.obvavex.base.library.Contexts

/**
 * 加载动画
 */
class GujiLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Last measured size. Zero means not measured yet, and then the getters below fall back to the
     * screen size.
     */
    private var maxWidth = 0
    private var maxHeight = 0
    private val paint = Paint()
    /**
     * Ranges from 0 to 1 and is read by onDraw for both the rocket angle and the pupil position.
     */
    private var rate = 0f//动画进度
    private val rocketMatrix = Matrix()
    private var animator: ValueAnimator? = null

    private var rocketBitmap = Contexts.getBitmap(R.mipmap.ic_guji_loading_rock)
    private var faceBitmap = Contexts.getBitmap(R.mipmap.ic_guji_loading_face)
    /**
     * A 140 dp square. Only its size is fixed here; onMeasure moves it to the centre.
     */
    private val bgRect = RectF(
        0f,
        0f,
        Contexts.dip2px(140f).toFloat(),
        Contexts.dip2px(140f).toFloat()
    )
    /**
     * Sized from the face bitmap so the bitmap is drawn unscaled; onMeasure only moves it.
     */
    private val faceRect = RectF(
        0f, 0f,
        faceBitmap.width.toFloat(),
        faceBitmap.height.toFloat()
    )

    /**
     * Pupil oval, 9 by 5 dp. onDraw moves it twice per frame, once for each eye, so its position
     * is not kept between draws.
     */
    private val eyeBlackRect = RectF(
        0f,
        0f,
        Contexts.dip2px(9F).toFloat(),
        Contexts.dip2px(5F).toFloat()
    )
    private val eyeLeftRect = RectF(
        0f,
        0f,
        Contexts.dip2px(20F).toFloat(),
        Contexts.dip2px(9F).toFloat()
    )
    private val eyeRightRect = RectF(
        0f,
        0f,
        Contexts.dip2px(20F).toFloat(),
        Contexts.dip2px(9F).toFloat()
    )

    /**
     * Oval track that the pupil's centre follows. It is smaller than the 20 by 9 dp eye so the
     * pupil stays inside the white.
     */
    private val eyeLeftPathRect = RectF(
        0f,
        0f,
        Contexts.dip2px(11F).toFloat(),
        Contexts.dip2px(4F).toFloat()
    )
    private val eyeRightPathRect = RectF(
        0f,
        0f,
        Contexts.dip2px(11F).toFloat(),
        Contexts.dip2px(4F).toFloat()
    )
    private val eyeLeftPath = Path()
    private val eyeRightPath = Path()
    private val leftPathMeasure = PathMeasure()
    private val rightPathMeasure = PathMeasure()
    /**
     * Measured from the left path only. Both track rectangles are the same size, so the right eye
     * reuses this length.
     */
    private var eyeLength = 0f
    private val eyePosition = FloatArray(2)

    private fun getMaxWidth(): Int {
        if (0 == maxWidth) {
            maxWidth = Contexts.screenWidth
        }
        return maxWidth
    }

    private fun getMaxHeight(): Int {
        if (0 == maxHeight) {
            maxHeight = Contexts.screenHeight
        }
        return maxHeight
    }

    init {
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        initAnimator()
    }

    /**
     * A linear 1500 ms loop, so the rocket makes one turn and each pupil one orbit per cycle. If
     * an update arrives after the view is detached, the listener cancels instead of drawing.
     */
    private fun initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.run {
            interpolator = LinearInterpolator()
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                if (isAttachedToWindow) {
                    rate = it.animatedValue as Float
                    invalidate()
                } else {
                    stop()
                }
            }
        }
        start()
    }

    /**
     * Posted so the check runs later. When called from init, the view is not yet attached, and
     * toggleRunning would only cancel.
     */
    fun start() {
        post {
            toggleRunning(visibility == VISIBLE, windowVisibility == VISIBLE)
        }
    }

    fun stop() {
        animator?.run {
            if (isStarted) {
                cancel()
            }
        }
    }

    private fun toggleRunning(
        isSelfVisible: Boolean,
        isWindowVisible: Boolean
    ) {
        // Any one condition failing cancels the animator. The isStarted check keeps a running loop
        // from being restarted.
        if (isAttachedToWindow && isSelfVisible && isWindowVisible) {
            animator?.run {
                if (!isStarted) {
                    start()
                }
            }
        } else {
            stop()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the measured size so the drawing is centred in this view rather than on the
        // screen.
        maxWidth = measuredWidth
        maxHeight = measuredHeight
        // Centring example: a 300 px wide view with a 140 px background gives bgLeft (300 - 140) /
        // 2 = 80.
        val bgLeft = (getMaxWidth() - bgRect.width()) / 2f
        val bgTop = (getMaxHeight() - bgRect.height()) / 2f
        bgRect.offsetTo(bgLeft, bgTop)

        val faceLeft = (getMaxWidth() - faceRect.width()) / 2f
        val faceTop = (getMaxHeight() - faceRect.height()) / 2f
        faceRect.offsetTo(faceLeft, faceTop)

        val horizontalPadding = Contexts.dip2px(4f)
        // The left eye starts a quarter of the way across the background less 2 dp, which is 33 dp
        // from bgLeft for 140 dp. Both eyes sit 4 dp above the background's vertical middle.
        val leftEyeLeft = bgLeft + bgRect.width() / 4f - horizontalPadding / 2f
        val leftEyeTop = bgTop + bgRect.height() / 2f - horizontalPadding
        eyeLeftRect.offsetTo(leftEyeLeft, leftEyeTop)
        // The track is inset by half the pupil size, so a pupil centred on it stays within the
        // eye.
        eyeLeftPathRect.offsetTo(
            leftEyeLeft + eyeBlackRect.width() / 2f,
            leftEyeTop + eyeBlackRect.height() / 2f
        )
        eyeLeftPath.reset()
        eyeLeftPath.moveTo(eyeLeftPathRect.left, eyeLeftPathRect.top)
        // A full-circle arc that starts at 0 degrees, the right end of the oval. PathMeasure
        // distances count from there.
        eyeLeftPath.addArc(eyeLeftPathRect, 0f, 360f)
        leftPathMeasure.setPath(eyeLeftPath, true)
        eyeLength = leftPathMeasure.length

        // Middle of the background minus half the pupil width minus 4 dp: 70 - 4.5 - 4 = 61.5 dp
        // from bgLeft for a 140 dp background.
        val rightEyeLeft = bgLeft + bgRect.width() / 2f - eyeBlackRect.width() / 2f - horizontalPadding
        val rightEyeTop = bgTop + bgRect.height() / 2f - horizontalPadding
        eyeRightRect.offsetTo(rightEyeLeft, rightEyeTop)
        eyeRightPathRect.offsetTo(
            rightEyeLeft + eyeBlackRect.width() / 2f,
            rightEyeTop + eyeBlackRect.height() / 2f
        )
        eyeRightPath.reset()
        eyeRightPath.moveTo(eyeRightPathRect.left, eyeRightPathRect.top)
        eyeRightPath.addArc(eyeRightPathRect, 0f, 360f)
        rightPathMeasure.setPath(eyeRightPath, true)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Style and colour are set again each frame because the previous draw ended on black fill.
        paint.run {
            style = Paint.Style.FILL
            color = Contexts.getColor(R.color.white_trans_80)
        }
        val radius = Contexts.dip2px(15f).toFloat()
        canvas.drawRoundRect(
            bgRect,
            radius,
            radius,
            paint
        )
        paint.run {
            color = Color.WHITE
        }

        // The pivot is the face's centre in bitmap coordinates, and the translation then moves the
        // bitmap to the face's top-left, so the rocket turns around the face. For example, rate
        // 0.25 gives -90 degrees, a quarter turn counter-clockwise.
        rocketMatrix.run {
            reset()
            postRotate(rate * -360f, faceRect.width() / 2f, faceRect.height() / 2f)
            postTranslate(faceRect.left, faceRect.top)
        }
        canvas.drawBitmap(rocketBitmap, rocketMatrix, paint)

        canvas.drawBitmap(faceBitmap, faceRect.left, faceRect.top, paint)

        // White fill first, then a 1.2 dp black stroke over the same ovals, which gives outlined
        // eyes.
        canvas.drawOval(eyeLeftRect, paint)
        canvas.drawOval(eyeRightRect, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.BLACK
        paint.strokeWidth = Contexts.dip2px(1.2F).toFloat()
        canvas.drawOval(eyeLeftRect, paint)
        canvas.drawOval(eyeRightRect, paint)

        paint.style = Paint.Style.FILL
        // These offsets centre the pupil on the point from PathMeasure instead of placing its
        // top-left corner there.
        val offsetX = -eyeBlackRect.width() / 2f
        val offsetY = -eyeBlackRect.height() / 2f
        // The distance runs from the full length down to 0 as rate goes from 0 to 1, so the pupil
        // travels the track backwards once per cycle. For example, rate 0.25 puts it three
        // quarters of the way along.
        leftPathMeasure.getPosTan(eyeLength * (1f - rate), eyePosition, null)
        eyeBlackRect.offsetTo(offsetX + eyePosition[0], offsetY + eyePosition[1])
        canvas.drawOval(eyeBlackRect, paint)

        // Same distance on the right track, so both pupils move in step.
        rightPathMeasure.getPosTan(eyeLength * (1f - rate), eyePosition, null)
        eyeBlackRect.offsetTo(offsetX + eyePosition[0], offsetY + eyePosition[1])
        canvas.drawOval(eyeBlackRect, paint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Pairs the new window visibility with this view's own visibility.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        toggleRunning(this.visibility == VISIBLE, visibility == VISIBLE)
    }

    /**
     * Pairs the reported visibility with the current window visibility, so hiding through either
     * handler pauses the loop.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        toggleRunning(visibility == VISIBLE, windowVisibility == VISIBLE)
    }

}
