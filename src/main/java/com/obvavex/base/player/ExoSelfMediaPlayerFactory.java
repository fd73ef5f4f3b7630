/*
 * Supplies DKPlayer with ExoMediaPlayer subclasses that carry a cache flag. VideoView asks the
 * factory for a player, and ExoVideoView copies its own flag in through setCacheEnabled.
 * setDataSource then passes the flag on to the media source helper, so the flag has to be set
 * before the data source is.
 */
package com.obvavex.base.player;

import android.content.Context;

import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * The app's DKPlayer factory: ExoPlayer-based players whose media source may go through the
 * DKPlayer disk cache (see {@link ExoVideoView#setCacheEnabled}).
 */
public class ExoSelfMediaPlayerFactory extends PlayerFactory<ExoSelfMediaPlayerFactory.SelfExoMediaPlayer> {

    public static ExoSelfMediaPlayerFactory create() {
        return new ExoSelfMediaPlayerFactory();
    }

    @Override
    public SelfExoMediaPlayer createPlayer(Context context) {
        return new SelfExoMediaPlayer(context);
    }

    /**
     * ExoMediaPlayer that builds its media source with or without the cache.
     */
    public static class SelfExoMediaPlayer extends ExoMediaPlayer {

        private boolean mCacheEnabled;

        public SelfExoMediaPlayer(Context context) {
            super(context);
        }

        public void setCacheEnabled(boolean cacheEnabled) {
            this.mCacheEnabled = cacheEnabled;
        }

        @Override
        public void setDataSource(String path, Map<String, String> headers) {
            // Replaces the parent's source creation; the third argument decides whether the source
            // reads through the disk cache.
            mMediaSource = mMediaSourceHelper.getMediaSource(path, headers, mCacheEnabled);
        }
    }
}
