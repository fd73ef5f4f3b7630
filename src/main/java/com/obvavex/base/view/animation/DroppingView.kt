/*
 * Animates bitmaps falling from just above the top of the view to past its bottom. Starting loads
 * the bitmaps, either from resource ids or from one image URL through Glide. A CountDownTimer then
 * adds config.batch items every config.period ms for config.totalTime ms. Meanwhile a long
 * ValueAnimator acts as a frame clock: each frame moves every running item by the elapsed time and
 * invalidates. Items that pass the bottom move from runningItems to endItems, where later items
 * with the same resId reuse them; stopSelf cancels both timers and empties both lists.
 */
package com.obvavex.base.view.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.AnimStatusCallback
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.library.Contexts

import kotlin.random.Random

/**
 * 掉落动画
 *
 * 落出屏幕底部的元素放入回收集合，生成新元素时优先复用相同资源的回收元素并重置其属性
 */
class DroppingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BasePlayerView(context, attrs, defStyleAttr) {
    /**
     * Items currently falling; each frame moves them and onDraw draws them.
     */
    private val runningItems = arrayListOf<DroppingItem>()
    /**
     * Pool of items that fell past the bottom, kept for reuse by generateItems.
     */
    private val endItems = arrayListOf<DroppingItem>()
    //利用属性动画的数值效果
    private val positionAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val paint = Paint()
    private lateinit var config: AnimationParams.DroppingConfig
    companion object {
        private const val minSize = 0.3f
        private const val maxSize = 0.8f
        /**
         * Companion fields, so every DroppingView instance shares them; they start from the screen
         * size and onMeasure overwrites them with the view size.
         */
        private var maxWidth = 0

        private var maxHeight = 0

        private fun getMaxWidth(): Int {
            if (maxWidth == 0) {
                maxWidth = Contexts.getScreenWidth()
            }
            return maxWidth
        }

        private fun getMaxHeight(): Int {
            if (maxHeight == 0) {
                maxHeight = Contexts.getScreenHeight()
            }
            return maxHeight
        }
    }

    /**
     * 上次播放的时间
     */
    private var lastDrawTime = 0L

