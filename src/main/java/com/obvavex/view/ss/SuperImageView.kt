/*
 * An AppCompatImageView that passes its XML attributes to a SuperHelper and mirrors its selected
 * state into it.
 */
package com.obvavex.view.ss

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SuperImageView
@JvmOverloads
constructor(
    context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    override val helper: SuperHelper? = SuperHelper()
) : AppCompatImageView(context, attrs, defStyleAttr), SuperHelper.Bridge {
    init {
        helper?.parseAttrs(this, attrs)
    }

    override fun setSelected(selected: Boolean) {
        // Only real changes reach the helper, so repeated calls with the same value do nothing.
        if (isSelected() != selected) {
            super.setSelected(selected)
            helper?.isSelected = selected
        }
    }
}
