// Stand-in for Android-SpinKit (com.github.ybq.android.spinkit, not served by any registry): four squares of a tilted cube that show in turn.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class FoldingCube extends Sprite {
    @Override
    protected void drawFrame(Canvas canvas, Rect b, float f) {
        float s = Math.min(b.width(), b.height()) / 2.9f;
        canvas.save();
        canvas.rotate(45, b.exactCenterX(), b.exactCenterY());
        int[][] order = {{-1, -1}, {0, -1}, {0, 0}, {-1, 0}};
        for (int i = 0; i < 4; i++) {
            paint.setAlpha((int) (255 * pulse(f, i * 0.25f)));
            float x = b.exactCenterX() + order[i][0] * s;
            float y = b.exactCenterY() + order[i][1] * s;
            canvas.drawRect(x, y, x + s, y + s, paint);
        }
        paint.setAlpha(255);
        canvas.restore();
    }
}
