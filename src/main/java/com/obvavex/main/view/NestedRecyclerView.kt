/*
 * RecyclerView that, during each gesture, tells its parent whether it may intercept touches. It
 * decides from the total drag distance since ACTION_DOWN and from whether the list can still
 * scroll that way. x1 and y1 hold the down point, and ACTION_MOVE sets isScroll. ACTION_UP or
 * ACTION_CANCEL then reads isScroll to pick the final parent request and to decide whether the
 * RecyclerView itself sees the release. Direction handling runs only while there is more than one
 * child.
 */
package com.obvavex.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义的RecyclerView，放在viewpager中可以上下左右滑动不冲突
 */
class NestedRecyclerView : RecyclerView {

    /**
     * Pointer position at ACTION_DOWN; every ACTION_MOVE compares against it, not against the
     * previous move.
     */
    private var x1 = 0f
    private var y1 = 0f
    /**
     * True once a vertical drag passes 100 px; it keeps its value between gestures, since only a
     * horizontal move of more than 1 px clears it.
     */
    private var isScroll = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onTouchEvent(evt: MotionEvent?): Boolean {
        when (evt?.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = evt.x
                y1 = evt.y
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // With isScroll false the parent is blocked and the release goes to super; with it
                // true the parent may intercept, and true is returned without the RecyclerView
                // seeing the release.
                if (isScroll) {
                    //松开时再复位
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                return if (!isScroll) {
                    super.onTouchEvent(evt)
                } else true
            }
            MotionEvent.ACTION_MOVE -> {
                if (childCount > 1) {
                    val x2 = evt.x
                    val y2 = evt.y
                    // Horizontal is checked first, so a down at x=200, y=500 followed by a move to
                    // x=197, y=800 counts as a left drag. Passing false lets the parent intercept
                    // while the list can still scroll that way; passing true blocks the parent at
                    // the edge.
                    if (x1 - x2 > 1) {
                        //向左滑
                        if (canScrollHorizontally(1)) {
                            //右侧可滚动，内部自己处理事件
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            //右侧不可滚动（已经最右），父viewPager处理事件
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        isScroll = false
                    } else if (x2 - x1 > 1) {
                        //向右滑
                        if (canScrollHorizontally(-1)) {
                            //左侧可滚动，内部自己处理事件
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            //左侧不可滚动（已经最左），父viewPager处理事件
                            parent.requestDisallowInterceptTouchEvent(true)
                        }
                        isScroll = false
                    } else {
                        //上下滚动
                        val y = y1 - y2
                        // With y1=500 and y2=380 this gives 120, over the 100 px threshold; moves
                        // within 100 px vertically and 1 px horizontally change nothing.
                        if (y > 100) {
                            //向下滑动  自己处理滚动事件
                            parent.requestDisallowInterceptTouchEvent(false)
                            isScroll = true
                        } else if (y2 - y1 > 100) {
                            //向上滑动 自己处理滚动事件
                            parent.requestDisallowInterceptTouchEvent(false)
                            isScroll = true
                        }
                    }
                    // Vertical drags past the threshold are consumed here and do not reach
                    // RecyclerView's own scrolling.
                    return if (!isScroll) {
                        super.onTouchEvent(evt)
                    } else true
                }
            }
        }
        // Reached on ACTION_DOWN, on other actions, and on moves while childCount is 1 or 0.
        return super.onTouchEvent(evt)
    }
}
