/*
 * A text view whose background switches between up to four drawables read from XML, chosen by
 * level 0 to 3. The corner attribute optionally gives the view a rounded outline.
 */
package com.obvavex.base.view.text

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView
import com.obvavex.base.R

class MultiBgTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val first = 0
        const val second = 1
        const val third = 2
        const val fourth = 3
    }

    private var bgFirst: Drawable? = null
    private var bgSecond: Drawable? = null
    private var bgThird: Drawable? = null
    private var bgFourth: Drawable? = null
    private var cornerRadius: Float = 0f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MultiBgTextView).apply {
            bgFirst = getDrawable(R.styleable.MultiBgTextView_text_bg_first)
            bgSecond = getDrawable(R.styleable.MultiBgTextView_text_bg_second)
            bgThird = getDrawable(R.styleable.MultiBgTextView_text_bg_third)
            bgFourth = getDrawable(R.styleable.MultiBgTextView_text_bg_fourth)
            cornerRadius = getDimension(R.styleable.MultiBgTextView_text_corner, 0f)
        }.recycle()
        // The outline reads the current width and height each time it is queried; clipping to it
        // also needs clipToOutline, which is not set here.
        if (cornerRadius > 0) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, width, height, cornerRadius)
                }
            }
        }
        // Without a first drawable, the background set through the regular XML attributes is left
        // untouched.
        if (bgFirst != null)
            setBgLevel(first)
    }

    /**
     * Any level other than 0, 1 or 2 selects the fourth drawable, and a missing drawable clears
     * the background to null.
     */
    fun setBgLevel(level: Int) {
        val bg = when (level) {
            first -> bgFirst
            second -> bgSecond
            third -> bgThird
            else -> bgFourth
        }
        background = bg
    }

}
