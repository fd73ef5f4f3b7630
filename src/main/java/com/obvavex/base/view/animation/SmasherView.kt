/*
 * Plays a particle burst: 200 particles, each drawing one of four bitmaps, are created from a
 * centred region and redrawn every frame with positions and alpha advanced from one shared
 * animator value running from 0 to 1.5. start must be called to load the bitmaps and build the
 * animator and particles before onDraw shows anything; stop or detaching clears them. Redraws
 * drive themselves: onDraw invalidates itself while the animator is started. Drawing also needs
 * playing to be set and the context to be a BaseActivity that reports running. When the animator
 * ends, the optional callback receives null.
 */
package com.obvavex.base.view.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator

import com.obvavex.base.R
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.view.animation.SmasherAnimator.ExplosionParticle

import java.util.ArrayList

import java.util.Random

/**
 * 粒子动画
 */
class SmasherView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Null when the context is not a BaseActivity, in which case onDraw never draws.
     */
    private val activity: BaseActivity? = context as? BaseActivity

    //结束值
    private val mEndValue = 1.5f

    //开始前的延迟
    private val mStartDelay: Long = 150

    //横向倍数
    private val mHorizontalMultiple = 3F

    //纵向倍数
    private val mVerticalMultiple = 4F

    //绘图画笔
    private var mPaint: Paint? = null

    /**
     * Indexed by each particle's i, which is drawn from 0 to 3.
     */
    private val icons = arrayOfNulls<Bitmap>(4) //粒子的资源图片

    private val particles: MutableList<ExplosionParticle> = ArrayList() //粒子列表
    private var mValueAnimator: ValueAnimator? = null //动画生成器
    private val rect = Rect()

    private var playing = false//是否播放中
    private var callback: Callback<Void>? = null

    /**
     * A centred rectangle half the screen wide and half the screen tall. For example, 1080 by 1920
     * gives hw 540, w 270, hh 960 and h 480, so the rect is 270, 480, 810, 1440. Every particle
     * receives it.
     */
    init {
        val hw = Contexts.screenWidth / 2
        val hh = Contexts.screenHeight / 2
        val w = hw / 2
        val h = hh / 2
        rect[hw - w, hh - h, hw + w] = hh + h
    }

    /**
     * A duration of 0 or less loops forever. The callback replaces any earlier one.
     */
    fun start(duration: Long, callback: Callback<Void>? = null) {
        this.playing = true
        this.callback = callback
        //初始化动画
        initAnimation(duration)
        //做完一切工作后开始动画
        startFinally()
    }

    /**
     * Listeners are removed before cancel so that stopping does not fire onAnimationEnd and the
     * callback. Clearing the particles leaves onDraw nothing to draw.
     */
    fun stop() {
        playing = false
        mValueAnimator?.removeAllListeners()
        mValueAnimator?.cancel()
        particles.clear()
    }

    //初始化动画及各种数据
    private fun initAnimation(maxDuration: Long) {
        mPaint = Paint()
        mPaint?.isAntiAlias = true
        //获取粒子运动所需资源文件
        icons[0] = BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_no_mask_particle_1
        )
        icons[1] = BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_no_mask_particle_2
        )
        icons[2] = BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_no_mask_particle_3
        )
        icons[3] = BitmapFactory.decodeResource(
                resources,
                R.mipmap.ic_no_mask_particle_4
        )
        mValueAnimator = ValueAnimator()
        mValueAnimator?.run {
            setFloatValues(0f, mEndValue)
            //开始时速度较慢，越来越快
            interpolator = AccelerateInterpolator(0.6F)
            duration = 3000
            startDelay = mStartDelay
            // Each run lasts 3000 ms, but repeats are counted per 3200 ms. For example, 10000 ms
            // gives 3 repeats, four runs and 12000 ms plus the 150 ms delay; anything under 3200
            // gives a single run.
            if (maxDuration <= 0) {
                repeatCount = ValueAnimator.INFINITE
            } else {
                repeatCount = (maxDuration / 3200).toInt()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Starts the redraw loop, which onDraw then keeps going by invalidating
                    // itself.
                    this@SmasherView.invalidate()
                }

                // Reads the callback field when the end arrives. With an infinite repeat count,
                // the animator never ends on its own.
                override fun onAnimationEnd(animation: Animator) {
                    callback?.onResult(null)
                }
            })
        }
    }

    private fun startFinally() {
        particles.clear()
        // Seeded from the clock. All particles share this one instance, so each gets different
        // values.
        val random = Random(System.currentTimeMillis())
        for (i in 0..199) {
            //有200个小粒子
            particles.add(
                    ExplosionParticle(
                            random.nextInt(4),
                            rect,
                            mEndValue,
                            random,
                            mHorizontalMultiple,
                            mVerticalMultiple
                    )
            )
        }
        // initAnimation must have run first, because it creates this animator.
        mValueAnimator!!.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (playing && isAttachedToWindow && activity?.isRunning() == true) {
            // There is no update listener, so frames advance only because this branch draws while
            // the animator is started and then calls invalidate.
            if (mValueAnimator?.isStarted == true) {
                //逐个绘制粒子
                for (particle in particles) {
                    // Every particle is advanced with the same animator value in a frame.
                    val animatedValue = mValueAnimator!!.animatedValue as Float
                    //处理每个粒子的状态
                    particle.advance(animatedValue, mEndValue)
                    val alpha = particle.alpha
                    //注意第二个参数和第三个参数，它是基于左上角的坐标
                    //alpha大于0才可见
                    if (alpha > 0f) {
                        // For example, an alpha of 0.5 gives a paint alpha of 127 after
                        // truncation.
                        mPaint!!.alpha = (255 * alpha).toInt()
                        val bitmap = icons[particle.i]!!
                        canvas.drawBitmap(bitmap, particle.cx, particle.cy, mPaint)
                    }
                }
                invalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
