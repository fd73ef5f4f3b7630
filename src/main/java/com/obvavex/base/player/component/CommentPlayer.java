/*
 * Plays one URL at a time on the ExoPlayer that the parent ExoMediaPlayer builds, and turns
 * ExoPlayer callbacks into two listener interfaces: a general one and a page one. The parent's
 * initPlayer must run first, because setOptions is where mPlayer gets set; until then start,
 * pause, stop and prepareAsync return at once. play() resets the player, builds a media source
 * through ExoMediaSourceHelper, prepares it and starts a once-a-second timer that reports the
 * position through onPlaying. Ending, errors, pause and release cancel that timer, and release
 * nulls mPlayer so every guarded method becomes a no-op.
 */
package com.obvavex.base.player.component;

import android.content.Context;
import android.os.CountDownTimer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.util.HashMap;
import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper;

public class CommentPlayer extends ExoMediaPlayer {

    private RenderersFactory mRenderersFactory;
    private TrackSelector mTrackSelector;
    private LoadControl mLoadControl;
    protected ExoMediaSourceHelper mMediaSourceHelper;
    /**
     * Null before setOptions and again after release; every public method checks it before
     * touching the player.
     */
    private ExoPlayer mPlayer;
    protected MediaSource mMediaSource;
    private PlaybackParameters mSpeedPlaybackParameters;

    protected Context mAppContext;

    private boolean mLastReportedPlayWhenReady = false;
    /**
     * Used to drop repeated state callbacks, and reset to STATE_IDLE in reset and release so the
     * first BUFFERING after a replay is reported again.
     */
    private int mLastReportedPlaybackState = Player.STATE_IDLE;
    private boolean mIsPreparing;
    /**
     * Pairs BUFFERING_START with one BUFFERING_END, so READY alone, as after a seek without
     * buffering, reports nothing.
     */
    private boolean mIsBuffering;
    protected String mUrl;

    protected PlayerEventListener mPlayerEventListener;
    protected PagePlayerEventListener mPagePlayerEventListener;

    public interface PlayerEventListener {
        void onPrepared();
        void onReset();
        void onPlaying(long duration);
        void onError();
        void onCompletion();
        void onInfo(int what, int extra);
        void onIsPlayingChanged(boolean isPlaying);
    }

    public interface PagePlayerEventListener {
        void onError();
        void onCompletion();
        void onCommentPlayPause();
        void onIsPlayingChanged(boolean isPlaying);
    }

    public CommentPlayer(Context context) {
        super(context);
        mMediaSourceHelper = ExoMediaSourceHelper.getInstance(context);
    }