    /**
     * Bitmaps keyed by resource id; a URL-loaded image is stored under key 0, which matches the
     * resId 0 that generateItems picks when resIds is empty.
     */
    private val bitmaps = mutableMapOf<Int, Bitmap>()

    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.isAntiAlias = true
        initAnimator()
    }

    private var countDownTimer: CountDownTimer? = null

    private fun isRunning(): Boolean {
        return Contexts.isActivityRunning(context) && isAttachedToWindow
    }

    private fun initAnimator() {
        positionAnimator.interpolator = LinearInterpolator()
        // The duration only limits how long frames keep arriving; movement uses the wall-clock
        // delta, not the animated value.
        positionAnimator.duration = 100000L
        positionAnimator.addUpdateListener {
            if (isRunning()) {
                //两次调用时间经历的时间
                val now = System.currentTimeMillis()
                // Seconds since the previous frame, e.g. 16 ms gives 0.016.
                val d = ((now - lastDrawTime) / 1000.0f)
                val remove = arrayListOf<DroppingItem>()
                runningItems.forEach {
                    it.update(d)
                    val end = it.startY
                    if (end > getMaxHeight()) {
                        endItems.add(it)
                    }
                    if (end > getMaxHeight()) {
                        remove.add(it)
                    }
                }
                runningItems.removeAll(remove)
                lastDrawTime = now
                invalidate()
                // The animation also stops if every item falls out between timer ticks, even
                // before totalTime has passed.
                if (this.runningItems.isEmpty()) {
                    stopSelf()
                }
            } else {
                stopSelf()
            }
        }
    }

    override fun start(params: AnimationParams, statusCallback: AnimStatusCallback?) {
        super.start(params, statusCallback)
        val config = params.droppingConfig
        if (config == null) {
            stopSelf()
        } else {
            start(config)
        }
    }

    /**
     * 启动动画（可在外部直接调用，不用经过策略）
     */
    fun start(config: AnimationParams.DroppingConfig) {
        this.config = config
        playDropping()
    }

    private fun playDropping() {
        // Any context that is not a BaseActivity ends the animation at once.
        val activity = context as? BaseActivity ?: return stopSelf()
        if (!activity.isRunning() || activity.glideRequests == null) {
            stopSelf()
            return
        }
        val resIds = config.resIds
        if (resIds.isNullOrEmpty()) {
            val imgUrl = config.imgUrl
            if (imgUrl.isNullOrBlank()) {
                stopSelf()
                return
            }
            // The listener returns true from both callbacks, so Glide treats the result as handled
            // and the empty CustomTarget gets nothing; play() starts from the listener.
            activity.glideRequests!!.asBitmap().load(config.imgUrl).listener(object: RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    stopSelf()
                    return true
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    bitmaps[0] = resource
                    play()
                    return true
                }
            }).into(object: CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                }

            })
            return
        }
        // Only ids not yet cached are decoded, so the cache persists across restarts of the same
        // view.
        resIds.forEach { resId ->
            if (bitmaps[resId] == null) {
                bitmaps[resId] = Contexts.getBitmap(resId)
            }
        }
        play()
    }

    private fun play() {
        // For example, totalTime 5000 and period 500 give about ten ticks, each adding a batch;
        // onFinish adds nothing more.
        countDownTimer = object : CountDownTimer(config.totalTime, config.period) {
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!isRunning()) {
                    stopSelf()
                } else {
                    generateItems()
                }
            }
        }
        generateItems()
        countDownTimer!!.start()
        // Set right before the animator starts, so the first frame delta covers only the startup
        // time.
        lastDrawTime = System.currentTimeMillis()
        positionAnimator.start()
    }

    /**
     * 创建动画元素或复用元素
     */
    private fun generateItems() {
        repeat(config.batch) {
            //声明变量
            val rotation = false
            val resId: Int = if (config.resIds.isNullOrEmpty()) {
                0
            } else {
                config.resIds!![Random.nextInt(config.resIds!!.size)]
            }
            //构建动画对象或复用对象（修改其属性且清除该对象原有动画）
            var item = endItems.firstOrNull { item ->
                item.resId == resId
            }
            // A new item is built only when no pooled item has this resId; bitmaps[resId] must
            // already be loaded.
            if (item == null) {
                item = DroppingItem(bitmaps[resId]!!, resId, config.speed, config.speedRange, rotation)
            } else {
                endItems.remove(item)
            }
            // Both new and reused items get fresh random size, position and speed here.
            item.init()
            runningItems.add(item)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Because these are companion fields, the measured size becomes the fall and spawn bounds
        // for all instances.
        maxWidth = measuredWidth
        maxHeight = measuredHeight
    }

    override fun onDraw(canvas: Canvas) {
        if (runningItems.isEmpty()) {
            super.onDraw(canvas)
        } else {
            //重置矩阵
            matrix.reset()
            runningItems.forEach {
                //实质一直使用的都是同一个矩阵进行变化
                it.draw(canvas, matrix, paint)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopSelf()
    }

    override fun stopSelf() {
        // The stopped flag prevents repeat cleanup when stopSelf runs several times, e.g. from
        // detach and then from an animator frame.
        if (!stopped) {
            positionAnimator.cancel()
            countDownTimer?.cancel()
            this.runningItems.clear()
            this.endItems.clear()
        }
        super.stopSelf()
    }

    /**
     * 单个动画元素
     */
    class DroppingItem (val bitmap: Bitmap, val resId: Int = 0, private val speed: Int, private val speedRange: Int, private val isRotation: Boolean = true) {
        /**
         * 旋转角度，顺时针
         */
        private var angle = 0f

        /**
         * 旋转速度
         */
        private var angleSpeed = 0f

        /**
         * 最终速度
         */
        private var newSpeed = 0f

        private var scaleRate = 0f
        private var xOffset = 0
        private var yOffset = 0
        private var startX = 0f

        var startY = 0f

        fun init() {
            scaleRate = Random.nextFloat()
            // Values outside 0.3 to 0.8 fall back to 0.8; for example 0.1 becomes 0.8, while 0.5
            // stays 0.5.
            if (scaleRate < minSize || scaleRate > maxSize) {
                scaleRate = 0.8f
            }
            // Half of the pixels that scaling removes, e.g. width 100 at scale 0.5 gives 25.
            xOffset = ((bitmap.width * (1 - scaleRate)) / 2).toInt()
            yOffset = ((bitmap.height * (1 - scaleRate)) / 2).toInt()
            val w = if (getMaxWidth() - bitmap.width + xOffset > 0) {
                getMaxWidth() - bitmap.width + xOffset
            } else {
                1
            }
            // With screen width 1080, bitmap width 100 and xOffset 25, w is 1005, so startX falls
            // in [25, 1030).
            startX = Random.nextInt(w) + .0f + xOffset
            // Places the item above the top edge, shifted down by up to yOffset.
            startY = Random.nextInt(yOffset) + .0f - bitmap.height
            // Speed in pixels per second, raised by a random extra of up to speedRange.
            newSpeed = speed + (Random.nextFloat() * speedRange)
            if (isRotation) {
                angle = Random.nextFloat() * 180f - 90f
                angleSpeed = Random.nextFloat() * 90f - 45f
            }
        }

        fun update(s: Float) {
            //单次位移上限为150
            var space = newSpeed * s
            // Caps the move per frame, e.g. speed 300 after a 0.6 s stall gives 180, which is cut
            // to 150.
            if (space > 150f) {
                space = 150f
            }
            val bottomSpeed = space
            startY += bottomSpeed
            angle += angleSpeed * s
        }

        fun draw(canvas: Canvas, matrix: Matrix, paint: Paint) {
            //先置位到初始位置
            matrix.setTranslate(0f, 0f)
            if (isRotation) {
                //按角度旋转
                matrix.postRotate(angle)
            }
            //按比例缩放
            matrix.postScale(scaleRate, scaleRate)
            // Rotation and scale act around the origin before this translation, so startX and
            // startY place the scaled bitmap's top-left corner.
            matrix.postTranslate(startX, startY)
            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, matrix, paint)
            }
        }
    }
}
