/*
 * Shows a loading indicator whose look is picked by a style number. Style 0 or 8 puts a rotating
 * image in an 80 dp box, and styles 1 to 7 and 9 put a padded ProgressBar that draws a SpinKit
 * sprite tinted with loadingColor. Any other number adds no child. The XML constructor reads the
 * style and color from attributes, while the other constructor takes the style directly and keeps
 * the default color. start and stop toggle visibility, and becoming GONE or leaving the window
 * stops the sprite and cancels the image rotation.
 */
package com.obvavex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.style.Circle
import com.github.ybq.android.spinkit.style.CubeGrid
import com.github.ybq.android.spinkit.style.FadingCircle
import com.github.ybq.android.spinkit.style.FoldingCube
import com.github.ybq.android.spinkit.style.RotatingPlane
import com.github.ybq.android.spinkit.style.ThreeBounce
import com.github.ybq.android.spinkit.style.WanderingCubes
import com.github.ybq.android.spinkit.style.Wave
import com.obvavex.base.R
import com.obvavex.base.library.Contexts

class LoadingView : LinearLayout {

    /**
     * Default tint; the XML constructor overrides it before initView runs, so the sprite picks up
     * the attribute color.
     */
    private var loadingColor = Contexts.getColor(R.color.colorPrimaryDark)
    private var spriteContainer: Sprite? = null

    /**
     * Set only by the image style and null for sprite styles, so the rotation calls below do
     * nothing in that case.
     */
    private var gujiView: ImageView? = null

    /**
     * @param style 0/8 默认 1 Wave 5 WanderingCubes
     */
    constructor(context: Context, style: Int) : super(context) {
        gravity = Gravity.CENTER
        initView(style)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, 0, 0)
        val style = typeArray.getInt(R.styleable.LoadingView_loading_style, 0)
        loadingColor = typeArray.getColor(R.styleable.LoadingView_loadingColor, loadingColor)
        typeArray.recycle()
        initView(style)
    }

    private fun initView(style: Int) {
        when (style) {
            0, 8 ->
                attachGujiLoading()
            1 ->
                attachProgressBar(Wave())
            2 ->
                attachProgressBar(FoldingCube())
            3 ->
                attachProgressBar(FadingCircle())
            4 ->
                attachProgressBar(ThreeBounce())
            5 ->
                attachProgressBar(WanderingCubes())
            6 ->
                attachProgressBar(RotatingPlane())
            7 ->
                attachProgressBar(CubeGrid())
            9 ->
                attachProgressBar(Circle())
        }
    }

    private fun attachProgressBar(sprite: Sprite) {
        spriteContainer = sprite
        val progressBar = ProgressBar(context).apply {
            addView(this)
        }
        Contexts.dip2px(10f).let { progressBar.setPadding(it, it, it, it) }
        sprite.apply {
            setColor(loadingColor)
            progressBar.indeterminateDrawable = sprite
        }
    }

    /**
     * Builds an 80 dp square FrameLayout that holds the centered image, and starts spinning the
     * image at once.
     */
    private fun attachGujiLoading() {
        val rootSize = Contexts.dip2px(80f)
        val gulinView = FrameLayout(context)
        this@LoadingView.addView(gulinView, LinearLayout.LayoutParams(rootSize, rootSize))
        ImageView(context).apply {
            gujiView = this
            setImageResource(R.mipmap.ic_loading_circle)
            gulinView.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })
        }
        startGujiLoading()
    }

    fun start() {
        // Acts only when the view is hidden, so repeated calls do not restart a running rotation.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            startGujiLoading()
        }
    }

    fun stop() {
        visibility = View.GONE
    }

    private fun startGujiLoading() {
        gujiView?.rotation = 0f
        // Rotates to 60*1000*360/500 = 43200 degrees over 60000 ms at linear speed, which is one
        // turn every 500 ms and 120 turns before it stops.
        gujiView?.animate()?.rotation((60 * 1000 * 360 / 500).toFloat())?.setInterpolator(LinearInterpolator())?.setDuration((60 * 1000).toLong())?.start()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only GONE stops the animations, and INVISIBLE leaves them running; changedView may be
        // this view or an ancestor.
        if (visibility == View.GONE) {
            spriteContainer?.stop()
            gujiView?.animate()?.cancel()

        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        spriteContainer?.stop()
        gujiView?.animate()?.cancel()
    }
}
