/*
 * Process-wide singleton that holds one CommentPlayer; init must run before getCommentPlayer,
 * which returns null until then.
 */
package com.obvavex.base.player.component;

import android.content.Context;

public class CommentPlayerManager {

    private static final CommentPlayerManager mManager = new CommentPlayerManager();

    private CommentPlayer mCommentPlayer;

    public static CommentPlayerManager get() {
        return mManager;
    }

    public void init(Context context) {
        // Each call builds a new player and then runs initPlayer, which sets up the ExoPlayer
        // through setOptions.
        mCommentPlayer = new CommentPlayer(context);
        mCommentPlayer.initPlayer();
    }

    public CommentPlayer getCommentPlayer() {
        return mCommentPlayer;
    }

}
