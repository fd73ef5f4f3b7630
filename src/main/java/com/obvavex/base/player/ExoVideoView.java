/*
 * A DKPlayer VideoView that always uses ExoSelfMediaPlayerFactory and forwards its cache flag to
 * each player it sets up.
 */
package com.obvavex.base.player;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * VideoView on {@link ExoSelfMediaPlayerFactory} players, with an optional media cache.
 */
public class ExoVideoView extends VideoView {

    private boolean mCacheEnabled;

    public ExoVideoView(Context context) {
        this(context, null);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set in the constructor so every player this view creates is a SelfExoMediaPlayer unless
        // another factory is set later.
        setPlayerFactory(ExoSelfMediaPlayerFactory.create());
    }

    /** Whether the video is read through (and kept in) the disk cache; applies from the next play. */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.mCacheEnabled = cacheEnabled;
    }

    @Override
    protected void setInitOptions() {
        super.setInitOptions();
        // The flag is copied into the player only here, during player setup. The instanceof check
        // skips players from any other factory.
        if (mMediaPlayer instanceof ExoSelfMediaPlayerFactory.SelfExoMediaPlayer) {
            ((ExoSelfMediaPlayerFactory.SelfExoMediaPlayer) mMediaPlayer).setCacheEnabled(mCacheEnabled);
        }
    }
}
