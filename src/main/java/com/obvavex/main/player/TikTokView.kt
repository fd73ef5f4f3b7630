/*
 * Drives a full-screen video controller overlay that shows a thumbnail, a play button and a
 * draggable seek bar mirrored by a thin progress bar. The player connects through attach, then
 * calls setProgress on every tick and onPlayStateChanged when playback changes. While the user
 * drags the seek bar, mIsDragging makes setProgress ignore ticks so the thumb is not pulled back;
 * releasing seeks the player and restarts progress updates. A tap with movement under the touch
 * slop counts as a click and, when the play button is showing, notifies OnClickPauseListener.
 */
package com.obvavex.main.player

import android.content.Context
import android.view.LayoutInflater
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import com.obvavex.main.databinding.HomeLayoutTiktokControllerBinding
import kotlin.math.abs
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.util.PlayerUtils

class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    /**
     * Set by attach and null before it; every use goes through ?. so calls made earlier do
     * nothing.
     */
    var mControlWrapper: ControlWrapper? = null
    private var mIsDragging = false
    private var mStartX = 0
    private var mStartY = 0
    private val binding by lazy {
        HomeLayoutTiktokControllerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    /**
     * Seek bar value at the previous drag step, compared with the next one to tell the drag
     * direction.
     */
    private var currentProgress = -1
    private var mScaledTouchSlop = 0
    var onClickPauseListener: OnClickPauseListener?=null

    init {
        mControlWrapper?.startProgress()
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // A duration of 1 stands for "no controller attached"
                val duration = mControlWrapper?.duration ?: 1L
                if (!fromUser || duration == 1L) {
                    return
                }
                // Maps the bar value to milliseconds in Long arithmetic, e.g. progress 250 of max
                // 1000 on a 60000 ms video gives 15000 ms.
                val newPosition: Long =
                    progress * duration / binding.seekBar.max
                binding.currTime.text = PlayerUtils.stringForTime(newPosition.toInt())
                // Selected when the value went down since the last step, so the tip can show a
                // backward state.
                binding.ivTip.isSelected = if (currentProgress > progress) true else false
                currentProgress = progress;
                binding.progressBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                currentProgress = seekBar?.progress ?: 0
                binding.llTip.visibility = VISIBLE
                mIsDragging = true
                mControlWrapper?.stopProgress()
                mControlWrapper?.stopFadeOut()
            }

            // Only the tip is hidden when the duration is 1, which covers a missing controller.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.llTip.visibility = GONE
                val duration: Long = mControlWrapper?.duration ?: 1L
                if (duration == 1L) {
                    return
                }
                // Uses the same formula as the drag preview, so the seek lands on the time the
                // user saw.
                val newPosition = seekBar!!.progress * duration / binding.seekBar.max
                mControlWrapper?.seekTo(newPosition)
                mIsDragging = false
                mControlWrapper?.startProgress()
                mControlWrapper?.startFadeOut()
            }
        })
    }

    /**
     * ACTION_DOWN returns true so this view keeps getting the rest of the gesture, including
     * ACTION_UP.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {

            MotionEvent.ACTION_DOWN -> {
                mStartX = event.x.toInt()
                mStartY = event.y.toInt()
                return true
            }

            MotionEvent.ACTION_UP -> {
                val endX = event.x.toInt()
                val endY = event.y.toInt()
                val distanceX: Int = abs(endX - mStartX)
                val distanceY: Int = abs(endY - mStartY)
                // Both axes must stay under the slop, e.g. with a slop of 16 a move of 5 by 3 px
                // is a tap and 20 by 0 is not.
                if (distanceX < mScaledTouchSlop && distanceY < mScaledTouchSlop) {
                    performClick()
                    if (binding.playBtn.visibility == VISIBLE) {
                        onClickPauseListener?.onPause()
                    }
                }
            }
        }
        return false
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    /**
     * The seek bar and progress bar are always shown or hidden together.
     */
    fun hideProgress(hide: Boolean) {
        binding.seekBar.visibility = if (hide) GONE else VISIBLE
        binding.progressBar.visibility = if (hide) GONE else VISIBLE
    }
    
    fun hidePlayBtn(hide: Boolean){
        binding.playBtn.visibility = if (hide) GONE else VISIBLE
    }

    override fun onPlayStateChanged(playState: Int) {
        // 0 shows the thumbnail, 1 dims and grows it over 3 s and then restores it, 3 restarts
        // progress and fades it out over 200 ms, 4 hides it and shows an unselected play button;
        // other values change nothing.
        when (playState) {
            0 -> binding.ivThumb.visibility = VISIBLE
            1 -> binding.ivThumb.let {
                it.animate().alpha(0.3f)
                    .scaleX(1.1f).scaleY(1.1f)
                    .withEndAction {
                        it.animate().alpha(1f)
                            .scaleX(1f).scaleY(1f)
                            .start()
                    }
                    .setDuration(3000)
                    .start()
            }
            3 -> {
                mControlWrapper?.startProgress()
                binding.ivThumb.animate().alpha(0.1f)
                    .withEndAction { binding.ivThumb.visibility = GONE }
                    .setDuration(200)
                    .start()
                binding.playBtn.visibility = GONE
                binding.playBtn.isSelected = true
            }
            4 -> binding.run {
                ivThumb.visibility = GONE
                playBtn.visibility = VISIBLE
                playBtn.isSelected = false
            }
            else -> {}
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
        if (mIsDragging) {
            return
        }
        // A duration of zero or less disables seeking, but the time labels are still updated.
        if (duration > 0) {
            binding.seekBar.isEnabled = true
            // The 1.0 factor forces floating-point math, e.g. position 30000 of duration 120000
            // with max 1000 gives 250 and not 0.
            val pos = (1.0 * position / duration * binding.seekBar.max).toInt()
            binding.seekBar.progress = pos
            binding.progressBar.progress = pos
        } else {
            binding.seekBar.isEnabled = false
        }

        mControlWrapper?.bufferedPercentage
        binding.currTime.text = PlayerUtils.stringForTime(position)
        binding.totalTime.text = PlayerUtils.stringForTime(duration)
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    /**
     * Called when a tap lands while the play button is visible.
     */
    interface OnClickPauseListener {
        fun onPause()
    }

}
