package com.obvavex.base.components

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.media.SoundPool
import android.media.audiofx.Visualizer

import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.rxjava.SchedulerTransformer
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.util.file.FileUtil

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.concurrent.TimeUnit

import xyz.doikki.videoplayer.player.VideoViewManager

object MediaManager {

    /**
     * Created once by initMediaPlayer and reused: later tracks reset it rather than build a new
     * one, so the callbacks registered there stay in place.
     */
    internal var mediaPlayer: MediaPlayer? = null
    private var visualizer: Visualizer? = null
    /**
     * Set in initAudio and cleared in stopAudioInner, so each playback's listener gets one stop or
     * error report.
     */
    var lastListener: AudioListener? = null
    private var progressDisposable: Disposable? = null

    var lastVideoTag: String? = null
    /**
     * With no tag this is false without calling VideoViewManager.
     */
    val isVideoPlaying: Boolean
        get() = lastVideoTag?.let { VideoViewManager.instance().onBackPress(it) } ?: false

    /**
     * Read by the prepared callback, so the values stored by initAudio apply to the playback being
     * prepared.
     */
    private var captureData = false
    var lastAudioTag: Any? = null
    private var listenProgress = false
    private var downloadDisposable: BackgroundWork<*>? = null

    //简单音频播放
    private var soundPool: SoundPool? = null
    /**
     * Keys are the address strings as passed in, so each address is loaded once per SoundPool.
     */
    private var ringtoneIds: MutableMap<String, Int>? = null

    /**
     * The first call for an address only loads it, and the load-complete listener plays it. Later
     * calls play the cached sample id straight away. Addresses that are neither asset nor file are
     * ignored, and exceptions are printed and swallowed.
     */
    fun playRingtone(address: String) {
        try {
            if (soundPool == null) {
                // At most three sounds play at once.
                soundPool = SoundPool(3, AudioManager.STREAM_MUSIC, 5)
                ringtoneIds = mutableMapOf()
                // This listener plays every sample when it finishes loading, not only the first
                // one.
                soundPool!!.setOnLoadCompleteListener { pool, sampleId, status ->
                    pool.play(sampleId, 1F, 1F, 100, 0, 1F)
                }
            }
            if (!ringtoneIds!!.containsKey(address)) {
                if (StringUtil.isAsset(address)) {
                    val filepath = address.replace("assets://", "")
                    val afd: AssetFileDescriptor = Contexts.getContext().assets.openFd(filepath)
                    ringtoneIds!![address] = soundPool!!.load(afd, 100)
                } else if (StringUtil.isFile(address)) {
                    val path = FileUtil.getPathWithoutPrefix(address)
                    ringtoneIds!![address] = soundPool!!.load(path, 100)
                }
            } else {
                soundPool!!.play(ringtoneIds!![address]!!, 1F, 1F, 100, 0, 1F)
            }
        } catch (e: Exception) {
            println(e.localizedMessage)
        }
    }

    fun playAudio(
        address: String?,
        listener: AudioListener?
    ) = playAudio(address, false, false, listener, null)

