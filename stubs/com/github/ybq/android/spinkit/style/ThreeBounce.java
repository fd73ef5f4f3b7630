// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served by any registry): three dots that grow and shrink in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class ThreeBounce extends Sprite {
    @Override
    protected void drawFrame(Canvas canvas, Rect b, float f) {
        float r = Math.min(b.width() / 6f, b.height() / 2f);
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(b.left + r * (2 * i + 1), b.exactCenterY(), r * pulse(f, i * 0.16f), paint);
        }
    }
}
