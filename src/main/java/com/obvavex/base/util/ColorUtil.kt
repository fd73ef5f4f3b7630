/*
 * Helpers that turn color strings and ints into Android colors, backgrounds and filters. parse and
 * the string overload of colorWithAlpha fall back to black when a string cannot be read.
 * bgColorWithCorner installs the drawable built by getGradientDrawable, which picks a solid fill
 * or a gradient by the length of the colors array. greyScale works on the view's layer, not its
 * background.
 */
package com.obvavex.base.util

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import com.obvavex.base.library.Contexts
import kotlin.math.roundToInt

object ColorUtil {

    /**
     * Blank or "null" input becomes black, and a missing leading '#' is added, so "ff0000" turns
     * into "#ff0000"; anything Color.parseColor rejects also returns Color.BLACK.
     */
    fun parse(colorStr: String?): Int {
        var colorStr = colorStr
        if (StringUtil.isTrimBlank(colorStr) || colorStr.equals("null", true)) {
            colorStr = "#000000"
        }
        if (colorStr!![0] != '#') {
            colorStr = "#$colorStr"
        }
        var color = Color.BLACK
        try {
            color = Color.parseColor(colorStr)
        } catch (e: Exception) {

        }
        return color
    }

    /**
     * 切圆角边和渐变色
     * @param gradientColors 渐变色颜色数组
     * @param gradientAngle 渐变色角度
     */
    fun bgColorWithCorner(
        view: View,
        cornerRadius: Float,
        borderWidth: Float = -1f,
        borderColor: Int = -1,
        gradientAngle: Int = -1,
        gradientColors: IntArray = intArrayOf(0)
    ) {
        view.background =
            getGradientDrawable(cornerRadius, borderWidth, borderColor, gradientAngle, gradientColors)
    }

    /**
     * 背景（带圆角或边框或渐变）
     * @param colors 渐变色颜色数组
     * @param gradientAngle 渐变色角度
     */
    fun getGradientDrawable(
        corner: Float,
        borderWidth: Float = -1f,
        borderColor: Int = -1,
        gradientAngle: Int = -1,
        colors: IntArray = intArrayOf(0)
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // The corner radius and the border width are both passed through Contexts.dip2px before
        // use.
        drawable.cornerRadius = Contexts.dip2px(corner).toFloat()
        // -1 marks both border arguments as unset, but as a color -1 is opaque white (0xFFFFFFFF),
        // so passing Color.WHITE also draws no border.
        if (borderWidth != -1f && borderColor != -1) {
            drawable.setStroke(Contexts.dip2px(borderWidth), borderColor)
        }
        // A single entry gives a solid fill; the default array holds 0, which is fully
        // transparent.
        if (colors.size == 1) {
            drawable.setColor(colors[0])
        } else {
            drawable.colors = colors
            // 渐变色角度
            if (gradientAngle != -1) {
                // The angle is reduced to one of eight 45-degree steps: 90 gives 2 (BOTTOM_TOP),
                // 100 truncates to 2 as well, and 450 gives 10 % 8 = 2; a negative angle such as
                // -90 gives -2 and falls to TOP_BOTTOM.
                val orientation = when (gradientAngle / 45 % 8) {
                    0 -> GradientDrawable.Orientation.LEFT_RIGHT
                    1 -> GradientDrawable.Orientation.BL_TR
                    2 -> GradientDrawable.Orientation.BOTTOM_TOP
                    3 -> GradientDrawable.Orientation.BR_TL
                    4 -> GradientDrawable.Orientation.RIGHT_LEFT
                    5 -> GradientDrawable.Orientation.TR_BL
                    6 -> GradientDrawable.Orientation.TOP_BOTTOM
                    7 -> GradientDrawable.Orientation.TL_BR
                    else -> GradientDrawable.Orientation.TOP_BOTTOM
                }
                drawable.orientation = orientation
            }
        }
        return drawable
    }

    @ColorInt
    fun colorWithAlpha(color: String, ratio: Float): Int {
        // If color cannot be parsed, the result is black with alpha 255 × 0.3 = 76.5, rounded to
        // 77, regardless of ratio.
        return try {
            colorWithAlpha(Color.parseColor(color), ratio)
        } catch (e: Exception) {
            colorWithAlpha(color = Color.parseColor("#000000"), ratio = 0.3f)
        }
    }

    @ColorInt
    fun colorWithAlpha(@ColorInt color: Int, ratio: Float): Int {
        var newColor = 0
        // Only alpha is scaled, relative to the color's own alpha: opaque 255 at ratio 0.5 gives
        // 127.5, rounded to 128; red, green and blue are kept.
        val alpha = (Color.alpha(color) * ratio).roundToInt()
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        newColor = Color.argb(alpha, r, g, b)
        return newColor
    }

    /**
     * 置灰视图
     */
    fun greyScale(view: View, toGrey: Boolean) {
        // A zero-saturation matrix on a hardware layer paint draws the view and its children in
        // grey; false drops the layer and with it the filter.
        if (toGrey) {
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(cm)
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        } else {
            view.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }
}
