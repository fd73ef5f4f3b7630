/*
 * Plays one voice clip through MediaManager and shows its play state: a play icon, a wave
 * animation, an optional background animation and a label of seconds left. The host calls init
 * with a URL and duration, and it can restore a clip that is already playing or paused. Tapping
 * the content starts playback, or pauses and resumes it. Once MediaManager reports a start, a
 * CountDownTimer ticks every 500 ms, writing the remaining milliseconds into the shared
 * currentMills and the label. The timer finishing, a stop, an error or removing a child all lead
 * to onStop, which resets the view to show the full length.
 */
package com.obvavex.base.view.voice

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.obvavex.base.R
import com.obvavex.base.components.AudioListener
import com.obvavex.base.components.MediaManager
import com.obvavex.base.databinding.ViewTrendVoiceBinding
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.StringUtil
import kotlin.math.ceil

class TrendVoiceView : LinearLayout { // 播放语音view
    companion object {
        const val fromPlantMatchExtend = 1
        const val fromMatchScene = 2
        /**
         * Kept in the companion, so every instance reads and writes the same
         * remaining-milliseconds value; init uses it to redraw a view that is rebound while audio
         * plays.
         */
        internal var currentMills: Long = 0
        private val minWidth = Contexts.dip2px(76f)
    }

    internal val binding = ViewTrendVoiceBinding.inflate(LayoutInflater.from(context), this)

    private var audioUrl = ""
    private var from = 0
    private var playing = false
    internal var countDownTimer: CountDownTimer? = null
    private var showDelete = false
    private var showRestart = false
    private var isBgAnimStart = false // 背景动画是否在运行

    private var duration = 0
    private var audioLength = 0

    var maxWidth = 0
        get() {
            // Any stored value below minWidth, including the default 0, is replaced with three
            // fifths of the screen width on read, and that replacement is kept.
            if (field < minWidth) {
                field = Contexts.screenWidth * 3 / 5
            }
            return field
        }

