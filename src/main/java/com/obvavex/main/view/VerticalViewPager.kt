/*
 * Makes a horizontal ViewPager page vertically with two pieces. A page transformer moves each page
 * along Y while cancelling its X slide. Touch handling maps each event's coordinates across the
 * axes before ViewPager sees them. The deprecated listener setter is overridden to keep a
 * reference, because the blocked state is sent straight to that listener rather than through
 * ViewPager.
 */
package com.obvavex.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages vertically: pages are translated onto a vertical axis and touch
 * coordinates are swapped before ViewPager sees them.
 *
 * While a fake drag holds the pager (ad countdown), user drags are refused and the page change
 * listener gets the extra scroll state [SCROLL_STATE_BLOCKED] once per refused gesture.
 */
class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    companion object {
        const val SCROLL_STATE_BLOCKED = 3
    }

    /**
     * Set only through the deprecated setter; listeners added with addOnPageChangeListener never
     * receive SCROLL_STATE_BLOCKED.
     */
    private var pageChangeListener: OnPageChangeListener? = null
    /**
     * Cleared on every ACTION_DOWN and whenever no fake drag is active, so each new gesture can
     * report once.
     */
    private var blockReported = false

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    @Deprecated("Deprecated in ViewPager")
    override fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        @Suppress("DEPRECATION")
        super.setOnPageChangeListener(listener)
        pageChangeListener = listener
    }

    private fun swapXY(ev: MotionEvent): MotionEvent {
        // Each axis is scaled to the other's extent. On a 1080x1920 view, a touch at (0, 1920)
        // becomes (1080, 0), so a downward swipe reads to ViewPager as a rightward one.
        val w = width.toFloat()
        val h = height.toFloat()
        // Before layout the size is 0, and the event is then left unchanged rather than dividing
        // by zero.
        if (w > 0 && h > 0) {
            // The event is changed in place and returned; it is not copied.
            ev.setLocation(ev.y / h * w, ev.x / w * h)
        }
        return ev
    }

    // Returns true when the gesture is refused because a fake drag holds the pager.
    private fun refuseWhileFakeDragging(ev: MotionEvent): Boolean {
        if (!isFakeDragging) {
            // With no fake drag the flag is cleared and the event goes on to ViewPager as usual.
            blockReported = false
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> blockReported = false
            MotionEvent.ACTION_MOVE -> if (!blockReported) {
                blockReported = true
                // State 3 is sent directly to the listener. ViewPager's own scroll states are 0 to
                // 2, so listeners can tell this state apart.
                pageChangeListener?.onPageScrollStateChanged(SCROLL_STATE_BLOCKED)
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isFakeDragging) {
            // Taps still reach the page; only a drag is taken and refused.
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) blockReported = false
            // Only the first MOVE is intercepted. Interception sends the rest of the gesture to
            // onTouchEvent, where it is refused, while DOWN and UP return false so a tap still
            // reaches the page.
            if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
                return refuseWhileFakeDragging(ev)
            }
            return false
        }
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        // The event belongs to the caller and may go on to a child, so it is swapped back.
        // Applying swapXY twice restores the original coordinates: (x, y) maps to (y/h*w, x/w*h)
        // and back to (x, y).
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (refuseWhileFakeDragging(ev)) {
            return true
        }
        return super.onTouchEvent(swapXY(ev))
    }

    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // position is the page's offset from the current page, counted in pages. Pages more
            // than one page away are hidden.
            if (position < -1 || position > 1) {
                page.alpha = 0f
            } else {
                page.alpha = 1f
                // Cancel ViewPager's horizontal slide and move the page vertically instead.
                page.translationX = page.width * -position
                // For example, at position 0.5 on a page 1920 high, translationX cancels
                // ViewPager's half-page horizontal offset and translationY of 960 moves the page
                // half a page down.
                page.translationY = position * page.height
            }
        }
    }
}
