/*
 * Shows a simulated loading progress: one linear animator running for twenty seconds drives the
 * bar along a two-phase curve. The bar fills 90% within the first firstTime milliseconds and the
 * last 10% over the remaining time. Each update reports the rounded percentage to the callback
 * that start stores. quickEnd animates from the current progress to full in 500 ms and cancels the
 * slow animator as it begins.
 */
package com.obvavex.base.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import com.obvavex.base.library.Callback

class FakeProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Length of the fast phase in animator units, which are milliseconds; start replaces it only
     * when given a positive value.
     */
    private var firstTime = 2000
    private var callback: Callback<Int>? = null
        private set
    private val totalTime = 20000
    private val firstSection = 900
    private val maxProgress = 1000

    private val initAnimator = ValueAnimator.ofInt(0, totalTime).apply {
        max = maxProgress
        interpolator = LinearInterpolator()
        duration = totalTime.toLong()
        addUpdateListener {
            val v = it.animatedValue as Int
            // Example with firstTime 2000: v 1000 gives 900*1000/2000 = 450, and v 11000 gives
            // 100*9000/18000 + 900 = 950.
            this@FakeProgressBar.progress =
                    if (v <= firstTime)
                        (firstSection * v / firstTime.toFloat()).toInt()
                    else
                        ((maxProgress - firstSection) * (v - firstTime) / (totalTime - firstTime).toFloat() + firstSection).toInt()

            // Reports progress on the 0–1000 scale as a rounded percent, so 950 becomes 95.
            callback?.onResult(Math.rint((100f * progress / maxProgress).toDouble()).toInt())
        }
    }

    fun start(firstTime: Int = 0, callback: Callback<Int>) {
        if (firstTime > 0)
            this.firstTime = firstTime
        this.callback = callback
        progress = 0
        initAnimator.start()
    }

    fun quickEnd() {
        ObjectAnimator.ofInt(this, "progress", progress, maxProgress).apply {
            duration = 500
            addUpdateListener { callback?.onResult(Math.rint((100f * progress / maxProgress).toDouble()).toInt()) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    initAnimator?.cancel()
                }

            })
        }
            .start()
    }
}
