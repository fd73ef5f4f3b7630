/*
 * Shows a voice-recording panel and runs its states: ready to record, recording, ready to play,
 * playing, and no recording. setStatus() is the single switch point. It stores the state, reports
 * it through callback, and then updates the tip text, timer, buttons, sound bars and circular
 * progress. Button clicks, the long-press touch listener, setData() and the progress callbacks all
 * move the panel between states by calling setStatus(). recordLength and recordUri are shared by
 * every state and are cleared whenever the panel returns to ready-to-record or no-recording.
 */
package com.obvavex.base.view.voice

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewAnimator

import com.jack.customcircleprogressbar.CustomCircleProgressBar
import com.obvavex.base.R
import com.obvavex.base.components.AudioListener
import com.obvavex.base.components.MediaManager
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.CommUtil

import kotlin.math.ceil
import kotlin.random.Random

@SuppressLint("SetTextI18n")
class AudioRecordingView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * The states are negative so that they cannot be confused with a positive duration, which the
     * same callback also delivers.
     */
    companion object{
        private const val invalid = -1
        const val readyRecord = -2 // 等待录音
        const val recording = -3   // 正在录音
        private const val readyPlay = -4   // 等待播放
        const val playing = -5     // 正在播放
    }

    /**
     * The recording limit is in seconds. The recording state multiplies it by 1000 for the
     * progress ring.
     */
    var maxDuration: Int = 180
    /**
     * Setting this to true switches to press-and-hold mode and resets to ready-to-record. Setting
     * it to false leaves the current state unchanged.
     */
    var longTouch: Boolean = false
        set(value) {
            field = value
            if(value){
                setStatus(readyRecord)
            }
        }
    var hiddenDone: Boolean = false
    private var enableRecord: Boolean = true
    /**
     * Setting this chooses the start page (0) or the record-button page (1), then resets to
     * ready-to-record. The reset also clears any held length and URI.
     */
    var hiddenStart: Boolean = true
        set(value) {
            field = value
            viewAimator.displayedChild = if (field) 1 else 0
            setStatus(readyRecord)
        }
    private var recordLength: Long = 0
    private var recordUri: String? = null
    private var recordStartTime: Long = 0

    private val btnStart: Button
    private val btnRedo: ImageButton
    private val btnDone: ImageButton
    private val btnRecording: CheckedTextView
    private val viewAimator: ViewAnimator
    private val tvTip: TextView
    private val tvTime: TextView
    private val voiceLineLeft: SoundRectView
    private val voiceLineRight: SoundRectView
    private val circleProgressbar: CustomCircleProgressBar

    /**
     * This holds the current state constant. It starts as 0, which matches no state, until the
     * init block's hiddenStart assignment sets ready-to-record.
     */
    private var status = 0
    /**
     * Receives (state, "") on every state change, and (length in ms, URI or "") when done is
     * tapped. Listeners tell the two kinds apart by the content of the pair.
     */
    var callback: Callback<Pair<Int, String>>? = null

    init {
        FrameLayout.inflate(context, R.layout.view_recording, this)
        btnStart = findViewById(R.id.btnVoiceStart)
        btnRedo = findViewById(R.id.btnVoiceRedo)
        btnDone = findViewById(R.id.btnVoiceDone)
        btnRecording = findViewById(R.id.btnVoiceRecording)
        viewAimator = findViewById(R.id.voiceViewAimator)
        tvTip = findViewById(R.id.tvVoiceTip)
        tvTime = findViewById(R.id.tvVoiceTime)
        voiceLineLeft = findViewById(R.id.voiceLineLeft)
        voiceLineRight = findViewById(R.id.voiceLineRight)
        circleProgressbar = findViewById(R.id.circleProgressbar)

        // Running the setter here selects page 1 and applies the ready-to-record layout. Because
        // callback is still null at this point, nothing is reported.
        hiddenStart = true

        btnStart.setOnClickListener {
            startRecord()
        }
        btnRedo.setOnClickListener {
            // The playing check has to happen before setStatus(), because setStatus() overwrites
            // status. Playback is stopped only if it was running.
            val wasPlaying = status == playing
            setStatus(readyRecord)
            if (wasPlaying) {
                MediaManager.stopAudio()
            }
        }
        btnDone.setOnClickListener {
            callback?.onResult(Pair(recordLength.toInt(), recordUri ?: ""))
        }
        // In press-and-hold mode, clicks are ignored and the touch listener drives the states
        // instead.
        btnRecording.setOnClickListener {
            if (longTouch) {
            } else {
                when(status){
                    readyRecord -> startRecord()
                    // A tap within one second of the recording start cancels it with a "too short"
                    // toast. A later tap leaves the state unchanged.
                    recording -> {
                        if((System.currentTimeMillis()-recordStartTime) < 1000){
                            CommUtil.showToast("录音时间过短")
                            setStatus(readyRecord)
                        }
                    }
                    // Playback starts only when both a positive length and a non-blank URI are
                    // held. Otherwise the panel falls back to ready-to-record.
                    readyPlay -> setStatus(if(recordLength>0 && !recordUri.isNullOrBlank()) playing else readyRecord)
                    playing -> {
                        setStatus(readyPlay)
                        MediaManager.stopAudio()
                    }
                }
            }
        }
    }
    private var touchListener:OnTouchListener?=null

    fun getStatus(): Int = status

    fun setStatus(status: Int){
        this.status = status
        // The callback fires before the views are updated. It fires on every call, even when the
        // state is the same as before.
        callback?.onResult(Pair(this.status,""))
        when(this.status){
            playing -> {
                // 正在播放
                tvTip.text = "正在播放"
                tvTime.visibility = VISIBLE
                tvTime.text = getTime(recordLength)
                btnRedo.visibility = if (enableRecord) View.VISIBLE else View.GONE
                btnDone.visibility = View.GONE
                btnRecording.isChecked = true
                btnRecording.isSelected = true
                voiceLineLeft.start()
                voiceLineRight.start()
                // Sound-bar heights follow the player's reported level multiplied by 5. A level of
                // 12, for example, gives a volume of 60.
                MediaManager.playAudio(recordUri,true,false,object: AudioListener() {
                    override fun onDbChange(db: Int) {
                        voiceLineLeft.setVolume(db * 5)
                        voiceLineRight.setVolume(db * 5)
                    }
                },null)
                // The ring runs for the recording's length, and the timer counts down. For
                // example, with 5000 ms recorded and 1200 ms elapsed, getTime(3800) shows "00:04".
                // When the ring stops, the panel returns to ready-to-play.
                circleProgressbar.start(recordLength,object: CustomCircleProgressBar.Callback{
                    override fun onUpdate(msec: Int) {
                        tvTime.text = getTime(recordLength - msec)
                    }

                    override fun onStop() {
                        setStatus(readyPlay)
                    }
                })
            }
            readyPlay -> {
                // 准备播放
                viewAimator.displayedChild = 1
                tvTip.text = "点击播放"
                tvTime.visibility = VISIBLE
                tvTime.text = getTime(recordLength)
                btnRedo.visibility = if (enableRecord) View.VISIBLE else View.GONE
                // The done button is hidden when hiddenDone is set, when no URI is held, or when
                // the URI starts with "http".
                btnDone.visibility = if (hiddenDone || recordUri == null || recordUri.orEmpty().startsWith("http")) View.GONE else View.VISIBLE
                btnRecording.isChecked = true
                btnRecording.isSelected = false
                voiceLineLeft.stop()
                voiceLineRight.stop()
                circleProgressbar.stopProgress(false)
            }
            recording -> {
                // 正在录音中
                viewAimator.displayedChild = 1
                tvTip.text = if(longTouch) "上滑取消" else "正在录音"
                tvTime.visibility = View.VISIBLE
                tvTime.text = "00:00"
                btnRedo.visibility = View.GONE
                btnDone.visibility = View.GONE
                btnRecording.isChecked = false
                btnRecording.isSelected = true
                voiceLineLeft.start()
                voiceLineRight.start()
                // While recording, the timer counts up. The sound bars get a random volume from 0
                // to 99 on each update, not a measured level.
                circleProgressbar.start(maxDuration*1000L,object: CustomCircleProgressBar.Callback{
                    override fun onUpdate(msec: Int) {
                        tvTime.text = getTime(msec.toLong())
                        val volume = Random.nextInt(100)
                        voiceLineLeft.setVolume(volume)
                        voiceLineRight.setVolume(volume)
                    }

                    override fun onStop() {
                    }
                })
            }
            readyRecord -> {
                if(longTouch){
                    // 长按录音
                    viewAimator.displayedChild = 1
                    tvTip.text = "按住说话"
                    // The touch listener is created and attached only once. Later resets reuse it.
                    if(touchListener==null){
                        touchListener = OnTouchListener { view, event ->
                            when(event.action){
                                MotionEvent.ACTION_UP -> {
                                    // 抬起
                                    if(btnRecording.visibility!=View.VISIBLE){
                                        btnRecording.visibility = View.VISIBLE
                                        circleProgressbar.setOutsideColor(Contexts.getColor(R.color.colorPrimary))
                                        tvTime.setTextColor(Contexts.getColor(R.color.black))
                                        setStatus(readyRecord)
                                    }else{
                                        // A release inside the button zone within one second of
                                        // the start is rejected as too short. A longer hold leaves
                                        // the state unchanged.
                                        if((System.currentTimeMillis()-recordStartTime)<1000){
                                            CommUtil.showToast("录音时间过短")
                                            setStatus(readyRecord)
                                        }
                                    }
                                    true
                                }
                                MotionEvent.ACTION_DOWN -> {
                                    // 按下
                                    startRecord()
                                    true
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    // 移动
                                    CommUtil.log("AudioRecordingView","x: ${event.x}, y: ${event.y}")
                                    // Because && binds tighter than ||, the cancel zone is the
                                    // area left or right of the button above its width, or more
                                    // than a third of a width above it. For example, with a width
                                    // of 90, x < -30 or x > 120 with y < 90 cancels, and so does y
                                    // < -30.
                                    if( (event.x<-btnRecording.width/3 || event.x>btnRecording.width*4/3) && (event.y<btnRecording.width) || (event.y<-btnRecording.width/3)){
                                        if(btnRecording.visibility == View.VISIBLE){
                                            btnRecording.visibility = View.GONE
                                            circleProgressbar.setOutsideColor(Contexts.getColor(R.color.main_red))
                                            tvTip.text = "松手取消"
                                            tvTip.setTextColor(Contexts.getColor(R.color.main_red))
                                            tvTime.setTextColor(Contexts.getColor(R.color.main_red))
                                        }
                                    }else{
                                        if(btnRecording.visibility != View.VISIBLE){
                                            btnRecording.visibility = View.VISIBLE
                                            circleProgressbar.setOutsideColor(Contexts.getColor(R.color.colorPrimary))
                                            tvTip.text = "上滑取消"
                                            tvTime.setTextColor(Contexts.getColor(R.color.black))
                                        }
                                    }
                                    // Move events return false, so the button's own touch handling
                                    // still receives them.
                                    false
                                }
                                else -> true
                            }
                        }
                        btnRecording.setOnTouchListener(touchListener)
                    }
                }else{
                    // In tap mode, the page follows hiddenStart. Page 0 shows the start button and
                    // page 1 shows the record button.
                    viewAimator.displayedChild = if (hiddenStart) 1 else 0
                    tvTip.text = "点击录音"
                }
                // The timer is greyed out here. Any later getTime() call turns it black again.
                tvTime.setTextColor(Contexts.getColor(R.color.transparent_4D))
                tvTime.text = "00:00"
                recordLength = 0
                recordUri = null
                recordStartTime = 0
                btnRedo.visibility = View.GONE
                btnDone.visibility = View.GONE
                btnRecording.isChecked = false
                btnRecording.isSelected = false
                voiceLineLeft.stop()
                voiceLineRight.stop()
                circleProgressbar.stopProgress(false)
            }
            invalid -> {
                // 状态无效
                viewAimator.displayedChild = 2
                recordLength = 0
                recordUri = null
                recordStartTime = 0
                tvTip.text = "暂无录音"
                tvTime.visibility = View.GONE
                btnRedo.visibility = View.GONE
                btnRecording.isChecked = false
                btnRecording.isSelected = false
                voiceLineLeft.stop()
                voiceLineRight.stop()
                circleProgressbar.stopProgress(false)
            }
        }
    }

    private fun startRecord(){

    }

    fun setData(maxDuration: Int, recordLength: Int = 0, recordUri: String? = null, enable: Boolean = true){
        this.maxDuration = maxDuration
        this.recordLength = recordLength.toLong()
        this.recordUri = recordUri
        this.enableRecord = enable
        // The start state is chosen from the inputs. Length > 0 with a URI gives ready-to-play.
        // Otherwise the panel goes to ready-to-record if enabled, or to no-recording if not. For
        // example, setData(60, 3000, null, false) gives no-recording.
        val status = if(recordLength>0){
            if(!recordUri.isNullOrBlank()) readyPlay else if(enable) readyRecord else invalid
        }else{
            if(enable) readyRecord else invalid
        }
        setStatus(status)
        // When recording is disabled, the redo button is hidden even if the chosen state would
        // show it.
        if(!enable) {
            btnRedo.visibility = View.GONE
        }
    }

    fun readyRecord(){
        setStatus(readyRecord)
    }

    /**
     * Converts milliseconds to an "MM:SS" label and, as a side effect, makes the timer text black.
     */
    fun getTime(time: Long): String{
        tvTime.setTextColor(Contexts.getColor(R.color.black))
        // Seconds are rounded up, so 61500 ms becomes 62 s and produces "01:02", and 1 ms already
        // shows "00:01".
        val second = ceil((time/1000f)).toInt()
        return "0${second/60}:${if(second%60>9) second%60 else "0${second%60}"}"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }
}
