/*
 * Hosts a single child view supplied through the Stuff interface and passes show and hide requests
 * on to it. inflate attaches the child once and runs onInit. show and hide do nothing until
 * inflate has stored a Stuff.
 */
package com.obvavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class StuffView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    interface Stuff {
        fun onInit(data: Array<out Any?>?) { }
        fun onShow(data: Array<out Any?>?)
        fun onHide() { }

        /**
         * The default casts the implementer itself, so a Stuff that is not a View must override
         * this, or the cast throws ClassCastException.
         */
        fun getView(): View = this as View
    }

    private var stuff: Stuff? = null
    val isChildVisible: Boolean get() = getChildAt(0)?.visibility == VISIBLE
    val hasChild: Boolean get() = childCount > 0

    fun inflate(stuff: Stuff?, layoutParams: LayoutParams? = null, data: Array<out Any?>? = null) {
        if (!hasChild && stuff != null) {
            this.stuff = stuff
            when {
                layoutParams != null -> {
                    addView(stuff.getView(), layoutParams)
                }
                this.layoutParams != null -> {
                    addView(stuff.getView(), this.layoutParams.width, this.layoutParams.height)
                }
            }
            stuff.onInit(data)
        }
    }

    fun show(data: Array<out Any?>?) {
        stuff?.onShow(data)
    }

    fun hide() {
        stuff?.onHide()
    }
}
