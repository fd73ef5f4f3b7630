/*
 * A ViewPager that can limit paging to one swipe direction or block it entirely. Both touch entry
 * points pass each event through isSwipeAllowed. That method stores the x of the down event and
 * judges each later move against it, so the direction check relies on having seen the down first.
 * Any exception during touch handling is swallowed and the event is reported as unhandled.
 * ViewPager's private smoothScrollTo is also exposed through reflection.
 */
package com.obvavex.base.view.pager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * @Description 固定ViewPager
 *
 */
open class FixedViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var initialXValue = 0f
    var direction = SwipeDirection.All

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (isSwipeAllowed(event)) {
                return super.onTouchEvent(event)
            }
            false
        } catch (exception: Exception) {
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            if (isSwipeAllowed(event)) {
                return super.onInterceptTouchEvent(event)
            }
            false
        } catch (exception: Exception) {
            false
        }
    }

    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        return when {
            direction == SwipeDirection.All -> true
            direction === SwipeDirection.None -> false
            event.action == MotionEvent.ACTION_DOWN -> {
                initialXValue = event.x
                true
            }
            event.action == MotionEvent.ACTION_MOVE -> {
                // A down at x=300 then a move to 250 gives -50: allowed for Left, refused for
                // Right; a difference of zero is refused for both.
                val diffX = event.x - initialXValue
                (diffX < 0 && direction === SwipeDirection.Left) || (diffX > 0 && direction === SwipeDirection.Right)
            }
            else -> true
        }
    }

    /**
     * 通过反射调用ViewPager私有的smoothScrollTo
     */
    fun smoothScrollTo(x: Int, y: Int) {
        try {
            // Failures in lookup or invocation are ignored, so the call then does nothing.
            val smoothScroll = ViewPager::class.java.getDeclaredMethod("smoothScrollTo", Int::class.java, Int::class.java)
            smoothScroll.isAccessible = true
            smoothScroll.invoke(this, x, y)
            smoothScroll.isAccessible = false
        } catch (e: Exception) {
        }

    }

    /**
     * The direction of swipe for the viewpager
     */
    enum class SwipeDirection {
        All,//可以滑动
        Left,//只允许向左滑动
        Right,//只允许向右滑动
        None//不可以滑动
    }
}
