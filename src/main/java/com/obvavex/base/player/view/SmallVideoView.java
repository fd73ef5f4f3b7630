/*
 * A playback control layer for the player's ControlWrapper: it inflates a layout holding a play
 * button, a cover image and a loading spinner, and shows or hides them as onPlayStateChanged
 * reports state codes. A single tap toggles playback through the wrapper stored by attach. A
 * double tap adds a temporary image at the tap point, runs a two-phase scale, fade and tilt
 * animation that removes the image when done, and then notifies the favorite listener. The touch
 * listener set in each constructor sees touch events first, and onTouchEvent runs only when that
 * listener does not consume them.
 */
package com.obvavex.base.player.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obvavex.base.R;
import com.obvavex.base.util.SingleDoubleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * 1.提供开始/暂停中间按钮控制
 * 2.提供封面容器
 */
public class SmallVideoView extends FrameLayout implements IControlComponent {

    /**
     * Null until attach is called, so any path that can run before attachment must check it.
     */
    private ControlWrapper mControlWrapper;
    private ImageView mPlayBtn;
    private ImageView mCoverImageView;
    private ProgressBar mLoading;
    /**
     * Touch-down position saved by onTouchEvent and compared against the release position.
     */
    private int mStartX, mStartY;
    private int mScaledTouchSlop;
    /**
     * Assigned at the end of each constructor and read only by the double-tap callback, which
     * cannot fire before construction finishes.
     */
    private Context mContext;
    public SmallVideoView(Context context) {
        super(context);
        // Attaching to this view makes the layout's views children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_small_video_controller, this, true);
        mPlayBtn = findViewById(R.id.play_btn);
        mCoverImageView = findViewById(R.id.img_cover);
        mLoading = findViewById(R.id.loading);
        // Reached through performClick, which onTouchEvent calls for a short, stationary touch.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        // SingleDoubleClickListener separates taps into oneClick and doubleClick, passing the
        // double tap's coordinates.
        setOnTouchListener(new SingleDoubleClickListener(new SingleDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                // Guards against a tap that arrives before attach has supplied the wrapper.
                if (Objects.nonNull(mControlWrapper)) {
                    mControlWrapper.togglePlay();
                }
            }

            @Override
            public void doubleClick(float x, float y) {
                // A fresh image is created for every double tap, so rapid double taps animate
                // several images at once.
                final ImageView thumbUpImg = new ImageView(mContext);
                thumbUpImg.setImageResource(R.mipmap.ic_video_action_like_p);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                thumbUpImg.setLayoutParams(params);
                // The image stays a child only until its animation ends, when the end listener in
                // showThumbUpAnim removes it.
                addView(thumbUpImg);
                showThumbUpAnim(thumbUpImg, x, y);

                // The listener is optional, and the animation plays even when none is set.
                if (mOnFavoriteClickListener != null) {
                    mOnFavoriteClickListener.onFavoriteClick();
                }
            }
        }));
        // Largest movement, in pixels, that onTouchEvent still treats as a tap rather than a drag.
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mContext = context;
    }

    /**
     * Same setup as the one-argument constructor, so any change to it must be made in all three
     * constructors.
     */
    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_small_video_controller, this, true);
        mPlayBtn = findViewById(R.id.play_btn);
        mCoverImageView = findViewById(R.id.img_cover);
        mLoading = findViewById(R.id.loading);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        setOnTouchListener(new SingleDoubleClickListener(new SingleDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (Objects.nonNull(mControlWrapper)) {
                    mControlWrapper.togglePlay();
                }
            }

            @Override
            public void doubleClick(float x, float y) {
                final ImageView thumbUpImg = new ImageView(mContext);
                thumbUpImg.setImageResource(R.mipmap.ic_video_action_like_p);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                thumbUpImg.setLayoutParams(params);
                addView(thumbUpImg);
                showThumbUpAnim(thumbUpImg, x, y);

                if (mOnFavoriteClickListener != null) {
                    mOnFavoriteClickListener.onFavoriteClick();
                }
            }
        }));
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mContext = context;
    }

    /**
     * Same setup as the other two constructors, which must be kept in step with it.
     */
    public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_small_video_controller, this, true);
        mPlayBtn = findViewById(R.id.play_btn);
        mCoverImageView = findViewById(R.id.img_cover);
        mLoading = findViewById(R.id.loading);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        setOnTouchListener(new SingleDoubleClickListener(new SingleDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                if (Objects.nonNull(mControlWrapper)) {
                    mControlWrapper.togglePlay();
                }
            }

            @Override
            public void doubleClick(float x, float y) {
                final ImageView thumbUpImg = new ImageView(mContext);
                thumbUpImg.setImageResource(R.mipmap.ic_video_action_like_p);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                thumbUpImg.setLayoutParams(params);
                addView(thumbUpImg);
                showThumbUpAnim(thumbUpImg, x, y);

                if (mOnFavoriteClickListener != null) {
                    mOnFavoriteClickListener.onFavoriteClick();
                }
            }
        }));
        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mContext = context;
    }

    public interface OnFavoriteClickListener {
        void onFavoriteClick();
    }

    /**
     * Null until set, and passing null to the setter turns the callback off.
     */
    private OnFavoriteClickListener mOnFavoriteClickListener;

    public void setOnFavoriteClickListener(OnFavoriteClickListener onFavoriteClickListener) {
        mOnFavoriteClickListener = onFavoriteClickListener;
    }

    /**
     * 显示点赞动画
     *
     * @param imageView 点赞
     * @param x         x坐标
     * @param y         y坐标
     */
    private void showThumbUpAnim(ImageView imageView, float x, float y) {
        // The tap point becomes the image's top-left corner, not its centre.
        imageView.setX(x);
        imageView.setY(y);
        Log.d("showThumbUpAnim", "imageX=" + imageView.getX() + ", imageY=" + imageView.getY());
        /*位移动画*/
        ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, "x", x);
        // Together with the x animator, this has a single target equal to the current position, so
        // it holds the image in place rather than moving it.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "y", y);
        /*旋转动画*/
        List<ObjectAnimator> rotationAnimators = new ArrayList<>();
        // Each option tilts the image by five degrees, and only one of the five is played, picked
        // by Random.nextInt(5), which returns 0 to 4; index 0, for example, turns the image from
        // -25 to -30 degrees.
        rotationAnimators.add(ObjectAnimator.ofFloat(imageView, "rotation", -25f, -30f));
        rotationAnimators.add(ObjectAnimator.ofFloat(imageView, "rotation", -15f, -20f));
        rotationAnimators.add(ObjectAnimator.ofFloat(imageView, "rotation", 0f, 0f));
        rotationAnimators.add(ObjectAnimator.ofFloat(imageView, "rotation", 15f, 20f));
        rotationAnimators.add(ObjectAnimator.ofFloat(imageView, "rotation", 25f, 30f));
        /*透明度变化*/
        ObjectAnimator alpha =  ObjectAnimator.ofFloat(imageView, "alpha", 1f, 1f, 0f);
        /*缩放动画*/
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", 2.5f);
        // Given a single value, these two animators scale from the view's current scale up to 2.5.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", 2.5f);
        // Second phase enlarges the image further from 2.5 to 4 times its size.
        ObjectAnimator translateAnimator2 = ObjectAnimator.ofFloat(imageView, "scaleX", 2.5f, 4f);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 2.5f, 4f);
        AnimatorSet animatorSet1 = new AnimatorSet();
        AnimatorSet animatorSet2 = new AnimatorSet();
        // Both axes scale together so the image keeps its shape.
        animatorSet2.play(translateAnimator2).with(alphaAnimator2);
        // Everything chained with with() runs at once, including the opaque-then-fade alpha whose
        // middle keyframe keeps the image fully visible for half the phase; before() then queues
        // the second scaling set to start afterwards.
        animatorSet1.play(translateAnimator).with(alphaAnimator).with(alpha).with(translationX)
                .with(translationY)//位移动画
                .with(rotationAnimators.get(new Random().nextInt(5)))//旋转动画
                .before(animatorSet2);
        animatorSet1.setDuration(800);
        animatorSet2.setDuration(500);
        animatorSet1.setInterpolator(new DecelerateInterpolator());
        // Adding the listener after start still works because the animation ends on later frames,
        // not during the start call.
        animatorSet1.start();
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing the image from its parent keeps double taps from leaving views behind.
                ViewGroup viewGroup = (ViewGroup) imageView.getParent();
                viewGroup.removeView(imageView);
            }
        });
    }

    /**
     * Returning true on ACTION_DOWN keeps later events of the same gesture coming here. On
     * ACTION_UP, a click fires only when both axes moved less than the slop; with a slop of 24, a
     * touch from (100,100) to (110,95) clicks, while one ending at (130,100) does not.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = (int) event.getX();
                mStartY = (int) event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                if (Math.abs(endX - mStartX) < mScaledTouchSlop && Math.abs(endY - mStartY) < mScaledTouchSlop) {
                    performClick();
                }
                break;
        }
        return false;
    }

    /**
     * The stored wrapper is what both tap handlers use to toggle playback.
     */
    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    /**
     * The control component is this view itself.
     */
    @Override
    public View getView() {
        return this;
    }

    /**
     * Controller visibility changes leave this layer unchanged.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * The codes match the logged state names: 0 idle, 2 prepared, 3 playing, 4 paused, -1 error.
     * Any other code, such as 1, leaves every view unchanged.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // 空闲
            case 0:
                Log.d("PLAYER", "STATE_IDLE " + hashCode());
                // The loading spinner is left as it was in the idle state.
                mCoverImageView.setVisibility(VISIBLE);
                mPlayBtn.setVisibility(GONE);
                break;
            // 准备完成
            case 2:
                Log.d("PLAYER", "STATE_PREPARED " + hashCode());
                // The spinner appears on prepare and is hidden again only by the playing state.
                mLoading.setVisibility(VISIBLE);
                mPlayBtn.setVisibility(GONE);
                break;
            // 播放中
            case 3:
                Log.d("PLAYER", "STATE_PLAYING " + hashCode());
                mCoverImageView.setVisibility(GONE);
                mPlayBtn.setVisibility(GONE);
                mLoading.setVisibility(GONE);
                break;
            // 暂停
            case 4:
                Log.d("PLAYER", "STATE_PAUSED " + hashCode());
                // Pausing shows the play button without touching the spinner.
                mCoverImageView.setVisibility(GONE);
                mPlayBtn.setVisibility(VISIBLE);
                break;
            // 出错
            case -1:
                Log.d("PLAYER", "STATE_ERROR " + hashCode());
                // An error only shows a message and leaves every view's visibility as it was.
                Toast.makeText(getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Player-mode changes are logged and nothing else.
        Log.d("PLAYER", "onPlayerStateChanged= " + playerState);
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

}