    private var fixedWidth = false //是否固定宽度

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        audioUrl = ""
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.TrendVoiceView)
        maxWidth = a.getDimension(R.styleable.TrendVoiceView_maxWidth, 0f).toInt()
        fixedWidth = a.getBoolean(R.styleable.TrendVoiceView_fixedWidth, false)
        setShowDelete(a.getBoolean(R.styleable.TrendVoiceView_showDelete, false))
        setShowRestart(a.getBoolean(R.styleable.TrendVoiceView_showRestart, true))

        // While playing with time left, a running timer means audio is sounding, so the tap
        // pauses; a null timer means it is paused, so the tap resumes. Otherwise a tap starts
        // playback only when the URL is not blank.
        binding.llPlayContent.setOnClickListener {
            if (playing && currentMills > 0) {
                pause(countDownTimer != null)
            } else if (StringUtil.isNotTrimBlank(audioUrl)) {
                start()
            }
        }
        // Recycled only after every attribute has been read.
        a.recycle()
    }

    private fun setDuration(duration: Int) {
        // Values above 1000 are rounded up to whole seconds, e.g. 2300 gives 3 and audioLength
        // 3000; smaller values are kept as seconds, e.g. 15 gives audioLength 15000.
        val value = if (duration > 1000) {
            //不是整秒的话，加1秒
            ceil((duration / 1000f)).toInt()
        } else {
            duration
        }
        this.duration = value
        this.audioLength = value * 1000
        // A view narrower than minWidth, such as one not yet laid out with width 0, wraps its
        // content and gives the inner content minWidth.
        if (width < minWidth) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.llPlayContent.layoutParams.width = minWidth
            requestLayout()
        }
    }

    private fun setShowDelete(showDelete: Boolean) {
        this.showDelete = showDelete
        if (showDelete) {
            binding.btnPlayDelete.visibility = View.VISIBLE
            binding.btnPlayDelete.setOnClickListener {
                MediaManager.stopAudio()
                visibility = View.GONE
                listener?.onDelete()
            }
        } else {
            binding.btnPlayDelete.visibility = View.GONE
        }
    }

    private fun setShowRestart(showRestart: Boolean) {
        this.showRestart = showRestart
        if (showRestart) {
            binding.btnPlayInit.visibility = View.VISIBLE
            binding.btnPlayInit.setOnClickListener {
                start()
            }
        } else {
            binding.btnPlayInit.visibility = View.GONE
        }
    }

    private fun setBgAnimStart(start: Boolean) {
        // Only fromMatchScene views animate the background; if the background is not an
        // AnimationDrawable, the cast gives null and nothing runs.
        if (from == fromMatchScene) {
            isBgAnimStart = start
            val animDrawable = binding.llPlayContent.background as? AnimationDrawable
            if (start) {
                animDrawable?.start()
            } else {
                animDrawable?.stop()
            }
        }
    }

    fun init(
        audioUrl: String?,
        duration: Int,
        from: Int = 0,
        playing: Boolean = false,
        isPaused: Boolean = false,
        listener: Listener? = null
    ) {
        visibility = View.VISIBLE
        this.from = from
        this.playing = playing
        this.audioUrl = audioUrl ?: ""
        setDuration(duration)
        this.listener = listener
        if (playing) {
            // Shows the seconds left from the shared currentMills, then matches the timer to the
            // requested state: it pauses a running timer, or resumes from currentMills when no
            // timer exists.
            binding.tvPlayLength.text = "${ceil((currentMills / 1000f)).toInt()}s"
            if (isPaused && countDownTimer != null) {
                pause(true)
            } else if (!isPaused && countDownTimer == null) {
                pause(false)
            }
        } else {
            onStop()
        }
    }

    private fun start() {
        MediaManager.playAudio(audioUrl, listener = object : AudioListener() {
            override fun onStart() {
                playing = true
                this@TrendVoiceView.listener?.onStart()
                binding.ivPlayStart.isSelected = true
                (binding.ivPlayWave.drawable as AnimationDrawable).start()
                // start counting down
                startCountDown(audioLength.toLong())
                setBgAnimStart(true)
            }

            override fun onStop(isInterrupt: Boolean) {
                // Clearing the shared counter first stops a later init from restoring a stale
                // position.
                currentMills = 0
                this@TrendVoiceView.onStop()
            }

            override fun onError(e: Exception?) {
                currentMills = 0
                this@TrendVoiceView.onStop()
            }

        }, isNeedLoading = audioLength >= 60000)
    }

    internal fun onStop() {
        playing = false
        listener?.onStop()
        // cancel countdown
        countDownTimer?.cancel()
        countDownTimer = null
        binding.ivPlayStart.isSelected = false
        (binding.ivPlayWave.drawable as AnimationDrawable).stop()
        // The label goes back to the full length, e.g. audioLength 3000 shows "3s".
        binding.tvPlayLength.text = "${ceil((audioLength / 1000f)).toInt()}s"
        setBgAnimStart(false)
    }

    /**
     * CountDownTimer cannot be resumed, so the old one is always dropped and a resume builds a new
     * one from currentMills, which keeps one timer at most.
     */
    private fun pause(pause: Boolean) {
        // cancel countdown
        countDownTimer?.cancel()
        countDownTimer = null
        listener?.onPause(pause)

        if (!pause) {
            startCountDown(currentMills)
        }
        binding.ivPlayStart.isSelected = !pause
        if (pause) {
            (binding.ivPlayWave.drawable as AnimationDrawable).stop()
        } else {
            (binding.ivPlayWave.drawable as AnimationDrawable).start()
        }
        MediaManager.pauseAudio(pause)
        setBgAnimStart(!pause)
    }

    private fun startCountDown(millsInFuture: Long) {
        currentMills = millsInFuture
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millsInFuture, 500L) {
            override fun onTick(millisUntilFinished: Long) {
                // Once the hosting activity is no longer running, the timer is cancelled and the
                // label is left as it is.
                if (Contexts.isActivityRunning(context)) {
                    // Under 500 ms left counts as 0, so the label shows "0s" and not a rounded-up
                    // "1s"; e.g. 1400 shows ceil(1.4) = "2s".
                    currentMills = if (millisUntilFinished < 500) 0 else millisUntilFinished
                    binding.tvPlayLength.text = "${ceil((currentMills / 1000f)).toInt()}s"
                } else {
                    countDownTimer?.cancel()
                }
            }

            override fun onFinish() {
                this@TrendVoiceView.onStop()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Runs when a child is removed from this layout. It clears the URL and length so that onStop
     * shows "0s".
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        audioLength = 0
        audioUrl = ""
        onStop()
    }

    var listener: Listener? = null

    /**
     * Every callback does nothing by default, so a subclass overrides only the events it needs.
     */
    abstract class Listener {
        open fun onStart() {}
        open fun onStop() {}
        open fun onPause(pause: Boolean) {}
        open fun onDelete() {}
    }
}
