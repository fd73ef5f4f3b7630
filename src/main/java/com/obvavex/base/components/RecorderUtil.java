/*
 * Records microphone audio to a new file in the app's audio folder and reports each outcome
 * through a RecorderListener. start creates the file and a MediaRecorder and stamps the start
 * time. complete then either stops, which keeps the file and reports the duration, or cancels,
 * which releases the recorder and deletes the file. getData, getFilePath and getTimeInterval read
 * the result afterward, and destroy releases the recorder without any callback.
 */
package com.obvavex.base.components;

import android.media.MediaRecorder;
import android.util.Log;

import com.obvavex.base.util.CommUtil;
import com.obvavex.base.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RecorderUtil {
    private static final String TAG = "RecorderUtil";
    /**
     * Becomes true only after prepare and start succeed. It is cleared by a successful stop, by
     * destroy and by cancel.
     */
    public boolean isRecording;
    private String mFilePath = null;
    private MediaRecorder mRecorder = null;

    private long timeInterval;
    private long startTime;
    private RecorderListener listener;

    public RecorderUtil(RecorderListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Each start uses a fresh timestamped name, so earlier recordings are not overwritten.
        File file = FileUtil.INSTANCE.getFile("tempAudio_" + System.currentTimeMillis() + ".mp3", "audio", false);
        if (file != null) {
            mFilePath = file.getAbsolutePath();
        }

        // Without a path nothing is recorded and no listener callback fires.
        if (mFilePath == null) {
            return;
        }

        // A recorder left from an earlier start is released first so the microphone is free for
        // the new one.
        if (isRecording && mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        mRecorder = new MediaRecorder();
        // MediaRecorder requires this order: source, then output format, then output file and
        // encoder, all before prepare.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // The start time is taken before prepare, so the measured duration includes prepare time.
        startTime = System.currentTimeMillis();

        try {
            mRecorder.prepare();
            mRecorder.start();
            isRecording = true;

            if (listener != null) {
                // Prepare or start failure reports onFail instead of onStart.
                listener.onStart(mFilePath);
            }
        } catch (Exception e) {
            CommUtil.INSTANCE.logE(TAG, "prepare() failed");

            if (listener != null) {
                listener.onFail();
            }
        }
    }

    public void complete(boolean isCancel) {
        if (isCancel) {
            cancel();
        } else {
            stop();
        }

    }

    public void stop() {
        if (mFilePath == null) {
            return;
        }

        // The duration is in milliseconds. For example, a start at 10,000 and a stop at 13,500
        // gives 3,500.
        timeInterval = System.currentTimeMillis() - startTime;
        try {
            // stop finalizes the file before onSuccess hands its path out. If stop throws, onFail
            // fires and the recorder is not released here, so destroy or cancel is still needed.
            mRecorder.stop();

            if (listener != null) {
                listener.onSuccess(timeInterval, mFilePath);
            }
            mRecorder.release();
            mRecorder = null;
            isRecording = false;
        } catch (Exception ex) {
            CommUtil.INSTANCE.logE(TAG, "release() failed");

            if (listener != null) {
                listener.onFail();
            }
        }
    }

    public void destroy() {
        try {
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;
                isRecording = false;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Only cancel is synchronized. It deletes the recorded file and then reports onCancel.
     * mFilePath is kept, so getFilePath still returns the deleted path.
     */
    public synchronized void cancel() {
        if (mRecorder != null) {
            try {
                mRecorder.release();
                mRecorder = null;

                if (mFilePath != null) {
                    File file = new File(mFilePath);
                    file.delete();
                }
                if (listener != null) {
                    listener.onCancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (listener != null) {
                    listener.onFail();
                }
            }
        }
        // The flag is cleared even when no recorder existed.
        isRecording = false;
    }

    public byte[] getData() {
        if (mFilePath == null) {
            return null;
        }

        // After cancel the file is gone, so opening it throws and getData returns null.
        try {
            File file = new File(mFilePath);
            return readFile(file);
        } catch (IOException e) {
            Log.e("RecorderUtil", "read file error" + e);
            return null;
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getTimeInterval() {
        // Reports whole seconds, truncated, so 3,500 ms gives 3.
        return timeInterval / 1000L;
    }

    private static byte[] readFile(File file) throws IOException {
        RandomAccessFile f = new RandomAccessFile(file, "r");
        try {
            long longlength = f.length();
            // A length of 2^31 or more does not survive the int cast unchanged, so the mismatch
            // refuses the read instead of allocating a wrong-sized array.
            int length = (int) longlength;
            if (length != longlength) {
                throw new IOException("File size >= 2 GB");
            }
            byte[] data = new byte[length];
            // readFully either fills the whole array or throws.
            f.readFully(data);
            return data;
        } finally {
            f.close();
        }
    }

    /**
     * The callbacks come from start (onStart with the file path), from stop (onSuccess with the
     * duration in milliseconds), from cancel (onCancel after the file is deleted), and from any of
     * these on failure (onFail).
     */
    public interface RecorderListener {
        void onStart(String filePath);

        void onSuccess(long timeInterval, String filePath);

        void onFail();

        void onCancel();
    }

}
