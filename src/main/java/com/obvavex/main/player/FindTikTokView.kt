/*
 * Overlay for one short video in the discovery feed, acting as a player control component. A tap
 * toggles play, and a seek bar with a mirrored progress bar lets the user scrub. After attach
 * supplies the ControlWrapper, the player pushes progress through setProgress and state through
 * onPlayStateChanged. While the user drags, mIsDragging blocks setProgress and the wrapper's
 * progress and fade-out runnables are paused; on release the video seeks and both restart.
 */
package com.obvavex.main.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import com.obvavex.main.databinding.HomeLayoutFindControllerBinding
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.util.PlayerUtils
import kotlin.math.abs

/**
 * 发现短视频流的播放处理
 */
class FindTikTokView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IControlComponent {

    private val binding: HomeLayoutFindControllerBinding by lazy {
        HomeLayoutFindControllerBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    private var mControlWrapper: ControlWrapper? = null

    /**
     * Last seek bar value seen during a drag; each new value is compared with it to set ivTip, and
     * it is reset at drag start.
     */
    private var currentProgress: Int = -1

    private var mStartX = 0
    private var mStartY = 0

    //手指是否在拖动
    private var mIsDragging = false

    private var mScaledTouchSlop = 0

    init {
        //点击中间播放
        setOnClickListener { mControlWrapper?.togglePlay() }
        //开启进度更新
        mControlWrapper?.startProgress()
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop

        //用户拖动进度条
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // A missing wrapper falls back to 1, the value the check below treats as not
                // ready.
                val duration = mControlWrapper?.duration ?: 1L
                if (!fromUser || duration == 1L) {
                    //非用户拖动或者视频未准备完成
                    return
                }
                // Maps the bar position to playback time in Long math: with a max of 1000,
                // progress 250 and a 60000 ms duration, newPosition is 15000.
                val newPosition = progress * duration / binding.seekBar.max
                binding.currTime.text = PlayerUtils.stringForTime(newPosition.toInt())
                // ivTip is selected while the new value is smaller than the previous one, that is,
                // while dragging backwards.
                binding.ivTip.isSelected = currentProgress > progress
                currentProgress = progress
                binding.progressBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                currentProgress = seekBar?.progress ?: 0
                binding.llTip.visibility = View.VISIBLE
                mIsDragging = true
                //取消更新进度的runnable
                mControlWrapper?.stopProgress()
                //取消隐藏bottomContainer的runnable
                mControlWrapper?.stopFadeOut()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.llTip.visibility = View.GONE
                val duration = mControlWrapper?.duration ?: 1L
                if (duration == 1L) {
                    return
                }
                // seekBar is taken as non-null here; the same progress-to-time scaling as in
                // onProgressChanged gives the seek target.
                val newPosition = seekBar!!.progress * duration / binding.seekBar.max
                mControlWrapper?.seekTo(newPosition)
                mIsDragging = false
                //开始更新进度的runnable
                mControlWrapper?.startProgress()
                //开始隐藏bottomContainer的runnable
                mControlWrapper?.startFadeOut()
            }
        })
    }

    /**
     * ACTION_DOWN is consumed (true) so that the matching ACTION_UP arrives here. Movement under
     * the touch slop on both axes counts as a tap and runs the click listener that toggles play.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = event.x.toInt()
                mStartY = event.y.toInt();true
            }
            MotionEvent.ACTION_UP -> {
                val endx = event.x.toInt()
                val endy = event.y.toInt()
                if (abs(endx - mStartX) < mScaledTouchSlop && abs(endy - mStartY) < mScaledTouchSlop) {
                    performClick()
                }
                false
            }
            else -> false
        }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    /**
     * 播放状态变化时回调
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            // State 1 pulses the thumbnail: it fades to 0.3 alpha at 1.1 scale over 3000 ms, then
            // animates back to full size.
            1 -> {
                binding.ivThumb.animate().alpha(0.3f).scaleX(1.1f).scaleY(1.1f).withEndAction {
                    binding.ivThumb.animate().alpha(1f).scaleX(1f).scaleY(1f).start()
                }.setDuration(3000).start()
            }
            0 -> {
                binding.ivThumb.visibility = VISIBLE
            }
            // State 3 restarts progress updates and hides both the thumbnail and the play button;
            // state 4 shows only the play button.
            3 -> {
                mControlWrapper?.startProgress()
                binding.ivThumb.visibility = GONE
                binding.playBtn.visibility = GONE
            }
            4 -> {
                binding.apply {
                    ivThumb.visibility = GONE
                    playBtn.visibility = VISIBLE
                }
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {
        // Skipped while the user drags, so player updates do not fight the thumb position.
        if (mIsDragging) {
            return
        }
        if (duration > 0) {
            binding.seekBar.isEnabled = true
            // Scales the position to the bar range in double math: position 15000 of 60000 ms with
            // a max of 1000 gives 250.
            val pos = (1.0 * position / duration * binding.seekBar.max).toInt()
            binding.seekBar.progress = pos
            binding.progressBar.progress = pos
        } else {
            // A zero or negative duration disables scrubbing, but the time labels below are still
            // written.
            binding.seekBar.isEnabled = false
        }
        mControlWrapper?.bufferedPercentage
        //进度
        binding.currTime.text = PlayerUtils.stringForTime(position)
        binding.totalTime.text = PlayerUtils.stringForTime(duration)
    }



    override fun onLockStateChanged(isLocked: Boolean) {}
}
