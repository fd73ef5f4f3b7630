/*
 * Plays a particle burst in a fixed rectangle centred on the screen, and hands all particle work
 * to a SmasherAnimator. The constructor sizes the rectangle once. Each start builds a fresh
 * animator and invalidates the view. onDraw passes the canvas to the animator only while playing,
 * attached and inside a running BaseActivity. Detaching from the window stops the animation.
 */
package com.obvavex.base.view.animation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.obvavex.base.app.BaseActivity;
import com.obvavex.base.library.Callback;
import com.obvavex.base.library.Contexts;

public class ParticleSmasher extends View {
    private SmasherAnimator smasherAnimator;
    private Rect rect = new Rect();
    private boolean playing = false;
    private BaseActivity activity;

    public ParticleSmasher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rectangle is half the screen in each dimension and centred on it: for a 1080x1920
        // screen, hw=540, hh=960, w=270, h=480, giving (270, 480, 810, 1440).
        int hw = Contexts.INSTANCE.getScreenWidth() / 2;
        int hh = Contexts.INSTANCE.getScreenHeight() / 2;
        int w = hw / 2;
        int h = hh / 2;
        rect.set(hw - w, hh - h, hw + w, hh + h);
        // For any other context, activity stays null and onDraw never draws particles.
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    public void start() {
        start(false);
    }

    public void start(boolean circulation, Callback<Void> callback) {
        start(false);
    }

    public void start(boolean circulation) {
        playing = true;
        // Each call creates a new particle set and starts its value animation. invalidate brings
        // the first onDraw, after which the animator's draw keeps requesting frames.
        smasherAnimator = new SmasherAnimator(this, rect, circulation);
        invalidate();
    }

    public void stop() {
        playing = false;
        if (smasherAnimator != null) {
            smasherAnimator.stop();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (playing && smasherAnimator != null && isAttachedToWindow()) {
            if (activity != null && activity.isRunning()) {
                smasherAnimator.draw(canvas);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
