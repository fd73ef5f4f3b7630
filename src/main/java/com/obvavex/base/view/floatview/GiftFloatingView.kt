/*
 * A floating gift widget attaches itself to the activity's decor view as soon as it is
 * constructed, sitting at the bottom end corner. While collapsed, it can be dragged and snaps to
 * the nearer horizontal screen edge on release. A shared CountDownTimer cycles the animator
 * through its three children. Tapping expand animates the content row wider, shows a full-screen
 * background and stops the cycling. Touching that background collapses the row and restarts
 * cycling. The expanded state lives in ivExpand's selected flag. The timer is started, stopped and
 * cleared from toggleSwitch, hide, window visibility changes and detachment.
 */
package com.obvavex.base.view.floatview

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obvavex.base.R
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.databinding.ViewFloatingGiftBinding
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.util.AnimationUtil
import com.obvavex.base.util.CommUtil
import kotlin.math.abs

/**
 * The activity is required, not just a Context, because its layoutInflater, decorView and
 * isRunning() are all used; pageType only decides the initial bottom margin.
 */
@SuppressLint("ClickableViewAccessibility")
class GiftFloatingView @JvmOverloads constructor(
    private val activity: BaseActivity,
    private val pageType: Int = 0,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(activity, attrs, defStyleAttr) {

    /**
     * Inflated with this as the parent and attached, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: ViewFloatingGiftBinding = ViewFloatingGiftBinding.inflate(
        activity.layoutInflater, this, true
    )

    /**
     * 是否隐藏关闭按钮
     */
    var disableClose = false
        set(value) {
            // Setting true makes ivClose GONE, so the close button can no longer call hide().
            field = value
            binding.ivClose.visibility = if (value) View.GONE else View.VISIBLE
        }

    /**
     * Raw screen coordinates of the press; the drag offset is the current raw position minus
     * these.
     */
    private var inputStartX = 0f
    private var inputStartY = 0f
    private var inMovingX = 0f
    private var inMovingY = 0f

    /**
     * Position of flFloatContent at the press, the base the drag offset is added to.
     */
    private var viewStartX = 0f
    private var viewStartY = 0f

    /**
     * Set on each release so the animator's click listener can skip a press that was really a
     * drag.
     */
    private var isMoving = false
    /**
     * Screen size is read once when the view is created.
     */
    private val mScreenHeight = Contexts.getScreenHeight()
    private val mScreenWidth = Contexts.getScreenWidth()

    init {


        // Starts at the bottom end corner, 220dp up on PageParty or PageInteract and 100dp up on
        // other pages.
        val floatParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        floatParams.gravity = Gravity.END or Gravity.BOTTOM
        floatParams.bottomMargin =
            Contexts.dip2px(if (pageType == PageParty || pageType == PageInteract) 220f else 100f)
        binding.flFloatContent.layoutParams = floatParams


        (activity.decorView as ViewGroup).addView(this)

        binding.giftViewAnimator.setOnClickListener {
            // A tap is dropped after a drag, or when Constants.isTimeOut returns false for this
            // key with 1000 ms.
            if (isMoving || !Constants.isTimeOut("GiftFloatingView_open", 1000L)) {
                return@setOnClickListener
            }
            binding.giftViewAnimator.displayedChild
        }
        binding.ivClose.setOnClickListener {
            hide()
        }
        binding.ivExpand.setOnClickListener {
            toggleExpand()
        }

        binding.ivMagicBall.setOnClickListener {
        }
        binding.ivGiftBag.setOnClickListener {
        }
        binding.ivSwitchDress.setOnClickListener {
        }


        // Only the animator starts drags; vBg returns true for every event, so touches on the
        // overlay never reach views beneath it.
        initTouchListener(binding.giftViewAnimator)
        binding.vBg.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                binding.vBg.visibility = GONE
                toggleExpand()
            }
            true
        }
    }

    /**
     * 是否展开
     */
    private var isExpand: Boolean
        get() = binding.ivExpand.isSelected
        set(value) {
            // Stored in the selected flag so the expand icon's selector drawable follows the
            // state.
            binding.ivExpand.isSelected = value
        }

    private fun initTouchListener(view: View) {
        view.setOnTouchListener { v, event ->
            when (!isExpand) {
                // Dragging works only while collapsed; events on the expanded view are only
                // forwarded to onTouchEvent.
                true -> {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            this.inputStartX = event.rawX
                            this.inputStartY = event.rawY
                            this.viewStartX = binding.flFloatContent.x
                            this.viewStartY = binding.flFloatContent.y
                        }
                        MotionEvent.ACTION_MOVE -> {
                            this.inMovingX = event.rawX
                            this.inMovingY = event.rawY

                            // For example, pressed at rawX 500 with the content at x 300, moving
                            // to rawX 560 puts it at x 360.
                            binding.flFloatContent.x = viewStartX + inMovingX - inputStartX
                            binding.flFloatContent.y = viewStartY + inMovingY - inputStartY

                        }
                        MotionEvent.ACTION_UP -> {
                            var finalX = 0f
                            var finalY = 0f
                            // Snaps to whichever side the content is nearer, e.g. screen 1080 and
                            // width 200 give a threshold of 440: x 500 goes to 880, x 300 goes to
                            // 0.
                            if (binding.flFloatContent.x >= (mScreenWidth / 2 - binding.flFloatContent.width / 2)) {
                                finalX = mScreenWidth - binding.flFloatContent.width.toFloat()
                            }
                            finalY = binding.flFloatContent.y
                            // Clamps into the screen vertically, e.g. screen 2000 and height 150
                            // turn y 1900 into 1850.
                            if (finalY < 0) {
                                finalY = 0f
                            } else if (binding.flFloatContent.y > mScreenHeight - binding.flFloatContent.height) {
                                finalY = (mScreenHeight - binding.flFloatContent.height).toFloat()
                            }
                            // More than 10 px of travel on either axis counts as a drag.
                            isMoving =
                                abs(event.rawX - inputStartX) > 10 || abs(event.rawY - inputStartY) > 10
                            val floatParams =
                                binding.flFloatContent.layoutParams as LayoutParams
                            // Gravity is switched to the side it snaps to, so later layout keeps
                            // it anchored there.
                            floatParams.gravity =
                                (if (finalX == 0f) Gravity.START else Gravity.END) or Gravity.BOTTOM
                            binding.flFloatContent.layoutParams = floatParams
                            binding.flFloatContent.animate().x(finalX).y(finalY).setDuration(300)
                                .withEndAction {
                                    // Once the snap finishes, the arrow drawable is swapped to
                                    // match the side the view settled on.
                                    binding.ivExpand.setImageResource(if (finalX == 0f) R.drawable.selector_arrow_white_double_rl else R.drawable.selector_arrow_white_double_lr)
                                }.start()
                        }
                        else -> {}
                    }
                }
                false -> {
                }
            }
            // The return value comes from this FrameLayout's own onTouchEvent, not the touched
            // child's.
            super@GiftFloatingView.onTouchEvent(event)
        }
    }

    fun show() {
        toggleSwitch(true)
    }

    /**
     * The timer is stopped even when the view cannot be removed because the activity is no longer
     * running.
     */
    fun hide() {
        timer?.cancel()
        timer = null
        if (parent != null && activity.isRunning()) {
            (parent as ViewGroup).removeView(this)
        }
    }

    /**
     * Collapsing from 196dp to 60dp only changes state once the animation reports its end while
     * the activity still runs: cycling restarts and the overlay hides.
     */
    private fun toggleExpand() {
        if (isExpand) {
            AnimationUtil.changeSize(
                binding.llGiftContent,
                Contexts.dip2px(196f),
                Contexts.dip2px(60f), duration = 300L, callback = { isEnd ->
                    if (!isEnd || !activity.isRunning()) return@changeSize
                    isExpand = false
                    toggleSwitch(true)
                    binding.vBg.visibility = GONE
                }
            )
        } else {
            // Expanding from 60dp to 196dp shows the overlay at the end; a callback with isEnd
            // false instead stops cycling and pins child 2.
            AnimationUtil.changeSize(
                binding.llGiftContent,
                Contexts.dip2px(60f),
                Contexts.dip2px(196f), duration = 300L, callback = { isEnd ->
                    if (!activity.isRunning()) return@changeSize
                    if (isEnd) {
                        isExpand = true
                        binding.vBg.visibility = VISIBLE
                    } else {
                        toggleSwitch(false)
                    }
                }
            )
        }
    }

    /**
     * Only one timer exists at a time; every path cancels and clears it before replacing it.
     */
    private var timer: CountDownTimer? = null
    private fun toggleSwitch(isStart: Boolean, displayChild: Int = 2) {
        timer?.cancel()
        timer = null
        if (isStart) {
            // Runs in 3000 ms steps with Int.MAX_VALUE as its count argument, giving effectively
            // endless cycling.
            timer = CommUtil.runTimer(3000, Int.MAX_VALUE, callback = {
                if (!activity.isRunning()) {
                    timer?.cancel()
                    return@runTimer
                }
                if (it > 0) {
                    // Advances only when the callback value is above zero, wrapping 0→1→2→0.
                    binding.giftViewAnimator.displayedChild =
                        (binding.giftViewAnimator.displayedChild + 1) % 3
                }
            })
        } else {
            // When stopping, the animator is left on the requested child, 2 by default.
            if (binding.giftViewAnimator.displayedChild != displayChild) {
                binding.giftViewAnimator.displayedChild = displayChild
            }
        }

    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Cycling resumes on becoming visible only if it isn't already running and the row is
        // collapsed; INVISIBLE changes nothing.
        if (visibility == VISIBLE && timer == null && !isExpand) {
            toggleSwitch(true)
        } else if (visibility == GONE) {
            // While hidden, cycling stops and the animator rests on child 0 if collapsed or child
            // 2 if expanded.
            toggleSwitch(false, if (!isExpand) 0 else 2)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
        timer = null
    }

    companion object {
        const val pageUndefine = 0
        const val PageFamilyChat = 1
        /**
         * Of these constants, only PageParty and PageInteract are checked here, both for the
         * larger margin.
         */
        const val PageParty = 2
        const val PageInteract = 4
        const val PagePersonal = 11
        const val PageShop = 12
    }
}
