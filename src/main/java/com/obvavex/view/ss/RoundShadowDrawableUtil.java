/*
 * Stores one static RoundRectHelper that every RoundShadowDrawable consults on each draw.
 * Assigning it changes how all bodies are drawn from then on, and setting it back to null returns
 * them to Canvas.drawRoundRect.
 */
package com.obvavex.view.ss;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Holds the shared helper that {@link RoundShadowDrawable} uses to draw its rounded body.
 */
public class RoundShadowDrawableUtil {

    /** Shared by every RoundShadowDrawable; null means a plain drawRoundRect is used. */
    public static RoundRectHelper sRoundRectHelper;

    public interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }
}
