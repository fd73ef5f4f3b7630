/*
 * Draws a card: on each draw it paints the shadow first and the rounded body inside it. Geometry
 * is built lazily. onBoundsChange marks it dirty, and the next draw rebuilds the card rectangle,
 * one corner-shadow path and both gradients. drawShadow reuses that single path and strip for all
 * four corners by rotating the canvas. The body colour follows the drawable state through the
 * ColorStateList. A shared RoundRectHelper can take over drawing the body.
 */
package com.obvavex.view.ss;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A rounded rectangle filled with a colour and surrounded by a soft shadow that fades from
 * shadowStartColor to shadowEndColor over shadowSize pixels. The shadow takes the outer
 * maxShadowSize pixels of the bounds, which are reported as padding.
 */
public class RoundShadowDrawable extends Drawable {

    /**
     * Body fill; its colour is replaced whenever the state selects another one.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Radial gradient for the quarter ring at each corner.
     */
    private final Paint mCornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /**
     * Linear gradient for the straight shadow strips between corners.
     */
    private final Paint mEdgeShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF mCardBounds = new RectF();
    private final ColorStateList mBackground;
    private final float mCornerRadius;
    private final int mShadowStartColor;
    private final int mShadowEndColor;
    private final float mShadowSize;
    private final float mMaxShadowSize;
    private Path mCornerShadowPath;
    /**
     * True until the first draw and after every bounds change. draw rebuilds geometry only while
     * it is set, so resizing costs nothing until the next draw.
     */
    private boolean mDirty = true;

    public RoundShadowDrawable(ColorStateList background, int radius, int shadowStartColor,
                               int shadowEndColor, int shadowSize, int maxShadowSize) {
        // A null background becomes a list holding colour 0, which is fully transparent, so
        // mBackground is never null and the body paints nothing visible.
        mBackground = background == null ? ColorStateList.valueOf(0) : background;
        mCornerRadius = Math.max(0, radius);
        mShadowStartColor = shadowStartColor;
        mShadowEndColor = shadowEndColor;
        mShadowSize = Math.max(0, shadowSize);
        // Negative sizes clamp to 0, and the max is raised to at least shadowSize, so the padding
        // always covers the drawn shadow; shadowSize 12 with maxShadowSize 8 gives 12.
        mMaxShadowSize = Math.max(mShadowSize, maxShadowSize);
        // getState() is still the default at construction, so this picks the default-state colour
        // until onStateChange runs.
        mPaint.setColor(mBackground.getColorForState(getState(), mBackground.getDefaultColor()));
        mCornerShadowPaint.setStyle(Paint.Style.FILL);
        mEdgeShadowPaint.setAntiAlias(false);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mDirty = true;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        int inset = (int) Math.ceil(mMaxShadowSize);
        // Every side gets the full max shadow, for example 8 px each. Returning true makes a view
        // that uses this as its background take that padding.
        padding.set(inset, inset, inset, inset);
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = mBackground.getColorForState(state, mBackground.getDefaultColor());
        // Returning false when the colour is unchanged tells the caller no redraw is needed.
        if (mPaint.getColor() == color) return false;
        mPaint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        // Stateful only when the colour list is, or when the base class says so.
        return mBackground.isStateful() || super.isStateful();
    }

