/*
 * A floating view the user can drag by either of its two roots, which moves the whole view. On
 * release, the view snaps to the nearer horizontal edge and is clamped vertically. The target
 * position is written into companion fields shared by every instance. show() attaches the view to
 * the activity's content view once, and dismiss() resets the shared position to -1 and detaches
 * it.
 */
package com.obvavex.base.view.floatview

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.databinding.ViewFloatingBinding
import com.obvavex.base.library.Contexts
import kotlin.math.abs

@SuppressLint("ClickableViewAccessibility")
class RoomFloatingView @JvmOverloads constructor(
    private val activity: BaseActivity,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(activity, attrs, defStyleAttr) {

    private val binding = ViewFloatingBinding.inflate(
        activity.layoutInflater, this, true
    )

    /**
     * Raw screen coordinates of the press, subtracted from later raw positions to get the drag
     * offset.
     */
    private var inputStartX = 0f
    private var inputStartY = 0f
    private var inMovingX = 0f
    private var inMovingY = 0f

    private var viewStartX = 0f
    private var viewStartY = 0f

    private var isMoving = false
    private val mScreenHeight = Contexts.getScreenHeight()
    private val mScreenWidth = Contexts.getScreenWidth()

    init {

        // The wave and party roots share one handler and one set of drag fields, so either root
        // moves the whole view.
        initTouchListener(binding.llWaveRoot, binding.ivWaveClose)
        initTouchListener(binding.llPartyRoot, binding.ivPartyClose)
    }

    private fun initTouchListener(rootView: View, closeView: View) {
        rootView.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    this.inputStartX = event.rawX
                    this.inputStartY = event.rawY
                    // Unlike the gift view, the whole view is moved rather than an inner child, so
                    // its own x and y are recorded.
                    this.viewStartX = this.x
                    this.viewStartY = this.y
                }
                MotionEvent.ACTION_MOVE -> {
                    this.inMovingX = event.rawX
                    this.inMovingY = event.rawY

                    this.x = viewStartX + inMovingX - inputStartX
                    this.y = viewStartY + inMovingY - inputStartY

                }
                MotionEvent.ACTION_UP -> {
                    // With screen width 1080 and view width 200, the threshold is 440: x 500 snaps
                    // to 880 and x 300 snaps to 0.
                    finalX = 0f
                    if (this.x >= (mScreenWidth / 2 - this.width / 2)) {
                        finalX = mScreenWidth - this.width.toFloat()
                    }
                    finalY = this.y
                    if (finalY < 0) {
                        finalY = 0f
                    } else if (this.y > mScreenHeight - this.height) {
                        finalY = (mScreenHeight - this.height).toFloat()
                    }
                    isMoving =
                        abs(event.rawX - inputStartX) > 10 || abs(event.rawY - inputStartY) > 10
                    // Animates to the target over 300 ms.
                    this.animate().x(finalX).y(finalY).setDuration(300)
                        .start()
                }
                else -> {}
            }
            super@RoomFloatingView.onTouchEvent(event)
        }
    }

    companion object {
        /**
         * Shared across all instances; -1 marks that no drag has ended since the last dismiss().
         */
        var finalX: Float = -1f
        var finalY: Float = -1f
    }

    fun show() {
        // Only adds the view when it isn't already attached, so repeated show() calls do not add
        // it twice.
        if (this.parent == null) {
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val decorView = activity.contentView as ViewGroup
            decorView.addView(this, layoutParams)
        }
    }

    fun dismiss() {
        // Resets the shared target before detaching.
        finalX = -1f
        finalY = -1f
        (parent as? ViewGroup)?.removeView(this)
    }
}