    /**
     *
     * @param address String 音频地址(网络链接,assets://xxx.XXX(音频格式后缀),本地路径)
     * @param captureData Boolean 是否允许onDbChange方法回调
     * @param listenProgress Boolean 是否允许onProgressUpdate方法回调
     * @param listener AudioListener?
     * @param audioFlag Any? 音频标志(随listener一起返回)
     */
    fun playAudio(
        address: String?,
        captureData: Boolean = false,
        listenProgress: Boolean = false,
        listener: AudioListener? = null,
        audioFlag: Any? = null,
        isNeedLoading: Boolean = true
    ) {
        // A null or blank address returns at once and leaves the current playback running.
        if (address.isNullOrBlank()) {
            return
        }
        // A MediaPlayer only accepts a new data source from the idle state, so the old track is
        // stopped when anything is still attached and the player is then reset.
        mediaPlayer?.let {
            try {
                if (it.isPlaying || lastListener != null || visualizer != null)
                    // stopAudio also releases the SoundPool, so the next ringtone rebuilds it and
                    // reloads its sample.
                    stopAudio()
                it.reset()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: run {
            initMediaPlayer()
        }
        initAudio(
            address,
            captureData,
            listenProgress,
            listener,
            audioFlag,
            isNeedLoading
        )
    }

    private fun initAudio(
        address: String,
        isEnableCaptureData: Boolean,
        isEnableListenProgress: Boolean,
        listener: AudioListener? = null,
        audioFlag: Any? = null,
        isNeedLoading: Boolean = true
    ) {
        // Runs 50 ms later on the UI thread, so the stored fields and the new download replace the
        // old ones only after that delay.
        CommUtil.runOnUIThread(50) {
            lastListener = listener
            captureData = isEnableCaptureData
            listenProgress = isEnableListenProgress
            lastAudioTag = audioFlag
            listener?.audioFlag = audioFlag

            //清除上一个订阅
            progressDisposable?.dispose()
            downloadDisposable?.disposed()
            if (StringUtil.isHttp(address)) {
                downloadDisposable =
                    FileUtil.downloadFile(address, "audio") { local_path ->
                        CommUtil.stopLoading()
                        // A blank path after download means nothing plays and the listener
                        // receives no callback.
                        if (!local_path.isNullOrBlank()) {
                            checkAudioPermission(local_path)
                        }
                    }
            } else {
                checkAudioPermission(address)
            }
        }
    }

    private fun checkAudioPermission(address: String) {
        // The Visualizer needs microphone permission on Android. When capture is requested and
        // permission is refused, the track never starts.
        if (captureData) {
            Contexts.getCurrentActivity()?.checkAudioPermissions { isGrantedImportant ->
                if (isGrantedImportant) {
                    playLocalAudio(address)
                }
            }
        } else {
            playLocalAudio(address)
        }
    }

    private fun playLocalAudio(local_path: String) {
        try {
            if (local_path.startsWith("assets://")) {
                val splits = local_path.split("://")
                if (splits.size > 1) {
                    val videoPath = splits[1]
                    val afd: AssetFileDescriptor = Contexts.getContext().assets.openFd(videoPath)
                    mediaPlayer!!.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                }
            } else {
                val videoFile: File = File(local_path)
                mediaPlayer!!.setDataSource(videoFile.absolutePath)
            }
            // Preparation is asynchronous, and playback starts in the prepared callback.
            // Exceptions here are only printed, so the listener is not told.
            mediaPlayer!!.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setAudioAttributes(
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        mediaPlayer!!.setOnBufferingUpdateListener { mp, percent ->
            lastListener?.onBufferUpdate(percent)
        }
        mediaPlayer!!.setOnPreparedListener {
            lastListener?.onStart()
            mediaPlayer?.start()
            // The Visualizer attaches to this player's audio session, with the largest allowed
            // capture size and waveform data only, delivered at the fastest rate.
            if (captureData) {
                try {
                    visualizer = Visualizer(mediaPlayer!!.audioSessionId)
                    visualizer?.scalingMode = Visualizer.SCALING_MODE_NORMALIZED
                    visualizer?.captureSize = Visualizer.getCaptureSizeRange()[1]
                    visualizer?.setDataCaptureListener(
                        object : Visualizer.OnDataCaptureListener {
                            override fun onWaveFormDataCapture(
                                visualizer: Visualizer,
                                waveform: ByteArray,
                                samplingRate: Int
                            ) {
                                lastListener?.onDbChange(computeVolume(waveform).toInt())
                            }

                            override fun onFftDataCapture(
                                visualizer: Visualizer,
                                fft: ByteArray,
                                samplingRate: Int
                            ) {

                            }
                        },
                        Visualizer.getMaxCaptureRate(),
                        true,
                        false
                    )
                    visualizer?.setEnabled(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (listenProgress) {
                // Ticks once a second starting at once. Reports are skipped while the duration is
                // still unknown (zero or less).
                progressDisposable =
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                        .compose(SchedulerTransformer())
                        .subscribe {
                            if (mediaPlayer == null) return@subscribe
                            try {
                                val currentDuration =
                                    mediaPlayer!!.currentPosition
                                val totalDuration = mediaPlayer!!.duration
                                if (totalDuration > 0) {
                                    lastListener?.onProgressUpdate(
                                        currentDuration,
                                        totalDuration
                                    )
                                }
                            } catch (e: Exception) {
                                // A failure while reading the position ends playback and passes
                                // the exception to onError.
                                stopAudioInner(isError = true, exception = e)
                            }
                        }
            }
        }
        mediaPlayer!!.setOnCompletionListener {
            // Natural completion reports onStop(false).
            stopAudioInner()
        }
        mediaPlayer!!.setOnErrorListener { mp, what, extra ->
            stopAudioInner(isError = true)
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }
    }

    fun stopAudio() {
        // Treated as an interruption, so the listener gets onStop(true).
        stopAudioInner(true)
        soundPool?.release()
        ringtoneIds?.clear()
        soundPool = null
    }

    fun pauseAudio(isPaused: Boolean) {
        if (isPaused) {
            if (mediaPlayer != null) {
                mediaPlayer!!.pause()
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer!!.start()
            }
        }
    }

    fun closeVoice() {
        // Mutes without pausing, so the progress ticks and the Visualizer keep running.
        if (mediaPlayer != null) mediaPlayer!!.setVolume(0f, 0f)
    }

    fun openVoice() {
        if (mediaPlayer != null) mediaPlayer!!.setVolume(1f, 1f)
    }

    private fun stopAudioInner(
        isInterrupt: Boolean = false,
        isError: Boolean = false,
        exception: Exception? = null
    ) {
        // The order is: cancel the ticker and download, free the Visualizer, notify, clear the
        // listener, then stop the player. The player is not reset here; playAudio does that before
        // the next track.
        progressDisposable?.dispose()
        downloadDisposable?.disposed()
        visualizer?.setEnabled(false)
        visualizer?.release()
        visualizer = null
        if (isError) {
            lastListener?.onError(exception)
        } else {
            // On a normal stop the listener gets both onStop overloads, in this order.
            lastListener?.onStop()
            lastListener?.onStop(isInterrupt)
        }
        lastListener = null
        lastAudioTag = null
        try {
            if (mediaPlayer != null && mediaPlayer!!.isPlaying)
                mediaPlayer!!.stop()
        } catch (ex: Exception) {
        }

    }

    fun stopAll() {
        // Unlike stopAudio, this also resets the player and removes every video view.
        stopAudio()
        mediaPlayer?.run {
            reset()
        }
        VideoViewManager.instance().removeAll()
    }

    fun destroy() {
        // Only the last stored video tag is affected, and a blank tag is skipped.
        lastVideoTag?.run {
            if (this.isNotBlank()) {
                VideoViewManager.instance().onBackPress(this)
                VideoViewManager.instance().releaseByTag(this)
            }
        }
    }

    /**
     * 计算分贝值
     *
     * @param data buffer
     */
    fun computeVolume(data: ByteArray): Double {
        // Reads the byte at i + 1 for i = 0, 32, 64, and so on. It adds 129, wraps the result to a
        // signed byte, doubles it and keeps the maximum. Example: a byte of -128 becomes 1, giving
        // 2; a byte of 0 becomes -127, giving -254. Because the maximum starts at 0, the result is
        // never negative.
        var dbCount = 0.0
        var i = 0
        val length: Int = data.size
        while (i < length) {
            val value: Byte = (data.get(i + 1) + 128 + 1).toByte()
            val vl = value * 2
            if (vl > dbCount) {
                dbCount = vl.toDouble()
            }
            i += 32
        }
        return dbCount
    }

    fun validateMicAvailability(): Boolean {
        var available = true
        // Asks for 44100 Hz mono input with a 44100-byte buffer, and the recorder is released on
        // every path.
        val recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC, 44100,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_DEFAULT, 44100
        )
        try {
            // The mic counts as unavailable when the recorder is not idle at first, cannot enter
            // the recording state, or throws while starting or stopping.
            if (recorder.recordingState != AudioRecord.RECORDSTATE_STOPPED) {
                available = false
            }
            recorder.startRecording()
            if (recorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop()
                available = false
            }
            recorder.stop()
        } catch (e: Exception) {
            available = false
        } finally {
            recorder.release()
        }
        return available
    }

}
