/*
 * Draggable floating view that shows the cover of the first entry in page 1 of the watch history
 * and opens CompilationActivity for that entry when tapped. startTask loads the entry when the
 * user is logged in, shows the view and calls start. start schedules a runnable that slides the
 * view mostly off the side it sits on. onTouchEvent moves the view with the finger, snaps it to
 * the nearer side edge on release and clamps it vertically. A release that was not a drag hides
 * the view and launches the activity. The touch fields, finalX, isMoving and runnable are shared
 * between the touch handling and start.
 */
package com.obvavex.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import com.obvavex.base.library.Contexts.dip2px
import com.obvavex.base.library.Contexts.getCurrentActivity
import com.obvavex.base.library.Contexts.screenWidth
import com.obvavex.base.library.Contexts.statusBarHeight
import com.obvavex.base.model.Constants.isTimeOut
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.CommUtil.removeRunnable
import com.obvavex.base.util.CommUtil.runOnUIThread
import com.obvavex.main.CompilationActivity
import com.obvavex.main.databinding.HomeViewWatchFolatBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation

class WatchHistoryFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Raw screen coordinates of the pointer at ACTION_DOWN.
     */
    private var inputStartX = 0f
    private var inputStartY = 0f
    private var inMovingX = 0f //拖动时的x位置
    private var inMovingY = 0f //拖动时的y位置
    private var viewStartX = 0f //原始x位置
    private var viewStartY = 0f //原始y位置
    /**
     * Stays -1 until the first release; start reads finalX to choose which side to slide toward.
     */
    private var finalX = -1f
    private var finalY = -1f
    private val binding = HomeViewWatchFolatBinding.inflate(LayoutInflater.from(context),this)
    /**
     * Set on each release to whether the pointer moved more than 10 px on either axis.
     */
    private var isMoving = false
    /**
     * Pending slide-away runnable; ACTION_DOWN removes it, so touching the view cancels the slide.
     */
    private var runnable: Runnable? = null

    /**
     * Null until startTask gets a non-empty result; while null, a tap only hides the view.
     */
    private var compilation: Compilation? = null

    /**
     * Computed on each read: a release counts as a tap only if it was not a drag and isTimeOut
     * returns true for this key and 500 ms.
     */
    private val isViewClickable: Boolean
        get() = !isMoving && isTimeOut("NewTaskFloatView_Click", 500L)

    /**
     * Always returns true, so the view receives every event of the gesture.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                //手指按下
                removeRunnable(runnable)
                inputStartX = event.rawX
                inputStartY = event.rawY
                viewStartX = x
                viewStartY = y
            }
            MotionEvent.ACTION_UP -> {
                // 手指抬起
                start()
                val parentView = parent!! as View
                val flagX = dip2px(12f)
                val flagY = dip2px(15f)
                // The view snaps by where its centre lies: with a parent width of 1080 and a view
                // width of 200 the threshold is 440, so x=300 goes to 0 and x=500 goes to 880.
                finalX = if (x < parentView.width / 2 - width / 2) 0f else (parentView.width - width).toFloat()
                finalY = y
                // A view above the status bar is placed 12 dp below it; one lower than 15 dp above
                // the parent's bottom is pinned there.
                if (y < statusBarHeight){
                    finalY = (statusBarHeight + flagX).toFloat()
                }else if (y > parentView.height - height - flagY){
                    finalY = (parentView.height - height - flagY).toFloat()
                }
                // This must be computed before isViewClickable is read below.
                isMoving =
                    Math.abs(event.rawX - inputStartX) > 10 || Math.abs(event.rawY - inputStartY) > 10

                animate().x(finalX).y(finalY).setDuration(250).setInterpolator(BounceInterpolator()).start()
                if (isViewClickable) {
                    visibility = View.GONE
                    CollectClickEvent.LevitationPlayer.collect()
                    UmengTrackingEvent.LevitationPlayer.umClickEvent(
                        hashMapOf(
                            "Levitation_player" to "Levitation_player"
                        )
                    )
                    if(getCurrentActivity() != null && compilation != null) {
                        CompilationActivity.start(
                            getCurrentActivity()!!,
                            compilation!!.fakeId,
                            compilation!!.watchNum - 1,
                            sourceFrom = 3,
                            currentCompilation = compilation
                        )
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                //手指移动的时候更新小悬浮球的坐标
                inMovingX = event.rawX
                inMovingY = event.rawY
                // The new position is the start position plus the raw pointer delta: a view at 100
                // dragged from 400 to 460 moves to 160.
                x = viewStartX + inMovingX - inputStartX
                y = viewStartY + inMovingY - inputStartY
            }
        }
        return true
    }

    /**
     * Hidden until startTask finds history; the layout params fit the view to its inflated
     * content.
     */
    init {
        finalX = -1f
        finalY = -1f
        visibility = View.GONE
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Same drag and snap logic, but it snaps 12 dp inside the edges and neither removes nor
     * schedules the runnable. It also reports no click events and returns FrameLayout's own
     * onTouchEvent result rather than the override above.
     */
    private fun initTouchListener(view: View) {
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //手指按下
                    inputStartX = event.rawX
                    inputStartY = event.rawY
                    viewStartX = x
                    viewStartY = y
                }
                MotionEvent.ACTION_UP -> {
                    // 手指抬起
                    val parentView = parent!! as View
                    val flagX = dip2px(12f)
                    val flagY = dip2px(15f)
                    // With a parent width of 1080, a view width of 200 and 12 dp equal to 36 px,
                    // the view lands at 36 or 844.
                    finalX = if (x < parentView.width / 2 - width / 2)  flagX.toFloat() else (parentView.width - width - flagX).toFloat()
                    finalY = y
                    if (y < statusBarHeight){
                        finalY = (statusBarHeight + flagX).toFloat()
                    }else if (y > parentView.height - height - flagY){
                        finalY = (parentView.height - height - flagY).toFloat()
                    }
                    isMoving =
                        Math.abs(event.rawX - inputStartX) > 10 || Math.abs(event.rawY - inputStartY) > 10

                    animate().x(finalX).y(finalY).setDuration(250).setInterpolator(BounceInterpolator()).start()
                    if (isViewClickable) {
                        visibility = View.GONE
                        if(getCurrentActivity() != null && compilation != null) {
                            CompilationActivity.start(
                                getCurrentActivity()!!,
                                compilation!!.fakeId,
                                compilation!!.watchNum - 1,
                                sourceFrom = 3,
                                currentCompilation = compilation
                            )
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    //手指移动的时候更新小悬浮球的坐标
                    inMovingX = event.rawX
                    inMovingY = event.rawY
                    x = viewStartX + inMovingX - inputStartX
                    y = viewStartY + inMovingY - inputStartY
                }
            }
            super.onTouchEvent(event)
        }
    }
    /**
     * 开始任务
     */
    fun startTask() {
        // Runs only for logged-in users; an empty result or no current activity leaves the view
        // hidden.
        if (UserConfig.isLogin){
            MainApi.getHistory(1, object : ResultObserver<PageResult<Compilation>>() {
                override fun onResponse(result: PageResult<Compilation>) {
                    if (result.notEmpty) {
                        if (getCurrentActivity() != null) {
                            setVisibility(View.VISIBLE)
                            compilation = result.body!![0]
                            getCurrentActivity()?.glideRequests?.load(compilation?.coverImgUrl)
                                ?.into(binding.ivCover)
                            start()
                        }
                    }
                }
            })
        }
    }

    private fun start() {
        runnable = Runnable {
            // finalX is 0 or the parent width minus the view width after a release, and -1 before
            // any release, so 200 separates left from right.
            if (finalX > 200f){
                // With a layout left of 0, this leaves 50 dp of the view past the right screen
                // edge.
                animate().translationX(screenWidth - width + dip2px(50f).toFloat()).start()
            }else{
                animate().translationX(-dip2px(50f).toFloat()).start()
            }

        }
        // Overwrites runnable without removing an earlier pending one; only ACTION_DOWN removes
        // the one currently stored.
        runOnUIThread(3000L,runnable!!)
    }
}