    private void buildComponents(Rect bounds) {
        // The card sits mMaxShadowSize inside the bounds on every side; bounds 0,0 to 200,100 with
        // a max of 8 give 8,8 to 192,92.
        mCardBounds.set(bounds.left + mMaxShadowSize, bounds.top + mMaxShadowSize,
                bounds.right - mMaxShadowSize, bounds.bottom - mMaxShadowSize);
        // The corner path is built for the top-left corner, with the origin at the corner arc's
        // centre. It is a quarter ring from radius mCornerRadius out to mCornerRadius plus
        // mShadowSize: a line out to the outer radius, the outer arc from left to top, and the
        // inner arc back. With radius 0 it becomes a quarter disc.
        RectF inner = new RectF(-mCornerRadius, -mCornerRadius, mCornerRadius, mCornerRadius);
        RectF outer = new RectF(inner);
        outer.inset(-mShadowSize, -mShadowSize);
        mCornerShadowPath = new Path();
        mCornerShadowPath.setFillType(Path.FillType.EVEN_ODD);
        mCornerShadowPath.moveTo(-mCornerRadius, 0);
        mCornerShadowPath.rLineTo(-mShadowSize, 0);
        mCornerShadowPath.arcTo(outer, 180f, 90f, false);
        mCornerShadowPath.arcTo(inner, 270f, -90f, false);
        mCornerShadowPath.close();
        float outerRadius = mCornerRadius + mShadowSize;
        // The start colour holds out to the card's edge and then fades to the end colour at the
        // ring's outer edge. For example, radius 8 and shadow 12 give outerRadius 20 and
        // startRatio 0.4.
        float startRatio = outerRadius <= 0 ? 0f : mCornerRadius / outerRadius;
        // With radius and shadow both 0, no gradient is made, since RadialGradient needs a
        // positive radius. drawShadow returns early in that case anyway.
        if (outerRadius > 0) {
            mCornerShadowPaint.setShader(new RadialGradient(0, 0, outerRadius,
                    new int[]{mShadowStartColor, mShadowStartColor, mShadowEndColor},
                    new float[]{0f, startRatio, 1f}, Shader.TileMode.CLAMP));
        }
        // In the same top-left frame, the strip runs from the card edge at y = -radius outward by
        // shadowSize. The stops keep the start colour over the inner half and fade over the outer
        // half.
        mEdgeShadowPaint.setShader(new LinearGradient(0, -mCornerRadius, 0, -mCornerRadius - mShadowSize,
                new int[]{mShadowStartColor, mShadowStartColor, mShadowEndColor},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Built on the first draw rather than in the constructor, because the bounds are known
        // only once they have been set.
        if (mDirty) {
            buildComponents(getBounds());
            mDirty = false;
        }
        // The shadow is drawn before the body, so the body paints over it where the two meet.
        drawShadow(canvas);
        RoundShadowDrawableUtil.RoundRectHelper helper = RoundShadowDrawableUtil.sRoundRectHelper;
        // When a shared helper is installed, it draws the body instead of Canvas.drawRoundRect,
        // with the same rectangle, radius and paint.
        if (helper != null) {
            helper.drawRoundRect(canvas, mCardBounds, mCornerRadius, mPaint);
        } else {
            canvas.drawRoundRect(mCardBounds, mCornerRadius, mCornerRadius, mPaint);
        }
    }

    private void drawShadow(Canvas canvas) {
        // With no shadow, only the body is drawn.
        if (mShadowSize <= 0) return;
        final float edgeShadowTop = -mCornerRadius - mShadowSize;
        final float inset = mCornerRadius;
        // An edge strip is drawn only where the straight part between two corners has positive
        // length. A card 40 wide with radius 20 gets only corners on its top and bottom.
        final boolean drawHorizontalEdges = mCardBounds.width() - 2 * inset > 0;
        final boolean drawVerticalEdges = mCardBounds.height() - 2 * inset > 0;
        // top-left
        int saved = canvas.save();
        // Each block moves the origin to the centre of one corner arc. The rotation turns the
        // top-left path and its top strip into that corner and the edge that follows it clockwise:
        // 180 for the bottom, 270 for the left, 90 for the right.
        canvas.translate(mCardBounds.left + inset, mCardBounds.top + inset);
        canvas.drawPath(mCornerShadowPath, mCornerShadowPaint);
        if (drawHorizontalEdges) {
            canvas.drawRect(0, edgeShadowTop, mCardBounds.width() - 2 * inset, -mCornerRadius, mEdgeShadowPaint);
        }
        // Restoring undoes the translate and rotation, so each corner starts from the caller's
        // matrix.
        canvas.restoreToCount(saved);
        // bottom-right
        saved = canvas.save();
        canvas.translate(mCardBounds.right - inset, mCardBounds.bottom - inset);
        canvas.rotate(180f);
        canvas.drawPath(mCornerShadowPath, mCornerShadowPaint);
        if (drawHorizontalEdges) {
            canvas.drawRect(0, edgeShadowTop, mCardBounds.width() - 2 * inset, -mCornerRadius, mEdgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // bottom-left
        saved = canvas.save();
        canvas.translate(mCardBounds.left + inset, mCardBounds.bottom - inset);
        canvas.rotate(270f);
        canvas.drawPath(mCornerShadowPath, mCornerShadowPaint);
        if (drawVerticalEdges) {
            canvas.drawRect(0, edgeShadowTop, mCardBounds.height() - 2 * inset, -mCornerRadius, mEdgeShadowPaint);
        }
        canvas.restoreToCount(saved);
        // top-right
        saved = canvas.save();
        canvas.translate(mCardBounds.right - inset, mCardBounds.top + inset);
        canvas.rotate(90f);
        canvas.drawPath(mCornerShadowPath, mCornerShadowPaint);
        if (drawVerticalEdges) {
            canvas.drawRect(0, edgeShadowTop, mCardBounds.height() - 2 * inset, -mCornerRadius, mEdgeShadowPaint);
        }
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha applies to the body and both shadow paints alike.
        mPaint.setAlpha(alpha);
        mCornerShadowPaint.setAlpha(alpha);
        mEdgeShadowPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // The colour filter is set only on the body paint; the shadow paints keep their colours.
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The shadow fades out and the corners leave parts of the bounds uncovered, so the
        // drawable always reports itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
