/*
 * Controller with no layout resource that always answers false to the network-warning query. It
 * reuses the episode controller's progress listener type to pass on each setProgress call after
 * the parent's, and calls startProgress each time the play state becomes 3.
 */
package com.obvavex.base.player.controller;

import android.content.Context;
import android.util.AttributeSet;

public class HaPiSmallVideoController extends HaPiBaseVideoController {

    private HaPiEpisodeVideoController.OnProgressChangeListener mOnProgressChangeListener;

    public HaPiSmallVideoController(Context context) {
        super(context);
    }

    public HaPiSmallVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaPiSmallVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnProgressChangeListener(HaPiEpisodeVideoController.OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    @Override
    protected int getLayoutId() {
        // 0 is never a valid resource ID, so this controller names no layout.
        return 0;
    }

    @Override
    public boolean showNetWarning(){
        return false;
    }

    @Override
    protected void setProgress(int duration, int position) {
        super.setProgress(duration, position);
        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onProgressChanged(duration, position);
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Only state 3 adds behaviour here; every other state is handled by the parent alone.
        switch (playState) {
            // playing
            case 3:
                startProgress();
                break;
        }
    }

}
