// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served by any registry): five bars that stretch in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Wave extends Sprite {
    @Override
    protected void drawFrame(Canvas canvas, Rect b, float f) {
        float w = b.width() / 9f;
        for (int i = 0; i < 5; i++) {
            float h = b.height() * (0.4f + 0.6f * pulse(f, i * 0.1f)) / 2f;
            float x = b.left + w * (2 * i);
            canvas.drawRect(x, b.exactCenterY() - h, x + w, b.exactCenterY() + h, paint);
        }
    }
}
