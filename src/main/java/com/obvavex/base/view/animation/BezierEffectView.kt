/*
 * Hosts one ImageView pinned to the bottom centre and, when started, sends it along a random
 * curved path to the top edge while it grows, shrinks and fades out over 1.5 seconds. start sets
 * the image right away but builds the animation in a posted task, so view sizes are read after
 * layout. That task does nothing if the view is detached or Contexts says the activity is not
 * running. When the animation ends, the view hides itself and, if asked, removes itself from its
 * parent.
 */
package com.obvavex.base.view.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.removeFromParent
import kotlin.random.Random

/**
 * 相当于一个背景View，可以防止出现崩溃的执行动画的ImageView放在此View内部。
 * 职责是：布局在View可以获得的位置，并且在动画结束的时候
 * 如果配置参数removeIfEnd=true，能自己从父布局中移除
 */

class BezierEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView: ImageView = ImageView(context)

    init {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        addView(imageView, layoutParams)

    }

    private fun isRunning() = isAttachedToWindow && Contexts.isActivityRunning(context)

    /**
     * May be called again while a run is active; the new run then animates the same ImageView at
     * the same time.
     */
    fun start(resId: Int, removeIfEnd: Boolean) {
        visibility = View.VISIBLE
        imageView.setImageResource(resId)
        // Sizes are still 0 before the first layout pass, so the path is worked out only once the
        // view has been measured.
        post {
            if (!isRunning()) return@post
            // With four keyframes spread evenly, the image stays fully opaque for the first third,
            // then fades out.
            val alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 1f, 0.5f, 0f)
            val scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.5f, 1f, 0f)
            val scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.5f, 1f, 0f)
            // Random.nextInt needs a positive bound, so the container must be wider than the
            // image.
            val x = Random.nextInt(width - imageView.width)
            // The control point's y falls in the middle half: with height 800 it is between 200
            // and 599.
            val y = Random.nextInt(height / 4, height * 3 / 4)
            val control = PointF(x * 1f, y * 1f)
            val evaluator = BezierEvaluator(control)
            // Width 400 with an image 100 wide gives a start x of 150, which centres the image on
            // the bottom edge.
            val startValue = PointF(width / 2f - imageView.width / 2f, height * 1f - imageView.height)
            val endValue = PointF(Random.nextInt(width - imageView.width) * 1f, 0f)
            val transactionAnima = ValueAnimator.ofObject(evaluator, startValue, endValue)
            transactionAnima.addUpdateListener {
                val pointF = it.animatedValue as PointF
                imageView.x = pointF.x
                imageView.y = pointF.y
            }
            val animatorSet = AnimatorSet()
            // The duration set on the AnimatorSet applies to all four animations, so they finish
            // together.
            animatorSet.duration = 1500
            animatorSet.playTogether(alpha, scaleX, scaleY, transactionAnima)
            animatorSet.start()

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Runs only on a posted run that actually started, so skipped runs leave the view
                // visible.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    if (removeIfEnd) removeFromParent()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

        }
    }
}
