/*
 * Starts or stops an Animatable drawable whenever visibility is set.
 */
package com.obvavex.base.view.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that plays its drawable while shown when that drawable is animated
 * (a GIF/WebP loaded by Glide, or an animation-list).
 */
class GifImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only visibility changes do this: a drawable set later is not started here, and
        // non-animatable drawables are ignored. INVISIBLE and GONE both stop.
        val anim = drawable as? Animatable ?: return
        if (visibility == VISIBLE) anim.start() else anim.stop()
    }
}
