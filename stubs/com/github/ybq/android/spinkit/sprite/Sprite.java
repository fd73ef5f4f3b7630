// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served by any registry): an animated loading Drawable of one colour; each style draws its own frame.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public abstract class Sprite extends Drawable implements Animatable {
    private static final long FRAME_MILLIS = 16L;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private boolean running;
    private long startedAt = SystemClock.uptimeMillis();

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidateSelf();
            if (running) scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    };

    public Sprite() {
        paint.setColor(color);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    @Override
    public void start() {
        if (running) return;
        running = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleSelf(frame, startedAt + FRAME_MILLIS);
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(frame);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** One animation cycle in milliseconds. */
    protected long period() {
        return 1200L;
    }

    /** Draws the frame at fraction (0..1) of the cycle inside bounds. */
    protected abstract void drawFrame(Canvas canvas, Rect bounds, float fraction);

    /** 0..1..0 over one cycle, shifted by delay (a fraction of the cycle). */
    protected static float pulse(float fraction, float delay) {
        float p = ((fraction - delay) % 1f + 1f) % 1f;
        return (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * p));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (b.isEmpty()) return;
        float fraction = ((SystemClock.uptimeMillis() - startedAt) % period()) / (float) period();
        drawFrame(canvas, b, fraction);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
