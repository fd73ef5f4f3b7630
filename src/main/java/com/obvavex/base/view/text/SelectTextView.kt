/*
 * Turns on text selection in the constructor, so every instance, whether inflated from a layout or
 * built in code, lets the user select its text.
 */
package com.obvavex.base.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose text can be selected (layout view_expandable_text).
 */
class SelectTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setTextIsSelectable(true)
    }
}
