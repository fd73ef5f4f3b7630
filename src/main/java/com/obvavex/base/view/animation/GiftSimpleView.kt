/*
 * Plays a gift image in the middle of a translucent overlay for one BasePlayerView run. init adds
 * a centred ImageView at least half the screen width in each dimension. start loads
 * params.giftInfo.imgUrl into it, zooms it in with an overshoot, wiggles it and then calls
 * stopSelf.
 */
package com.obvavex.base.view.animation

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.obvavex.base.R
import com.obvavex.base.components.AnimStatusCallback
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.anim.BasePlayerView
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.Contexts.glideRequests
import com.obvavex.base.library.Contexts.screenWidth

//用户送礼物 动画 具体播放
class GiftSimpleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BasePlayerView(context, attrs, defStyleAttr) {
    private val ivPhoto = ImageView(context)

    init {
        ivPhoto.minimumWidth = screenWidth / 2
        ivPhoto.minimumHeight = screenWidth / 2
        ivPhoto.scaleType = ImageView.ScaleType.FIT_CENTER
        setBackgroundColor(Contexts.getColor(R.color.transparent_99))

        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        addView(ivPhoto, params)
    }

    override fun start(params: AnimationParams, statusCallback: AnimStatusCallback?) {
        super.start(params, statusCallback)

        // If glideRequests is null no image is loaded, but the animation still runs on the empty
        // view.
        glideRequests?.load(params.giftInfo.imgUrl)?.into(ivPhoto)

        val enterAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_enter_out)
        // The overshoot makes the zoom go past its end scale and settle back.
        enterAnim.interpolator = OvershootInterpolator()
        enterAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // If the view is no longer attached when the zoom ends, neither the wiggle nor the
                // delayed stopSelf is scheduled from here.
                if (isAttachedToWindow) {
                    // Rotates 30 degrees left, 30 degrees right and back to 0 over 500ms.
                    ObjectAnimator.ofFloat(ivPhoto, "rotation",
                            0f, -30f, 30f, 0f
                    ).setDuration(500).start()

                    // stopSelf fires 1.5s after the zoom ends, so the image rests for 1s after the
                    // 500ms wiggle.
                    ivPhoto.postDelayed({
                        this@GiftSimpleView.stopSelf()
                    }, 1500)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        ivPhoto.startAnimation(enterAnim)

    }

}
