/*
 * Builds on the standard controller with its own layout, always answers false to the
 * network-warning query and passes three events to optional listeners: visibility changes, double
 * taps and progress updates. For visibility and progress, the parent handles the event first and
 * the listener hears it after, so listeners see the controller already updated.
 */
package com.obvavex.base.player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;

import com.obvavex.base.R;

public class HaPiEpisodeVideoController extends HaPiStandardVideoController {

    public interface OnProgressChangeListener {
        void onProgressChanged(int duration, int position);
    }

    public interface OnControllerVisibilityChangedListener {
        void onVisibilityChanged(boolean isVisible, Animation anim);
    }

    private GestureDetector.OnDoubleTapListener mOnDoubleTapListener;
    private OnControllerVisibilityChangedListener mOnControllerVisibilityChangedListener;
    private OnProgressChangeListener mOnProgressChangeListener;

    public HaPiEpisodeVideoController(Context context) {
        super(context);
    }

    public HaPiEpisodeVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HaPiEpisodeVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    public boolean showNetWarning(){
        // Returns false on every call, whatever the network state.
        return false;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // Called after super so the listener runs once the parent has reacted to the same
        // visibility change and animation.
        if (mOnControllerVisibilityChangedListener != null) {
            mOnControllerVisibilityChangedListener.onVisibilityChanged(isVisible, anim);
        }
    }

    public void setOnControllerVisibilityChangedListener(OnControllerVisibilityChangedListener onControllerVisibilityChangedListener) {
        this.mOnControllerVisibilityChangedListener = onControllerVisibilityChangedListener;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        this.mOnDoubleTapListener = onDoubleTapListener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        this.mOnProgressChangeListener = onProgressChangeListener;
    }

    /**
     * Does not call super, so the parent's own double-tap handling is replaced; the event is
     * consumed with true even when no listener is set.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (mOnDoubleTapListener != null) {
            mOnDoubleTapListener.onDoubleTap(e);
        }
        return true;
    }

    @Override
    protected void setProgress(int duration, int position) {
        // The parent updates its own progress views first, then the listener gets the same
        // duration and position values.
        super.setProgress(duration, position);
        if (mOnProgressChangeListener != null) {
            mOnProgressChangeListener.onProgressChanged(duration, position);
        }
    }

}
