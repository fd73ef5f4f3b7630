/*
 * Shows frame-by-frame animations in an image view by installing an XFrameDrawable loaded from
 * either an XML resource or an asset directory. The constructor reads duration, repeat, delay,
 * reverse and autoplay settings from styled attributes, then loads whichever source was given.
 * Playback controls act on the current drawable only when it is an XFrameDrawable and do nothing
 * otherwise. The old drawable is cleared before a new one replaces it, and again on detach.
 */
package com.obvavex.base.view.image

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.obvavex.base.R
import com.obvavex.base.library.Callback

class FrameImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var duration = 3000
    private var autoPlay = true
    private var totalTimes = 1
    private var repeatDelay = 0
    private var repeatReverse = false

    fun getTotalTimes() = totalTimes

    /**
     * Stores the count for drawables created later and also pushes it to the current one.
     */
    fun setTotalTimes(totalTimes: Int) {
        this.totalTimes = totalTimes
        (drawable as? XFrameDrawable)?.totalTimes = totalTimes
    }

    fun isRunning() : Boolean = (drawable as? XFrameDrawable)?.isRunning() == true

    fun showFrame(index: Int) {
        (drawable as? XFrameDrawable)?.showFrame(index)
    }

    fun start() {
        (drawable as? XFrameDrawable)?.start()
    }

    fun start(assetDir: String, onAnimEnd: Callback<Void>? = null) {
        loadFromAssetDir(assetDir, true, onAnimEnd)
    }

    fun start(xmlRes: Int) {
        loadFromXmlRes(xmlRes, true)
    }

    /**
     * Int.MAX_VALUE matches the constructor's value for endless repeats; the drawable is loaded
     * but not started.
     */
    fun configXmlRes(xmlRes: Int, totalTimes: Int = Int.MAX_VALUE) {
        setTotalTimes(totalTimes)
        loadFromXmlRes(xmlRes, false)
    }

    fun stop() {
        (drawable as? XFrameDrawable)?.stop()
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FrameImageView)
        val resId = array.getResourceId(R.styleable.FrameImageView_xmlRes, -1)
        val dir = array.getString(R.styleable.FrameImageView_assetDir)
        duration = array.getInteger(R.styleable.FrameImageView_totalDuration, 3000)
        repeatDelay = array.getInteger(R.styleable.FrameImageView_repeatDelay, 0)
        // The count excludes the first play: 0 gives totalTimes 1, and 2 gives 3.
        val times = array.getInteger(R.styleable.FrameImageView_repeatCount, 0)
        // A negative repeat count means repeat indefinitely
        setTotalTimes(if (times >= 0) times + 1 else Int.MAX_VALUE)
        autoPlay = array.getBoolean(R.styleable.FrameImageView_autoPlay, true)
        repeatReverse = array.getBoolean(R.styleable.FrameImageView_repeatReverse, false)
        // When both attributes are set, the XML resource wins; the -1 default fails this check.
        if (resId > 0) {
            loadFromXmlRes(resId, autoPlay)
        } else if (!dir.isNullOrBlank()) {
            loadFromAssetDir(dir, autoPlay)
        }
        array.recycle()
    }

    private fun loadFromXmlRes(resId: Int, autoPlay: Boolean) {
        (drawable as? XFrameDrawable)?.clear()
        // Delay and reverse are fixed here from attributes; only totalTimes can change later.
        val drawable = XFrameDrawable(totalTimes, repeatDelay, repeatReverse)
        drawable.loadFromXml(resId)
        setImageDrawable(drawable)
        if (autoPlay) {
            drawable.start()
        }
    }

    private fun loadFromAssetDir(dir: String, autoPlay: Boolean, onAnimEnd: Callback<Void>? = null) {
        val drawable = XFrameDrawable(totalTimes, repeatDelay, repeatReverse)
        drawable.loadFromAssetDir(dir, duration, object : XFrameDrawable.Listener {
            override fun onLoaded(result: Boolean) {
                // Loading reports back through this listener, so the swap happens only on success
                // and while attached; otherwise the current drawable stays.
                if (result && isAttachedToWindow) {
                    (this@FrameImageView.drawable as? XFrameDrawable)?.clear()
                    setImageDrawable(drawable)
                    if (autoPlay) {
                        drawable.start()
                    }
                }
            }

            override fun onAnimEnd() {
                // Callback<Void> carries no value, so null is passed.
                onAnimEnd?.onResult(null)
            }
        })
    }

    /**
     * Clears the current drawable once the superclass has finished its own detach handling.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (drawable as? XFrameDrawable)?.clear()
    }
}
