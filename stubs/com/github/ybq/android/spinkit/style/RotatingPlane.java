// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served by any registry): a square that flips over.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class RotatingPlane extends Sprite {
    @Override
    protected void drawFrame(Canvas canvas, Rect b, float f) {
        float half = Math.min(b.width(), b.height()) / 3f;
        float sx = (float) Math.cos(2 * Math.PI * f);
        canvas.save();
        canvas.scale(Math.abs(sx) < 0.05f ? 0.05f : sx, 1f, b.exactCenterX(), b.exactCenterY());
        canvas.drawRect(b.exactCenterX() - half, b.exactCenterY() - half, b.exactCenterX() + half, b.exactCenterY() + half, paint);
        canvas.restore();
    }
}
