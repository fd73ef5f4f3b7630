/*
 * Counts ACTION_UP events and decides within a 300 ms window. The first release schedules a check
 * on the main thread, and a second release inside the window fires doubleClick at once with its
 * coordinates. The scheduled check fires oneClick only if the count is still 1, then resets the
 * count.
 */
package com.obvavex.base.util;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** Touch listener telling a single tap from a double tap (second tap within the double-tap timeout). */
public class SingleDoubleClickListener implements View.OnTouchListener {

    private static final long DOUBLE_TIMEOUT = 300L;

    private final MyClickCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clickCount = 0;

    public interface MyClickCallBack {
        void oneClick();

        void doubleClick(float x, float y);
    }

    public SingleDoubleClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickCount++;
            if (clickCount == 1) {
                handler.postDelayed(() -> {
                    if (clickCount == 1) {
                        callBack.oneClick();
                    }
                    clickCount = 0;
                }, DOUBLE_TIMEOUT);
            } else if (clickCount == 2) {
                callBack.doubleClick(event.getX(), event.getY());
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps ACTION_UP coming to this listener, so
        // the view's own click handling never runs.
        return true;
    }
}