    @Override
    public void setOptions() {
        // initPlayer builds the player in the parent's field and calls this right after.
        mPlayer = mInternalPlayer;
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        mLastReportedPlayWhenReady = playWhenReady;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Example: IDLE, then BUFFERING, then READY sends BUFFERING_START and then BUFFERING_END,
        // while a second READY in a row is skipped by this check.
        if (mLastReportedPlaybackState != playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_START, (int) getBufferedPercentage());
                    mIsBuffering = true;
                    break;
                case Player.STATE_READY:
                    if (mIsBuffering) {
                        mPlayerEventListener.onInfo(MEDIA_INFO_BUFFERING_END, (int) getBufferedPercentage());
                        mIsBuffering = false;
                    }
                    break;
                case Player.STATE_ENDED:
                    // Stops the position ticks so onPlaying is not called after completion.
                    mCountDownTimer.cancel();
                    mPlayerEventListener.onCompletion();
                    if (mPagePlayerEventListener != null) {
                        mPagePlayerEventListener.onCompletion();
                    }
                    break;
                case Player.STATE_IDLE:
                    break;
                default:
                    break;
            }
            // Stored for every new state, including IDLE and unknown ones, so the next change
            // compares against the true last state.
            mLastReportedPlaybackState = playbackState;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onIsPlayingChanged(isPlaying);
        }
        if (mPagePlayerEventListener != null) {
            mPagePlayerEventListener.onIsPlayingChanged(isPlaying);
        }
    }


    @Override
    public void onPlayerError(PlaybackException error) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onError();
        }
        if (mPagePlayerEventListener != null) {
            mPagePlayerEventListener.onError();
        }
        // The error path also stops the position ticks, as STATE_ENDED does.
        mCountDownTimer.cancel();
    }

    @Override
    public void setTrackSelector(TrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    @Override
    public void setRenderersFactory(RenderersFactory renderersFactory) {
        mRenderersFactory = renderersFactory;
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Only builds and stores the source; nothing reaches the player until prepareAsync calls
        // prepare.
        mMediaSource = mMediaSourceHelper.getMediaSource(path, headers);
    }

    /**
     * The order matters: reset stops the player and clears old items before the new source is set,
     * then prepare starts loading and the timer begins ticking; headers are always an empty map
     * here.
     */
    public void play(String url) {
        mUrl = url;
        reset();
        setDataSource(mUrl, new HashMap<>());
        prepareAsync();
        mCountDownTimer.start();
    }

    @Override
    public void start() {
        if (mPlayer == null)
            return;
        // This does not restart the timer that pause cancels, so ticks come back only through
        // play().
        mPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (mPlayer == null)
            return;
        mPlayer.setPlayWhenReady(false);
        mCountDownTimer.cancel();
    }

    @Override
    public void stop() {
        if (mPlayer == null)
            return;
        mPlayer.stop();
    }

    @Override
    public void prepareAsync() {
        if (mPlayer == null)
            return;
        if (mMediaSource == null)
            return;
        // Applied before prepare so the new source begins at the stored speed.
        if (mSpeedPlaybackParameters != null) {
            mPlayer.setPlaybackParameters(mSpeedPlaybackParameters);
        }
        mPlayer.prepare(mMediaSource);
    }

    @Override
    public void reset() {
        if (mPlayer != null) {
            // Stopping and clearing items drops the previous source; detaching the surface frees
            // the view for the next owner.
            mPlayer.stop(); mPlayer.clearMediaItems();
            mPlayer.setVideoSurface(null);
            mLastReportedPlayWhenReady = false;
            mLastReportedPlaybackState = Player.STATE_IDLE;
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onReset();
            }
            if (mPagePlayerEventListener != null) {
                // Each reset that has a player tells the page listener through onCommentPlayPause.
                mPagePlayerEventListener.onCommentPlayPause();
            }
        }
    }

    @Override
    public void release() {
        mCountDownTimer.cancel();
        if (mPlayer != null) {
            // Removing this listener first keeps callbacks from arriving while the player is being
            // released.
            mPlayer.removeListener(this);
            // A final local copy lets the field be nulled at once, so later calls hit the null
            // guards, while the slow release runs on a separate thread.
            final ExoPlayer player = mPlayer;
            mPlayer = null;
            new Thread() {
                @Override
                public void run() {
                    player.release();
                }
            }.start();
        }
        // After release the object cannot play again until mPlayer is set anew through setOptions.
        mSpeedPlaybackParameters = null;
        mLastReportedPlayWhenReady = false;
        mLastReportedPlaybackState = Player.STATE_IDLE;
    }

    @Override
    public long getDuration() {
        if (mPlayer == null)
            return 0;
        return mPlayer.getDuration();
    }

    /**
     * Returns the playback position in milliseconds, or 0 when there is no player.
     */
    public long getCurrentDuration() {
        if (mPlayer == null)
            return 0;
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getBufferedPercentage() {
        return mPlayer == null ? 0 : mPlayer.getBufferedPercentage();
    }

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        mPlayerEventListener = playerEventListener;
    }

    public void setPagePlayerEventListener(PagePlayerEventListener pagePlayerEventListener) {
        mPagePlayerEventListener = pagePlayerEventListener;
    }

    // Reports the current playback position once per second while playing
    private CountDownTimer mCountDownTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
        // Integer.MAX_VALUE ms is about 24.8 days, so with a 1000 ms interval the timer in
        // practice runs until it is cancelled.
        @Override
        public void onTick(long millisUntilFinished) {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onPlaying(getCurrentDuration());
            }
        }
        @Override
        public void onFinish() {

        }
    };

}
