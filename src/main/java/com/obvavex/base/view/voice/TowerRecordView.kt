/*
 * Implements a record-and-preview widget whose single button moves through four negative status
 * constants. Each assignment to status runs a setter that updates the tip and time text, the
 * button images, the visibility of the delete/save rows and the two bar views, and starts or stops
 * the circular progress bar. It then passes the new value to callback. Button clicks pick the next
 * status from the current one. Save and delete both return to readyRecord, and save first calls
 * callbackSave. setData seeds the length and path, and playback runs through MediaManager, whose
 * listener returns the view to readyPlay.
 */
package com.obvavex.base.view.voice

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import com.gcssloop.widget.RCImageView
import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.obvavex.base.R
import com.obvavex.base.components.AudioListener
import com.obvavex.base.components.MediaManager
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.CommUtil
import kotlin.random.Random

class TowerRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passed to the progress bar as milliseconds, so a recording session runs for 180000 ms.
     */
    private val maxDuration = 180 // seconds
    /**
     * Held in milliseconds: getTime divides it by 1000, and startPlay compares it with 60000.
     */
    var voiceLength = 0
    var voicePath: String? = null
    private var recordStartTime = 0L
    private var countDownTimer: CountDownTimer? = null
    var listener: TrendVoiceView.Listener? = null
    var callback: Callback<Int>? = null // 当状态改变时
    var callbackSave: Callback<Void>? = null

    private val voiceViewAnimator: ViewAnimator
    private val btnRecording: RCImageView
    private val tvTip: TextView
    private val tvTime: TextView
    private val voiceLineLeft: SoundRectView
    private val voiceLineRight: SoundRectView
    private val circleProgressbar: CustomCircleProgressBar
    private val llDelete: LinearLayout
    private val llSave: LinearLayout


    /**
     * status starts at 0, which matches no constant, so button clicks do nothing until status is
     * set, e.g. by setData.
     */
    var status: Int = 0
        set(value) {
            field = value
            when (value) {
                readyRecord -> {
                    llDelete.visibility = View.GONE
                    llSave.visibility = View.GONE
                    voiceLineLeft.visibility = View.VISIBLE
                    voiceLineRight.visibility = View.VISIBLE
                    tvTip.text = "点击录音"
                    // Leaving for readyRecord discards the previous length and path, so a later
                    // save or play sees none.
                    voiceLength = 0
                    this.voicePath = null
                    this.recordStartTime = 0
                    tvTime.text = getTime(0)
                    btnRecording.setSrcFirst()
                    btnRecording.isSelected = false
                    voiceLineLeft.stop()
                    voiceLineRight.stop()
                    circleProgressbar.stopProgress(false)
                }

                recording -> {
                    btnRecording.isSelected = true
                    btnRecording.setSrcSecond()
                    tvTip.text = "录音中"
                    tvTime.visibility = View.VISIBLE
                    tvTime.text = "00:00"
                    voiceLineLeft.start()
                    voiceLineRight.start()
                    // onUpdate shows the elapsed time and gives both bar views the same random
                    // volume of 0 to 99; against a maxVolume of 120, 99 gives a ratio of 0.825.
                    circleProgressbar.start(maxDuration * 1000L, object : CustomCircleProgressBar.Callback {
                        override fun onStop() {}
                        override fun onUpdate(msec: Int) {
                            tvTime.text = getTime(msec)
                            val volume = Random.nextInt(100)
                            voiceLineLeft.setVolume(volume)
                            voiceLineRight.setVolume(volume)
                        }
                    })
                }

                readyPlay -> {
                    btnRecording.setSrcThird()
                    btnRecording.isSelected = false
                    llDelete.visibility = View.VISIBLE
                    llSave.visibility = View.VISIBLE
                    // The bars are hidden in preview states and stopped just below, which also
                    // zeroes their shared volume ratio.
                    voiceLineLeft.visibility = View.GONE
                    voiceLineRight.visibility = View.GONE
                    tvTip.text = "点击试听"
                    tvTime.text = getTime(voiceLength)
                    voiceLineLeft.stop()
                    voiceLineRight.stop()
                    circleProgressbar.stopProgress(false)
                }

                playingState -> {
                    btnRecording.isSelected = false
                    btnRecording.setSrcFourth()
                    tvTip.text = "试听中"
                    btnRecording.isSelected = true
                    btnRecording.setChecked(true)
                    // The bar runs for the recording length, and the text counts down: with
                    // voiceLength 65000 and msec 5000, it shows getTime(60000), "01:00".
                    circleProgressbar.start(voiceLength.toLong(), object : CustomCircleProgressBar.Callback {
                        override fun onStop() {}
                        override fun onUpdate(msec: Int) {
                            tvTime.text = getTime(voiceLength - msec)
                        }
                    })
                }
            }
            // Runs after the UI update on every assignment, including one that repeats the current
            // value.
            callback?.onResult(value)
        }

    init {
        inflate(context, R.layout.view_tower_recording, this)
        voiceViewAnimator = findViewById(R.id.voiceViewAnimator)
        btnRecording = findViewById<RCImageView>(R.id.btnVoiceRecording)
        tvTip = findViewById<TextView>(R.id.tvVoiceTip)
        tvTime = findViewById<TextView>(R.id.tvVoiceTime)
        voiceLineLeft = findViewById<SoundRectView>(R.id.voiceLineLeft)
        voiceLineRight = findViewById<SoundRectView>(R.id.voiceLineRight)
        circleProgressbar = findViewById<CustomCircleProgressBar>(R.id.circleProgressbar)
        llDelete = findViewById<LinearLayout>(R.id.llDelete)
        llSave = findViewById<LinearLayout>(R.id.llSave)

        // readyPlay starts playback and moves to playingState; playingState stops the audio and
        // moves back to readyPlay.
        btnRecording.setOnClickListener {
            when (status) {
                readyRecord -> startRecord()
                recording -> {
                    if (System.currentTimeMillis() - recordStartTime < 1000L) {
                        Contexts.showToast("录音时间过短")
                        status = readyRecord
                    }
                }

                readyPlay -> {
                    startPlay()
                    status = playingState
                }

                playingState -> {
                    MediaManager.stopAudio()
                    status = readyPlay
                }
            }
        }

        llSave.setOnClickListener {
            // CommUtil.isClickable gates the save, so callbackSave runs only when it returns true
            // before the reset to readyRecord.
            if (CommUtil.isClickable()) {
                callbackSave?.onResult(null)
                status = readyRecord
            }
        }

        llDelete.setOnClickListener {
            status = readyRecord
        }
    }

    val isRecording: Boolean
        get() = status == recording

    private fun startRecord() {}

    private fun startPlay() {
        val url = voicePath
        // Passed as the last argument of playAudio; true when the length is at least one minute
        // (60000 ms).
        val playInCall = voiceLength >= 60000
        MediaManager.playAudio(url, false, false, object : AudioListener() {
            override fun onStart() {
                // 播放开始
            }

            override fun onStop(isInterrupt: Boolean) {
                // 播放完成
                status = readyPlay
            }

            override fun onError(e: Exception?) {
                // 播放出错
                status = readyPlay
            }
        }, null, playInCall)
    }

    private fun getTime(time: Int?): String {
        // Converts milliseconds to mm:ss: anything under 1000 gives "00:00", and 65000 gives
        // minute "01" and second 5, so "01:05".
        if (time == null || time < 1000) {
            return "00:00"
        }
        val min = "0" + time / 1000 / 60
        val sec = time / 1000 % 60
        return if (sec > 9) min + ":" + sec else min + ":0" + sec
    }

    fun setData(recordLength: Int = 0, recordUri: String? = null, callbackSave: Callback<Void>? = null) {
        this.voiceLength = recordLength
        this.voicePath = recordUri
        // A blank path counts as no recording, so setData(5000, " ") leads to readyRecord.
        if (recordLength > 0 && !recordUri.isNullOrBlank()) {
            status = readyPlay
        } else {
            status = readyRecord
        }
        this.callbackSave = callbackSave
    }

    fun stop() {
        // The status reset runs before the audio stops, so the UI returns to readyRecord either
        // way.
        status = readyRecord
        MediaManager.stopAudio()
    }

    override fun onDetachedFromWindow() {
        // Leaving the window ends playback and the bar animation through stop().
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Only these four distinct values have branches in the status setter and the click
         * handler.
         */
        const val readyRecord = -2
        const val recording = -3
        const val readyPlay = -4
        const val playingState = -5
    }
}
