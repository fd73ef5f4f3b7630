// Stand-in for CustomCircleProgressBar (com.jack.customcircleprogressbar, not served by any registry): a ring that fills over a duration, counting with a Handler and reporting onUpdate/onStop.
package com.jack.customcircleprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class CustomCircleProgressBar extends View {
    private static final long TICK_MILLIS = 100L;

    public interface Callback {
        void onUpdate(int msec);

        void onStop();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int outsideColor = 0xFF3F51B5;
    private long duration;
    private long startedAt;
    private int elapsed;
    private Callback callback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed = (int) Math.min(duration, SystemClock.uptimeMillis() - startedAt);
            invalidate();
            if (callback != null) callback.onUpdate(elapsed);
            if (elapsed >= duration) {
                stopProgress(true);
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Counts from 0 to durationMillis, reporting elapsed milliseconds about every 100 ms. */
    public void start(long durationMillis, Callback callback) {
        handler.removeCallbacks(tick);
        this.duration = Math.max(0L, durationMillis);
        this.callback = callback;
        this.startedAt = SystemClock.uptimeMillis();
        this.elapsed = 0;
        handler.post(tick);
    }

    /** Stops counting and empties the ring; onStop is called only when notifyStop is true. */
    public void stopProgress(boolean notifyStop) {
        handler.removeCallbacks(tick);
        Callback c = callback;
        callback = null;
        elapsed = 0;
        invalidate();
        if (notifyStop && c != null) c.onStop();
    }

    public void setOutsideColor(int color) {
        outsideColor = color;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 20f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (duration > 0 && elapsed > 0) {
            paint.setColor(outsideColor);
            canvas.drawArc(oval, -90, 360f * elapsed / duration, false, paint);
        }
    }
}
