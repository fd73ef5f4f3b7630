/*
 * Simulates an explosion of 200 bitmap particles, all driven by one ValueAnimator that runs from 0
 * to mEndValue. Construction loads four particle bitmaps and configures the animator:
 * accelerating, 3000 ms long, 150 ms delay, repeating forever when circulation is set. It then
 * creates the particles inside the given rect and starts the animator. The owning view's onDraw
 * calls draw each frame. draw reads the current animated value, advances every particle, paints
 * the visible ones with their alpha and invalidates the view to get the next frame. stop ends the
 * animator.
 */
package com.obvavex.base.view.animation;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.obvavex.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 粒子破碎动画
 */
public class SmasherAnimator {
    /**
     * A factor of 0.6 gives progress t^1.2, a gentler acceleration than the default t^2.
     */
    private static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateInterpolator(0.6f);
    //动画终点
    private float mEndValue = 1.5f;
    //动画持续时间
    private long mDuration = 3000;

    private long mStartDelay = 150;
    /**
     * Multipliers applied to each particle's horizontal and vertical speed factors.
     */
    private float mHorizontalMultiple = 3f;
    private float mVerticalMultiple = 4f;
    private boolean circulation = false;
    private ParticleSmasher particleSmasher;
    private Rect rect;

    //使用的资源图片
    private Bitmap[] icons = new Bitmap[4];
    private Paint mPaint;
    private ValueAnimator mValueAnimator;
    private Random random = new Random();
    private List<ExplosionParticle> particles = new ArrayList<>();

    public SmasherAnimator(ParticleSmasher particleSmasher, Rect rect, boolean circulation) {
        this.particleSmasher = particleSmasher;
        this.rect = rect;
        this.circulation = circulation;
        init();
    }

