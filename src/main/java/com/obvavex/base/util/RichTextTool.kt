/*
 * Turns a string with bracketed image tags into a SpannableString for a TextView, replacing each
 * tag's range with a centered image span whose height matches the text size. Local resource tags
 * are resolved and sized at once. Network tags first get an empty placeholder drawable in their
 * span, and Glide fills it later. When the bitmap arrives, the placeholder's bounds and inner
 * drawable are set, and the text is reassigned so the span is laid out at its new width.
 */
package com.obvavex.base.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvavex.base.library.Contexts
import com.obvavex.base.view.image.CenterImageSpan
import java.util.regex.Pattern

object RichTextTool {

    // [http://xxoo]   [drawable://资源id]
    // http地址按网络图片设置，drawable://按图片资源id设置
    fun setRichText(view: TextView, text: String) {
        // Height follows the font size and width follows the aspect ratio: textSize 42px with a
        // 2:1 image gives bounds of 84x42.
        val imageSize = view.textSize.toInt()

        val ss = SpannableString(text)
        //找出图片的range
        val pattern = Pattern.compile("\\[[^\\]]+\\]")
        val matcher = pattern.matcher(text)
        while (matcher.find()) {
            val group = matcher.group()
            if (group.startsWith("[http://")) {
                // 加载网络图片
                val drawableFromNet = URLDrawable()
                val imageSpan = CenterImageSpan(drawableFromNet)
                ss.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 去掉首尾的方括号
                val url = group.substring(1, group.length - 1)
                loadNetworkImage(view, url, drawableFromNet, imageSize)
            } else if (group.startsWith("[drawable://")) {
                // 加载本地图片
                val s = group.substring(12, group.length - 1)
                val drawableRes = s.toInt()

                val drawableFromLocal = Contexts.getDrawable(drawableRes)
                val ratio = (drawableFromLocal.intrinsicWidth * 1.0f / drawableFromLocal.intrinsicHeight)
                drawableFromLocal.setBounds(0, 0, (imageSize * ratio).toInt(), imageSize)
                // 加载本地图片
                val imageSpan = CenterImageSpan(drawableFromLocal)
                ss.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        view.text = ss
    }

    private fun loadNetworkImage(view: TextView, url: String, drawableFromNet: URLDrawable, imageSize: Int) {
        // Requests three times the text size, so the bitmap is scaled down rather than up when it
        // is bounded.
        Contexts.getGlideRequests()?.asBitmap()?.load(StringUtil.getThumbnailUrl(url, imageSize * 3, imageSize * 3))
                ?.override(imageSize * 3)?.fitCenter()
                ?.into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val ratio = resource.width * 1.0f / resource.height

                        val bitmapDrawable = BitmapDrawable(view.resources, resource)
                        bitmapDrawable.setBounds(0, 0, (imageSize * ratio).toInt(), imageSize)

                        drawableFromNet.setBounds(0, 0, (imageSize * ratio).toInt(), imageSize)
                        drawableFromNet.drawable = bitmapDrawable
                        drawableFromNet.invalidateSelf()
                        // Reassigning the same text makes the TextView measure again, because the
                        // span's width changed from its initial empty bounds.
                        view.text = view.text
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
    }

    private class URLDrawable : BitmapDrawable() {
        var drawable: Drawable? = null

        /**
         * Draws nothing until a loaded bitmap has been assigned.
         */
        override fun draw(canvas: Canvas) {
            // draw the loaded image, if any
            drawable?.draw(canvas)
        }
    }
}
