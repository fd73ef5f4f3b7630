/*
 * Hands its XML attributes to a SuperHelper and mirrors its selected state into it; when the
 * helper's marquee flag is set, it reports focus and selects itself after each non-blank text so
 * marquee scrolling can run.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

open class SuperTextView
@JvmOverloads
constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : AppCompatTextView(context, attrs, defStyleAttr), SuperHelper.Bridge {
    init {
        helper?.parseAttrs(this, attrs)
    }

    // Marquee text only scrolls while the view reports focus
    override fun isFocused(): Boolean {
        return super.isFocused() || helper?.mTextMarquee == true
    }

    override fun setSelected(selected: Boolean) {
        if (super.isSelected() != selected) {
            super.setSelected(selected)
            helper?.isSelected = selected
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        // Calls made by the superclass constructor run before helper is assigned, so the safe call
        // sees null there.
        if (helper?.mTextMarquee == true && text?.isNotBlank() == true) {
            post {
                isSelected = true
            }
        }
    }

    private var isRedDotVisible = false

}
