/*
 * A ColorDrawable that fills its bounds with two colours, split by a straight line from a point on
 * the left edge to a point on the right edge. The Builder collects the colours and the two edge
 * heights, each given as a fraction of the bounds' bottom or as a pixel distance, optionally
 * measured up from the bottom. The constructor copies the colours into two fill paints. draw
 * computes both heights and fills the upper and lower quadrilaterals. If either height lies below
 * the bounds' bottom, it paints white with an error message instead.
 */
package com.obvavex.base.view.image;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * 以斜线分割为上下两种颜色的Drawable
 */
public class SkewDrawable extends ColorDrawable {
    private final Builder builder;
    private final Paint topPaint;
    private final Paint bottomPaint;

    private SkewDrawable(Builder builder) {
        super(0);
        this.builder = builder;
        topPaint = new Paint();
        topPaint.setStyle(Paint.Style.FILL);
        topPaint.setAntiAlias(true);
        topPaint.setColor(builder.topColor);
        topPaint.setAlpha(Color.alpha(builder.topColor));

        bottomPaint = new Paint();
        bottomPaint.setStyle(Paint.Style.FILL);
        bottomPaint.setAntiAlias(true);
        bottomPaint.setColor(builder.bottomColor);
        bottomPaint.setAlpha(Color.alpha(builder.bottomColor));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // A percent above 0 takes precedence over a distance, and a negative distance leaves the
        // height at 0. Both heights are y values computed from r.bottom alone.
        int lBottom = 0, rBottom = 0;
        if (builder.leftPercent > 0) {
            //参考百分比确定左边底部高度
            if (builder.reversal) {
                // Example with bottom 400 and percent 0.25: 100 normally, or 300 when reversal
                // measures from the bottom.
                lBottom = (int) (r.bottom * (1 - builder.leftPercent));
            } else {
                lBottom = (int) (r.bottom * builder.leftPercent);
            }
        } else if (builder.leftDistance >= 0) {
            //使用距离计算左竖线长度
            if (builder.reversal) {
                // Example with bottom 400 and distance 50 under reversal: the split point is at
                // y=350.
                lBottom = r.bottom - builder.leftDistance;
            } else {
                lBottom = builder.leftDistance;
            }
        }
        if (builder.rightPercent > 0) {
            //参考百分比确定右边底部高度
            if (builder.reversal) {
                rBottom = (int) (r.bottom * (1 - builder.rightPercent));
            } else {
                rBottom = (int) (r.bottom * builder.rightPercent);
            }
        } else if (builder.rightDistance >= 0) {
            //使用距离计算右竖线长度
            if (builder.reversal) {
                rBottom = r.bottom - builder.rightDistance;
            } else {
                rBottom = builder.rightDistance;
            }
        }
        // Only heights beyond r.bottom are rejected. Otherwise both shapes are drawn, with the
        // upper colour above the dividing line.
        if (lBottom <= r.bottom && rBottom <= r.bottom) {
            //top
            Path path = new Path();
            // Top-left corner, down to the left split point, across to the right split point, up
            // to the top-right corner. Filling closes the shape.
            path.moveTo(r.left, r.top);
            path.lineTo(r.left, lBottom);
            path.lineTo(r.right, rBottom);
            path.lineTo(r.right, r.top);
            canvas.drawPath(path, topPaint);
            //bottom
            path = new Path();
            // The bottom shape shares the dividing edge with the top one, so the two colours meet
            // with no gap.
            path.moveTo(r.left, lBottom);
            path.lineTo(r.left, r.bottom);
            path.lineTo(r.right, r.bottom);
            path.lineTo(r.right, rBottom);
            canvas.drawPath(path, bottomPaint);
        } else {
            topPaint.setColor(Color.WHITE);
            canvas.drawRect(r, topPaint);

            TextPaint textPaint = new TextPaint();
            textPaint.setARGB(0xFF, 0xFF, 0, 0);
            textPaint.setColor(Color.BLACK);// 设置颜色
            textPaint.setTextSize(40.0F); // 设置字体大小
            textPaint.setStrokeWidth(5);
            // The text wraps at width r.right with normal line spacing.
            StaticLayout layout = new StaticLayout("参数值错误", textPaint, r.right, Layout.Alignment.ALIGN_NORMAL, 1, 0.0F, true);
            // Moves the canvas so the message starts 20 px in and a third of the way down the
            // bounds.
            canvas.translate(20.0F, r.bottom/3);
            layout.draw(canvas);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * With no setters called, both colours are white and both heights are 0, or r.bottom under
     * reversal.
     */
    public static class Builder {
        private int topColor = Color.WHITE;
        private int bottomColor = Color.WHITE;
        private float leftPercent = 0;
        private float rightPercent = 0;
        private int leftDistance = 0;
        private int rightDistance = 0;
        private boolean reversal;//是否从底部反向计算分割线高度

        private Builder() {}

        public Builder leftPercent(float percent) {
            this.leftPercent = percent;
            return this;
        }

        public Builder rightPercent(float percent) {
            this.rightPercent = percent;
            return this;
        }

        public Builder leftDistance(int distance) {
            this.leftDistance = distance;
            return this;
        }

        public Builder rightDistance(int distance) {
            this.rightDistance = distance;
            return this;
        }

        public Builder topColor(int topColor) {
            this.topColor = topColor;
            return this;
        }

        public Builder bottomColor(int bottomColor) {
            this.bottomColor = bottomColor;
            return this;
        }

        public Builder reversal(boolean reversal) {
            this.reversal = reversal;
            return this;
        }

        public SkewDrawable build() {
            return new SkewDrawable(this);
        }
    }
}
