// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served by any registry): twelve dots on a circle that grow in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    @Override
    protected void drawFrame(Canvas canvas, Rect b, float f) {
        float r = Math.min(b.width(), b.height()) / 2f;
        for (int i = 0; i < 12; i++) {
            double a = 2 * Math.PI * i / 12;
            canvas.drawCircle(b.exactCenterX() + (float) Math.sin(a) * r * 0.8f,
                    b.exactCenterY() - (float) Math.cos(a) * r * 0.8f, r * 0.15f * pulse(f, i / 12f), paint);
        }
    }
}
