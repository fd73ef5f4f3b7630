/*
 * Plays a list of bitmaps as a frame animation that schedules its own steps inside a Drawable.
 * Frames come either from an XML animation list of resource ids (loadFromXml) or from an assets
 * folder sampled at fixed 50 ms steps (loadFromAssetDir). Both loaders fill drawableItems and
 * decode frame 0 into mFirstBitmap. start() shows frame 0; from then on, setFrame decodes the
 * frame, invalidates and schedules run(), and run() calls nextFrame to pick the next index.
 * Playback loops forward, or ping-pongs when isReverseModel is set, until totalTimes passes are
 * used, while setVisible pauses and resumes this loop.
 */
package com.obvavex.base.view.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.annotation.XmlRes

import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil
import org.xmlpull.v1.XmlPullParser
import kotlin.math.max

/**
 * totalTimes is the number of passes to play, and in reverse mode each forward sweep and each
 * backward sweep counts as one pass. repeatDelay is added to the hold time of a turning-point
 * frame.
 */
class XFrameDrawable(
    var totalTimes: Int,
    var repeatDelay: Int = 0,
    var isReverseModel: Boolean = false
) : Drawable(), Runnable, Animatable {

    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        isDither = true
    }
    /**
     * Frames in play order, where the list index is the frame number.
     */
    internal val drawableItems = mutableListOf<DrawableItem>()
    /**
     * True only while a run() callback is scheduled; every cancel path clears it through the
     * unscheduleSelf override.
     */
    private var mRunning: Boolean = false
    private var mStarted: Boolean = false
    private var mCurFrame: Int = 0
    /**
     * True while sweeping from higher indices towards 0.
     */
    private var isInversion = false
    private var mNextBitmap: Bitmap? = null
    /**
     * start() sets this to 1 for the first pass, and each wrap or turn adds one.
     */
    private var mCurrTimes = 0
    private val finished get() = mCurrTimes >= totalTimes
    private val totalFrame get() = drawableItems.size

    /**
     * Frame 0, decoded at load time; it is drawn until a frame bitmap exists and gives the
     * intrinsic size.
     */
    var mFirstBitmap: Bitmap? = null
    var listener: Listener? = null

    /**
     * Negative values are ignored and larger ones wrap, e.g. 7 with 3 frames stores index 1.
     */
    fun showFrame(value: Int) {
        if (totalFrame > 0 && value >= 0) {
            mCurFrame = value % totalFrame
            invalidateSelf()
        }
    }

    override fun start() {
        if (!mRunning && totalFrame > 0) {
            mStarted = true
            mCurrTimes = 0
            isInversion = false
            mCurrTimes++
            val reverse = totalFrame > 1 || !finished
            setFrame(0, reverse)
        }
    }

    override fun stop() {
        mStarted = false
        mCurFrame = 0
        isInversion = false
        // Marks all passes as used, so finished reads true afterwards.
        mCurrTimes = totalTimes
        unscheduleSelf(this)
    }

    fun clear() {
        stop()
        drawableItems.clear()
    }

    override fun isRunning(): Boolean = mRunning

    override fun run() {
        nextFrame()
    }

    /**
     * Overridden so that stop(), pausing on hide and the final frame all clear mRunning before the
     * pending run() is removed.
     */
    override fun unscheduleSelf(what: Runnable) {
        mRunning = false
        super.unscheduleSelf(what)
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        val changed = super.setVisible(visible, restart)
        // Hiding the drawable, or any call before start(), cancels the pending step.
        if (visible && mStarted) {
            if (restart || changed) {
                if (isReverseModel) {
                    if (restart) start() // 立即重新开始
                    else if (!mRunning && !isInversion && mCurFrame >= totalFrame && !finished) {
                        isInversion = true
                        setFrame(totalFrame - 1, true)
                    } else if (!mRunning && isInversion && mCurFrame < 0 && !finished) {
                        isInversion = false
                        setFrame(0, true)
                    } else if (!mRunning && mCurFrame in 0 until totalFrame) {
                        setFrame(mCurFrame, true) //继续播放之前的
                    }
                } else {
                    // Hiding clears mRunning, so showing again with passes left restarts at 0.
                    // Only in the last pass does it resume at mCurFrame.
                    val startFromZero = restart || (!mRunning && !finished) || mCurFrame >= totalFrame
                    setFrame(if (startFromZero) 0 else mCurFrame, true)
                }
            }
        } else unscheduleSelf(this)
        return changed
    }

    private fun setFrame(frame: Int, runNext: Boolean) {
        // An out-of-range index ends playback, as after clear() empties the list.
        if (frame >= totalFrame || frame < 0) {
            stop()
            return
        }
        mCurFrame = frame
        // The bitmap is decoded here, before any delay, so draw() already shows the new frame,
        // the last one too; resource id takes priority over the assets path.
        if (totalFrame > mCurFrame) {
            val drawableItem = drawableItems[mCurFrame]
            mNextBitmap = when {
                drawableItem.resId > 0 -> Contexts.getBitmap(drawableItem.resId)
                drawableItem.assetsPath.isNotBlank() -> Contexts.getBitmap(drawableItem.assetsPath)
                else -> null
            }
        }
        invalidateSelf()
        if (runNext) {
            mRunning = true
            // A backward step holds for the duration of the item below it, e.g. frame 2 uses item
            // 1's duration, and frame 0 uses its own.
            var duration = drawableItems[if (isInversion) max(frame - 1, 0) else frame].duration.toLong()
            // The turning points (the last index, or index 0 while going backward) hold longer by
            // repeatDelay.
            if ((frame == 0 && isInversion) || frame == totalFrame - 1) duration += repeatDelay
            scheduleSelf(this, SystemClock.uptimeMillis() + duration)
        } else {
            mStarted = false
            unscheduleSelf(this)
        }
    }

    private fun nextFrame() {
        if (isInversion) {
            var nextFrame = mCurFrame - 1
            // Backward playback ends once the next index reaches 0 after the last round; that
            // frame is shown and playback stops there.
            val isLastFrame = finished && nextFrame <= 0
            when {
                isLastFrame -> listener?.onAnimEnd()
                nextFrame < 0 -> {
                    // Only reached while passes remain; the sweep turns forward at index 1,
                    // skipping a second showing of frame 0.
                    isInversion = false
                    mCurrTimes++
                    nextFrame = 1
                }
            }
            setFrame(nextFrame, !isLastFrame)
        } else {
            var nextFrame = mCurFrame + 1
            // The end is announced one step early: with all rounds used, the step onto the last
            // index shows that frame and stops playback there.
            val isLastFrame = finished && nextFrame >= totalFrame - 1
            when {
                isLastFrame -> listener?.onAnimEnd()
                nextFrame >= totalFrame -> {
                    mCurrTimes++
                    nextFrame = if (isReverseModel) max(totalFrame - 2, 0) else 0
                    if (isReverseModel) isInversion = true
                }
            }
            setFrame(nextFrame, !isLastFrame)
        }
    }

    override fun draw(canvas: Canvas) {
        when {
            // The bitmap is stretched to the drawable's bounds.
            mNextBitmap != null -> canvas.drawBitmap(mNextBitmap!!, null, bounds, mPaint)
            mFirstBitmap != null -> canvas.drawBitmap(mFirstBitmap!!, null, bounds, mPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun getIntrinsicWidth(): Int {
        // Stays 0 until a loader has decoded frame 0.
        return mFirstBitmap?.width ?: 0
    }

    override fun getIntrinsicHeight(): Int {
        return mFirstBitmap?.height ?: 0
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    /**
     * 从xml加载
     */
    fun loadFromXml(@XmlRes xmlRes: Int) {
        // Only a running animation is cleared first, so otherwise new items are added after any
        // already loaded.
        if (isRunning) {
            clear()
        }
        val res = Contexts.getContext().resources.getXml(xmlRes)
        try {
            var e = res.eventType
            var section: DrawableItem? = null
            while (e != XmlPullParser.END_DOCUMENT) {
                when (e) {
                    XmlPullParser.START_TAG -> {
                        if (res.name == "animation-list") {
                            for (i in 0 until res.attributeCount) {
                                if (res.getAttributeName(i) == "oneshot") {
                                }
                            }
                        } else if (res.name == "item") {
                            var resId = 0
                            var duration = 0
                            for (i in 0 until res.attributeCount) {
                                if (res.getAttributeName(i) == "drawable") {
                                    val attribute = res.getAttributeValue(i)
                                    // Reference values are read as a leading marker character plus
                                    // a number, and the number is parsed as the resource id.
                                    resId = attribute.substring(1).toInt()
                                } else if (res.getAttributeName(i) == "duration") {
                                    duration = res.getAttributeIntValue(i, -1)
                                }
                            }
                            // Items without a positive id and duration are dropped.
                            if (resId > 0 && duration > 0) {
                                if (section == null) drawableItems.add(DrawableItem(resId, duration))
                                else section.addChild(DrawableItem(resId, duration))
                            }
                        } else if (res.name == "section") {
                            // Items until the closing section tag are collected as children. A
                            // section with no repeatCount attribute keeps the default of 0 and
                            // adds nothing.
                            section = DrawableItem()
                            for (i in 0 until res.attributeCount) {
                                if (res.getAttributeName(i) == "repeatCount") section.repeatCount =
                                    res.getAttributeIntValue(i, 1)
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        if (res.name == "section") {
                            section?.apply {
                                // Children are appended repeatCount times, e.g. A,B with
                                // repeatCount 3 gives A,B,A,B,A,B.
                                if (!children.isNullOrEmpty() && repeatCount > 0) {
                                    (0 until repeatCount).forEach { _ -> drawableItems.addAll(children!!) }
                                }
                            }
                            section = null
                        }
                    }
                    else -> {
                    }
                }
                e = res.next()
            }
        } catch (e: Exception) {
            // Parsing stops at the first error; items added so far are kept.
            e.printStackTrace()
        } finally {
            res.close()
        }
        if (totalFrame > 0) {
            // Frame 0 is decoded by resource id here, since XML items never carry an assets path.
            mFirstBitmap = Contexts.getBitmap(drawableItems[0].resId)
            invalidateSelf()
        }
    }

    /**
     * 使用assets资源加载
     *
     * 资源文件夹名称，必须全部是数字序号命名，每张图片的时长都一样
     */
    fun loadFromAssetDir(dirPath: String, totalDuration: Int, listener: Listener) {
        this.listener = listener
        // Listing and frame selection run in onBackground; the result is handed to onUiCallback.
        CommUtil.runOnWorkThread(object : BackgroundWork<Boolean> {
            override fun onBackground(): Boolean {
                val assetManager = Contexts.getContext().resources.assets
                try {
                    val dirs = assetManager.list(dirPath)
                    if (dirs != null && dirs.size > 1) {
                        // Sorting by name length puts "2" before "10" for numeric names, since
                        // names of equal length keep their listed order.
                        dirs.sortBy { it.length }
                    }
                    if (dirs == null || dirs.isEmpty()) return true

                    /**
                     * 所有帧时长一致，跳过的文件记入日志，待删除
                     */
                    val temp = mutableListOf<String>()
                    // Each file's share of totalDuration; every kept frame is shown for 50 ms
                    // instead.
                    val oneDura = totalDuration / dirs.size
                    val miniDura = 50
                    dirs.forEachIndexed { index, item ->
                        if (oneDura * index >= miniDura * drawableItems.size) {
                            val drawableItem = DrawableItem(duration = miniDura)
                            drawableItem.assetsPath = dirPath + "/" + item
                            drawableItems.add(drawableItem)
                        } else temp.add(item)
                    }
                    if (temp.isNotEmpty()) {
                        val tempStr = StringUtil.combine(temp.toTypedArray(), "\n")
                        CommUtil.log(
                            "XFrameDrawable --->", "资源总数：${dirs.size}" +
                                    ", 无用资源总数：${temp.size}, 待删除：\n${tempStr}\n"
                        )
                    }
                    return true
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Failure is passed to onLoaded as false; any items already added stay.
                    return false
                }
            }

            // Runs after onBackground and decodes frame 0 from its assets path. It then reports to
            // whichever listener is set at that moment.
            override fun onUiCallback(data: Boolean) {
                CommUtil.log(
                    "XFrameDrawable",
                    "资源加载完毕，加载数量：${totalFrame}"
                )
                if (totalFrame > 0) {
                    mFirstBitmap = Contexts.getBitmap(drawableItems[0].assetsPath)
                    invalidateSelf()
                }
                this@XFrameDrawable.listener?.onLoaded(data)
            }
        })
    }


    /**
     * A frame is either a resource id or an assets path, with the id taking priority in setFrame.
     * repeatCount and children serve only to group section items while parsing XML.
     */
    class DrawableItem(
        val resId: Int = 0,
        var duration: Int = 0
    ) {

        var repeatCount = 0
        var assetsPath = ""
        var children: MutableList<DrawableItem>? = null

        fun addChild(child: DrawableItem) {
            if (children == null) children = mutableListOf()
            children?.add(child)
        }
    }

    /**
     * onAnimEnd fires as the final frame is about to be shown, not after its duration.
     */
    interface Listener {
        fun onLoaded(success: Boolean)
        fun onAnimEnd()
    }

}