    //初始化画笔，资源图片，属性动画
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        Resources resources = particleSmasher.getResources();
        icons[0] = BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_1);
        icons[1] = BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_2);
        icons[2] = BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_3);
        icons[3] = BitmapFactory.decodeResource(resources, R.mipmap.ic_no_mask_particle_4);

        initValueAnimator();
        start();
    }

    private void initValueAnimator() {
        mValueAnimator = new ValueAnimator();
        mValueAnimator.setFloatValues(0.0f, mEndValue);
        mValueAnimator.setInterpolator(DEFAULT_INTERPOLATOR);
        if (circulation) {
            mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        mValueAnimator.setDuration(mDuration);
        mValueAnimator.setStartDelay(mStartDelay);
    }

    //所有粒子开始动画
    private void start() {
        // The time-seeded generator sets each particle's speed, position and timing, while the
        // shared random only picks its bitmap index 0 to 3.
        Random cRandom = new Random(System.currentTimeMillis());
        for (int i = 0; i < 200; i++) {
            ExplosionParticle p = new ExplosionParticle(random.nextInt(4), rect, mEndValue, cRandom, mHorizontalMultiple, mVerticalMultiple);
            particles.add(p);
        }
        mValueAnimator.start();
    }

    //所有粒子绘制，每个粒子的动画更新数据
    public boolean draw(Canvas canvas) {
        // Nothing is drawn before the animator has been started or after end has been called.
        if (!mValueAnimator.isStarted()) {
            return false;
        }

        for (ExplosionParticle p : particles) {
            // The animated value is a boxed Float between 0 and mEndValue, and each particle
            // normalizes it itself.
            p.advance((float) mValueAnimator.getAnimatedValue(), mEndValue);
            if (p.alpha > 0) {
                // Alpha 0 to 1 maps to paint alpha 0 to 255, so 0.5 becomes 127.
                mPaint.setAlpha((int) (p.alpha * 255));
                canvas.drawBitmap(icons[p.i], p.cx, p.cy, mPaint);
            }
        }
        // Asks for another frame, so particles keep moving for as long as the view keeps calling
        // draw.
        particleSmasher.invalidate();
        return true;
    }

    public void stop() {
        if (mValueAnimator != null) {
            // end jumps the animator to its final value and clears its started state.
            mValueAnimator.end();
        }
    }

    //粒子类
    static class ExplosionParticle {

        public float horizontalElement;                 //水平速度因子，控制运动速度及轨迹

        private float verticalElement;                   //竖直速度因子，控制运动速度及轨迹

        private float baseCx;                            //基准坐标 控制位置

        private float baseCy;

        public float cx;                           //当前 x，y坐标

        public float cy;

        public float alpha; //透明度

        public float scale;             //控制大小

        private float font;

        private float later;

        public int i;                //使用的图片下标

        /**
         * Horizontal speed starts as rect width times a value in -0.5 to 0.5, then is scaled by 1,
         * 0.6 or 0.3 depending on whether nextFloat is below 0.2, below 0.8, or higher. Example:
         * width 540, random 0.9 gives 216; nextFloat 0.5 gives 129.6; times 3 gives 388.8.
         */
        private float getHorizontalElement(Rect rect, Random random, float nextFloat, float horizontalMultiple) {
            float horizontal = rect.width() * (random.nextFloat() - 0.5f);                                                    //先控制在 -0.5 到 0.5倍 的 Rect宽度 之间
            horizontal = nextFloat < 0.2f ? horizontal : (nextFloat < 0.8f ? 0.6f * horizontal : 0.3f * horizontal);
            return horizontal * horizontalMultiple;                                                                 //又控制了 horizontalMultiple倍
        }

        /**
         * Vertical speed is height times 0.5 to 1.0, scaled by 1, 1.2 or 1.4 from the same
         * nextFloat bands. Particles with the narrowest sideways spread therefore get the
         * strongest vertical factor. Example: height 960, random 0 gives 480; nextFloat 0.9 gives
         * 672; times 4 gives 2688.
         */
        private float getVerticalElement(Rect rect, Random random, float nextFloat, float verticalMultiple) {
            float vertical = rect.height() * (random.nextFloat() * 0.5f + 0.5f);                                       //竖直方向的控制 对应上边的水平方向控制，生成初速度因子
            vertical = nextFloat < 0.2f ? vertical : (nextFloat < 0.8f ? 1.2f * vertical : 1.4f * vertical);
            return vertical * verticalMultiple;
        }

        public ExplosionParticle(int i, Rect rect, float endValue, Random random, float horizontalMultiple, float verticalMultiple) {
            this.i = i;
            alpha = 1f;
            scale = 1f;
            // One shared draw links the horizontal and vertical band choices for this particle.
            float nextFloat = random.nextFloat();
            horizontalElement = getHorizontalElement(rect, random, nextFloat, horizontalMultiple);
            verticalElement = getVerticalElement(rect, random, nextFloat, verticalMultiple);
            int offsetX = rect.width() / 4;                  //在Rect的四分之一范围内产生随机数，作为粒子的中心点，这样确保粒子不会散得太开
            int offsetY = rect.height() / 4;
            // offsetX*(random-0.5) keeps the base point within plus or minus one eighth of the
            // rect size around its centre.
            baseCx = rect.centerX() + offsetX * (random.nextFloat() - 0.5f);
            baseCy = rect.centerY() + offsetY * (random.nextFloat() - 0.5f);
            cx = baseCx;                                            //初始化参数
            cy = baseCy;

            font = (endValue / 10) * random.nextFloat();                           //消散前期比例，相对于endValue 的随机值 （0-（0.1*endValue））
            later = 0.4f * random.nextFloat();                                  //消散后期，控制粒子消散前的停留比例，取0到0.4的随机值
        }

        /**
         * Example with endValue 1.5, font 0.1 and later 0.2: a factor of 0.75 gives normalization
         * 0.5 and t=0.4/0.7≈0.571. That makes v≈0.857 and cy≈baseCy-0.122*verticalElement, so the
         * particle sits above its base point.
         */
        public void advance(float factor, float endValue) {
            float normalization = factor / endValue;                                //根据属性动画获取的当前执行进度，转化为在0到1之间的值

            // While hidden, cx and cy keep their last values.
            if (normalization < font || normalization > 1f - later) {               //根据消散期的设计，把进度0到font，及1-later到1分为两个消散期，此时粒子不做显示
                alpha = 0f;
                scale = 0f;
            } else {                                                                //消散期之间的动画显示期
                //带入 t = (x-font)/(1-font-later) , x 为 normalization
                alpha = 1f;                                                         //显示期，设置为完全显示，t 即为在动画显示期的执行进度
                scale = 1f;
                // The divisor is at least 1-0.15-0.4=0.45 with the default endValue, so it never
                // reaches zero.
                float t = (normalization - font) / (1f - font - later);
                // The particle fades over the last 30% of its visible time: t=0.85 gives alpha
                // 0.5.
                if (t >= 0.7f) {
                    alpha = 1f - (t - 0.7f) / 0.3f;
                }
                float v = t * endValue;                    //根据粒子的初速度计算方法，代入时间t*总时间endValue，得到当前的x轴的比例距离
                cx = baseCx + horizontalElement * v;               //x轴的终点即为 基底坐标加上运动距离
                // (v-1)*v is negative for v between 0 and 1, lowest at v=0.5 (-0.25). The particle
                // therefore rises first, returns to its base height at v=1, and falls below it as
                // v nears 1.5 (offset 0.75).
                cy = baseCy + verticalElement * ((v - 1) * v);   //y轴因受重力影响，运动速度由初速度和自由落体加速度共同决定
            }
        }
    }

}
