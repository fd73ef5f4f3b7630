/*
 * Lenient numeric conversion, Spannable styling and view detaching as extensions. Each parser
 * returns its default for null or for any input whose conversion throws. The range-based span
 * setters share one guard: they do nothing when start is outside the text or length is not
 * positive, and they clamp the end to the text length. The resource-based image setter passes its
 * drawable to either the ImageSpan overload or the Drawable overload, and each image covers one
 * character.
 */
package com.obvavex.base.util

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes

import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.view.image.CenterImageSpan

/**
 * Int, Long, Float and Double inputs are converted with Kotlin truncation, so 3.9 becomes 3. Any
 * other type goes through toString, so the string "3.9" fails toInt and yields defaultValue, as
 * does "abc".
 */
fun Any?.parseInt(defaultValue: Int = -1): Int {
    if (this == null) return defaultValue
    return try {
        when (this) {
            is Int -> this
            is Long -> this.toInt()
            is Float -> this.toInt()
            is Double -> this.toInt()
            else -> this.toString().toInt()
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun Any?.parseLong(defaultValue: Long = -1L): Long {
    if (this == null) return defaultValue
    return try {
        when (this) {
            is Long -> this
            is Int -> this.toLong()
            is Float -> this.toLong()
            is Double -> this.toLong()
            else -> this.toString().toLong()
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun Any?.parseFloat(defaultValue: Float = 0F): Float {
    if (this == null) return defaultValue
    return try {
        when (this) {
            is Float -> this
            is Double -> this.toFloat()
            is Int -> this.toFloat()
            is Long -> this.toFloat()
            else -> this.toString().toFloat()
        }
    } catch (e: Exception) {
        defaultValue
    }
}

fun Any?.parseDouble(defaultValue: Double = 0.0): Double {
    if (this == null) return defaultValue
    return try {
        when (this) {
            is Double -> this
            is Float -> this.toDouble()
            is Long -> this.toDouble()
            is Int -> this.toDouble()
            else -> this.toString().toDouble()
        }
    } catch (e: Exception) {
        defaultValue
    }
}

/** 设置文字颜色 */
fun Spannable.setColorSpan(color: Int, start: Int, length: Int) {
    // Example: on a 5-character text, start 2 with length 10 colors 2 until 5, while start 5 or
    // length 0 returns without setting anything.
    if (start < 0 || start >= this.length || length <= 0) return
    setSpan(ForegroundColorSpan(color), start, minOf(start + length, this.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** 设置文字大小 */
fun Spannable.setSizeSpan(dp: Int, start: Int, length: Int) {
    if (start < 0 || start >= this.length || length <= 0) return
    // The true flag makes AbsoluteSizeSpan read the size as dp rather than pixels.
    setSpan(AbsoluteSizeSpan(dp, true), start, minOf(start + length, this.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** 设置文字加粗 */
fun Spannable.setBoldSpan(start: Int, length: Int) {
    if (start < 0 || start >= this.length || length <= 0) return
    setSpan(StyleSpan(Typeface.BOLD), start, minOf(start + length, this.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** 在指定位置上设置图片 */
fun Spannable.setImageSpan(@DrawableRes resId: Int, index: Int, isCenter: Boolean = true) {
    // With isCenter the drawable is wrapped in CenterImageSpan and routed to the ImageSpan
    // overload; otherwise the Drawable overload chooses the alignment itself.
    if (isCenter) {
        setImageSpan(CenterImageSpan(Contexts.getDrawable(resId)), index)
    } else {
        setImageSpan(Contexts.getDrawable(resId), index)
    }
}

/** 在指定位置上设置图片 */
fun Spannable.setImageSpan(drawable: Drawable, index: Int) {
    if (index < 0 || index >= this.length) return
    // ALIGN_CENTER exists only from Android 10 (API 29), so older releases fall back to bottom
    // alignment.
    val verticalAlignment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        DynamicDrawableSpan.ALIGN_CENTER
    } else {
        DynamicDrawableSpan.ALIGN_BOTTOM
    }
    // ImageSpan sizes the image from the drawable's bounds, so the bounds are set to the intrinsic
    // size before the span is attached.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    setSpan(ImageSpan(drawable, verticalAlignment), index, minOf(index + 1, this.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** 在指定位置上设置图片 */
fun Spannable.setImageSpan(span: ImageSpan, index: Int) {
    if (index < 0 || index >= this.length) return
    setSpan(span, index, minOf(index + 1, this.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** 在指定位置上设置可点击的文字 */
fun Spannable.setClickSpan(
    start: Int,
    length: Int,
    color: Int = Int.MAX_VALUE,
    showLine: Boolean = false,
    onClick: Callback<Void?>
) {
    if (start < 0 || start >= this.length || length <= 0) return

    setSpan(
        object : ClickableSpan() {
            // super applies the link color and an underline. Int.MAX_VALUE means no color was
            // passed, so the link color stays, while the underline always follows showLine.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (color != Int.MAX_VALUE) ds.color = color
                ds.isUnderlineText = showLine
            }

            override fun onClick(widget: View) {
                onClick.onResult(null)
            }
        }, start, minOf(start + length, this.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/** 添加一段可点击的文字 */
fun SpannableStringBuilder.addClickSpan(
    text: String?,
    color: Int = Int.MAX_VALUE,
    showLine: Boolean = false,
    onClick: Callback<Void?>
) {
    if (text.isNullOrBlank()) return

    // Appending with a span covers exactly the newly added characters, so earlier text keeps its
    // own styling.
    this.append(text, object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (color != Int.MAX_VALUE) ds.color = color
            ds.isUnderlineText = showLine
        }

        override fun onClick(widget: View) {
            onClick.onResult(null)
        }
    }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/** 从父控件中移除自己 */
fun View.removeFromParent() {
    // A view without a parent, or whose parent is not a ViewGroup, is left untouched.
    val parentViewGroup = parent as? ViewGroup ?: return
    parentViewGroup.removeView(this)
}
