// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served by any registry): two cubes that walk round the square.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class WanderingCubes extends Sprite {
    @Override
    protected void drawFrame(Canvas canvas, Rect b, float f) {
        float s = Math.min(b.width(), b.height()) / 4f;
        float span = Math.min(b.width(), b.height()) - s;
        for (int i = 0; i < 2; i++) {
            float p = (f + i * 0.5f) % 1f * 4f;
            int side = (int) p;
            float t = (p - side) * span;
            float x = side == 0 ? t : side == 1 ? span : side == 2 ? span - t : 0;
            float y = side == 0 ? 0 : side == 1 ? t : side == 2 ? span : span - t;
            canvas.drawRect(b.left + x, b.top + y, b.left + x + s, b.top + y + s, paint);
        }
    }
}
