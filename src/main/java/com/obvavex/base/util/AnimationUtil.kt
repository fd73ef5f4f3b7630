/*
 * Holds view-animation and WebP playback helpers. changeSize runs a linear 0-to-1 ValueAnimator
 * and, on every frame, computes layout width and height between the given bounds, reporting start
 * and end to an optional callback. scale animates scaleX and scaleY together through the same
 * keyframes. playWebpAnimation loads a drawable resource with Glide into an ImageView, using the
 * current activity as the Glide context. When the resource is ready, it sets the loop count and
 * sums the frame delays by reflection into Glide's WebP internals.
 */
package com.obvavex.base.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Description: 动画工具类
 */


object AnimationUtil {
    /**
     * 分别改变一个View的宽/高
     * @param view 需要改变的View
     * @param fromW 初始宽度
     * @param toW 结束宽度
     * @param fromH 初始高度
     * @param toH 结束高度
     */
    @Suppress("UNUSED_VARIABLE")
    fun changeSize(
        view: View, fromW: Int = 0, toW: Int = 0,
        fromH: Int = 0, toH: Int = 0, duration: Long = 500,
        delay: Long = 0, callback: Callback<Boolean>? = null
    ) {
        //建造ValueAnimator 进度0~1
        val anim = ValueAnimator.ofFloat(0f, 1f)
            .setDuration(duration)

        // A linear interpolator keeps the size change proportional to elapsed time, so the
        // animated value equals the elapsed fraction of the duration.
        anim.interpolator = LinearInterpolator()
        anim.startDelay = delay
        //设置动画进度事件更新监听
        anim.addUpdateListener {
            //获取当前动画的进度 0~1
            val value = it.animatedValue as Float
            // Each dimension is written only when its bounds differ. For example, fromW=100 and
            // toW=300 at value 0.5 gives width 200, truncated by toInt, while an equal fromH and
            // toH leaves the existing height untouched.
            if (fromW != toW) view.layoutParams.width =
                (fromW + (toW - fromW) * value).toInt()
            if (fromH != toH) view.layoutParams.height =
                (fromH + (toH - fromH) * value).toInt()
            // Changing layoutParams fields in place does not lay the view out again on its own, so
            // the new size only shows after this request.
            view.requestLayout()
        }
        // The callback receives false when the animation starts and true when it ends. Android
        // also calls onAnimationEnd after a cancel, so a cancelled run still reports true.
        if (callback != null)
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    callback.onResult(true)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    callback.onResult(false)
                }

            })
        anim.start()
    }


    /**
     * Both axes share one keyframe array. For example, [1f, 1.2f, 1f] grows the view by 20 percent
     * and returns it to its original size over the duration.
     */
    fun scale(view: View, values: FloatArray, duration: Long = 600) {
        val px = PropertyValuesHolder.ofFloat("scaleX", *values)
        val py = PropertyValuesHolder.ofFloat("scaleY", *values)
        ObjectAnimator.ofPropertyValuesHolder(view, px, py)
            .setDuration(duration)
            .start()
    }

    /**
     * 播放webp动画，并指定循环次数
     * @param imageView
     * @param drawableId
     * @param count
     */
    fun playWebpAnimation(imageView: ImageView, drawableId: Int, count: Int) {
        // CenterInside covers static bitmaps, and the WebP wrapper applies the same transform to
        // every animated frame, so both decode paths scale alike.
        val compositeTransformation: Transformation<Bitmap> = CenterInside()
        val gifDrawableTransformation: Transformation<WebpDrawable> =
            WebpDrawableTransformation(compositeTransformation)
        // With no current activity, nothing is loaded and the ImageView stays as it was.
        Contexts.getCurrentActivity()?.let {
            Glide.with(it)
                .load(drawableId)
                .addListener(object : RequestListener<Drawable?> {
                    // Returning false lets Glide carry on with its normal failure handling on the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The cast requires the loaded resource to decode as a WebpDrawable; any
                        // other drawable type throws here.
                        setLoopCount(resource as WebpDrawable, count)
                        getWebpPlayTime(resource)
                        return false
                    }
                })
                .optionalTransform(compositeTransformation)
                .optionalTransform(WebpDrawable::class.java, gifDrawableTransformation)
                .skipMemoryCache(true)
            .into(imageView)
        }
    }

    /**
     * 指定动画循环次数
     * @param resource
     * @param loopCount
     */
    private fun setLoopCount(resource: WebpDrawable, loopCount: Int) {
        // The count is handed to the drawable unchanged.
        resource.setLoopCount(loopCount)
    }

    /**
     * 获取webp 的动画时长
     * @param resource
     * @return
     */
    private fun getWebpPlayTime(resource: Drawable?): Int {
        // This cast happens outside the try, so a non-WebP drawable is not handled by the catches
        // below.
        val gifDrawable = resource as WebpDrawable
        try {
            // The reflection walks the drawable's state, then its WebpState frameLoader, then that
            // loader's gifDecoder, whose getDelay gives each frame's delay.
            val stateField = WebpDrawable::class.java.getDeclaredField("state")
            stateField.setAccessible(true)
            val gifStateClass =
                Class.forName("com.bumptech.glide.integration.webp.decoder.WebpDrawable\$WebpState")
            val frameLoaderField = gifStateClass.getDeclaredField("frameLoader")
            frameLoaderField.setAccessible(true)
            val gifForFrameLoader =
                Class.forName("com.bumptech.glide.integration.webp.decoder.WebpFrameLoader")
            val decoderField = gifForFrameLoader.getDeclaredField("gifDecoder")
            decoderField.setAccessible(true)
            val gifDecoderCls = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder")
            val state = stateField.get(resource)
            val frameLoader = frameLoaderField.get(state)
            val gifDecoder: Any = decoderField.get(frameLoader)
            val getDelay: Method =
                gifDecoderCls.getDeclaredMethod("getDelay", Int::class.javaPrimitiveType)
            getDelay.setAccessible(true)
            // The frame delays are summed. For example, three frames with delays 100, 100 and 50
            // give 250.
            val count: Int = gifDrawable.frameCount
            var duration = 0
            for (i in 0 until count) {
                duration += getDelay.invoke(gifDecoder, i) as Int
            }
            return duration
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return 0
    }
}
