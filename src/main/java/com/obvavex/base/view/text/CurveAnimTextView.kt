/*
 * Draws one line of text along a path that runs flat and then rises into a single quadratic hump,
 * and slides that hump rightwards across the text in a repeating 600 ms cycle. setText measures
 * the text width. start() lazily builds an animator that maps its 0..1 progress to xOff in [0,
 * textWidth], and onDraw rebuilds the path from xOff on every frame. The animation is cancelled by
 * stop(), when the view becomes GONE, or on detach, and nothing restarts it automatically.
 */
package com.obvavex.base.view.text

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.obvavex.base.R
import com.obvavex.base.library.Contexts

/**
 * Description: 曲线动画文字
 */
class CurveAnimTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val path = Path()
    private var textWidth = 0f
    private val textSize = Contexts.sp2px(18f).toFloat()
    private var text = ""

    //控制文字的y轴，使其居中
    private var yOff = textSize / 2f

    //控制文字的x轴，为属性动画的值
    private var xOff = 0f

    //属性动画
    private var animator: ValueAnimator? = null

    /**
     * The hump spans 2 * xRadius horizontally, and its control point sits yRadius above the flat
     * line.
     */
    private val xRadius = Contexts.dip2px(100f).toFloat()
    private val yRadius = Contexts.dip2px(15f).toFloat()

    init {
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.textSize = textSize
        paint.isLinearText = true
        paint.isFakeBoldText = true

        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // The paint is configured above before setText runs here, so the width is measured at the
        // 18sp text size.
        context.obtainStyledAttributes(attrs, R.styleable.CurveAnimTextView).apply {
            text = getString(R.styleable.CurveAnimTextView_animText) ?: ""
            recycle()
        }.also {
            setText(text)
        }
    }

    fun setText(text: String) {
        this.text = text
        // Nothing is redrawn or restarted here; a running animator uses the new width on its next
        // frame.
        textWidth = paint.measureText(text)
    }

    fun start() {
        // Hidden, blank or zero-width text starts nothing, and any running animator is cancelled
        // instead.
        if (visibility != VISIBLE || text.isBlank() || textWidth <= 0f) {
            animator?.cancel()
            return
        }
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 600
                addUpdateListener {
                    xOff = textWidth * it.animatedValue as Float
                    invalidate()
                }
            }
        }
        // A second call leaves a running animation where it is instead of jumping back to 0.
        if (animator!!.isRunning) return
        animator!!.start()
    }

    fun stop() {
        animator?.cancel()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isBlank()) return
        try {
            path.reset()
            // With xOff 100 and xRadius 300 the path is flat from x 0 to 100, then curves to x 700
            // around a control point at x 400; the curve's peak lifts only yRadius / 2 above the
            // line.
            path.moveTo(0f, yRadius + yOff)
            path.lineTo(xOff, yRadius + yOff)
            val numX = 1
            for (i in 0 until numX) {
                val x = (xOff + xRadius * (i * 2 + 1))
                path.quadTo(x, yOff + yRadius * 2 * (i % 2), x + xRadius, yRadius + yOff)
            }
            // The vOffset of textSize / 2 shifts the glyphs down from the path, so they follow it
            // as it bends.
            canvas.drawTextOnPath(text, path, 0f, textSize / 2, paint)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE cancels; INVISIBLE leaves the animator running.
        if (visibility == GONE) {
            animator?.cancel()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
