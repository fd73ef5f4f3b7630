/*
 * Wraps a ViewPager2 in a frame layout with a strip of indicator dots along its bottom edge, and
 * can auto-advance pages on a Handler timer and loop past the last page. The init block reads XML
 * attributes and builds the views, and builder-style setters change fields afterwards. Several of
 * those fields are only applied when setData first attaches the adapter through setupViewPager or
 * rebuilds the dots, so they should be set before setData. ViewPager2 callbacks are mapped through
 * the adapter's getRealPosition before reaching onPageChangeCallback, and touches, detaching and
 * the lifecycle stop event pause the timer. Every programmatic scroll goes through
 * setCurrentItemInner.
 */
package com.obvavex.base.view.pager

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.obvavex.base.R
import com.obvavex.base.view.layout.NestedScrollableHost

/**
 * 循环的viewPager2 组件
 */
class CycleViewPager<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollableHost(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * viewPager唯一实例
     */
    private lateinit var mViewPager: ViewPager2

    /**
     * 指示器容器
     */
    private lateinit var mIndicatorLayout: LinearLayout

    /**
     * 变换器
     */
    private var mCompositePageTransformer: CompositePageTransformer? = null
    /**
     * Kept so setPageMargin can remove the previous margin transformer from the composite before
     * adding a new one, so margins never stack.
     */
    private var mMarginPageTransformer: MarginPageTransformer? = null

    /**
     * View上下文
     */
    private var mContext: Context? = context

    /**
     * 是否禁止滑动
     */
    private var disableSlip = false

    /**
     * 是否可循环滚动
     */
    private var isLooper = false

    /**
     * 是否需要自动轮播
     */
    private var isAutoPlay = true

    /**
     * 是否是水平滚动,如果不是则是垂直
     */
    private var isHorizontal = true

    /**
     * 预览宽度
     */
    private var revealWidth = -1

    /**
     * 页面缓存
     * @see ViewPager2.setOffscreenPageLimit
     */
    private var offscreenPageLimit: Int = 3

    /**
     * 间隔时间
     */
    private var interval: Long = 3000
    /**
     * Raw adapter position of the last selected page; setIndicatorDots takes it modulo listSize to
     * find the dot to deselect.
     */
    private var lastPosition = 0
    /**
     * Number of real items from the last setData, 0 after clear; it sets the dot count, gates the
     * timer and marks the last page for wrap-around.
     */
    private var listSize = 0

    /**
     * 分页的间隔
     */
    private var pageMargin = 0

    /**
     * 点的间隔
     */
    private var indicatorItemSpace = dpToPx(10)

    /**
     * 点的表背景的padding
     */
    private var indicatorPadding = dpToPx(10)

    /**
     * 点的图片资源
     */
    private var indicatorResId = R.drawable.flag_indicator_line

    var adapter: CyclePagerAdapter<T>? = null

    /**
     * 自动轮播task
     */
    private val mHandler = Handler()
    /**
     * Each tick moves one page forward. In loop mode it just scrolls to currentItem + 1, leaving
     * the adapter to map that back to a real item; otherwise the last page jumps to 0 without
     * animation.
     */
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            val currentItem: Int = mViewPager.currentItem
            if (isLooper) {
                setCurrentItemInner(currentItem + 1, true)
            } else {
                if (currentItem == listSize - 1) {
                    setCurrentItemInner(0, false)
                } else {
                    setCurrentItemInner(currentItem + 1)
                }
            }
            // The runnable reposts itself, so it keeps running until stopTimer removes it.
            mHandler.postDelayed(this, interval)
        }
    }

    /**
     * ViewPager 滚动监听
     */
    private val mOnPageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // The adapter is non-null here because this callback is only registered in
            // setupViewPager after the adapter is set; the raw position is mapped to a real index
            // for the listener.
            val actualPosition: Int = adapter!!.getRealPosition(position)
            onPageChangeCallback?.onPageScrolled(actualPosition, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val actualPosition: Int = adapter!!.getRealPosition(position)
            onPageChangeCallback?.onPageSelected(actualPosition)
            // Receives the raw position because setIndicatorDots applies the modulo itself.
            setIndicatorDots(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            onPageChangeCallback?.onPageScrollStateChanged(state)
        }
    }


    /**
     * 绑定生命周期
     *
     * @param lifecycleRegistry 生命周期监听
     */
    fun setLifecycleRegistry(lifecycleRegistry: Lifecycle): CycleViewPager<T> {
        // Registers the annotated onStart and onStop methods, so the timer follows the owner's
        // start and stop events.
        lifecycleRegistry.addObserver(this)
        return this
    }

    /**
     * 是否需要轮播图自动播
     */
    fun setAutoPlay(autoPlay: Boolean): CycleViewPager<T> {
        this.isAutoPlay = autoPlay;
        return this
    }

    /**
     * 是否能循环滚动
     */
    fun setCanLoop(canLoop: Boolean): CycleViewPager<T> {
        this.isLooper = canLoop
        return this
    }

    /**
     * adapter
     */
    @JvmName("setAdapter_2")
    fun setAdapter(adapter: CyclePagerAdapter<T>): CycleViewPager<T> {
        // JvmName gives this method a distinct JVM name, since the adapter property's generated
        // setter has the same name and parameter type.
        this.adapter = adapter
        return this
    }

    /**
     * 轮播间隔
     */
    fun setInterval(interval: Long): CycleViewPager<T> {
        this.interval = interval
        return this
    }

    /**
     * [ViewPager2.setOffscreenPageLimit]
     */
    fun setOffscreenPageLimit(offscreenPageLimit: Int): CycleViewPager<T> {
        this.offscreenPageLimit = offscreenPageLimit
        return this
    }

    /**
     * 是否需要展示指示器
     */
    fun setCanShowIndicator(bool: Boolean): CycleViewPager<T> {
        this.isShowIndicator = bool
        return this
    }

    /**
     * 分页滚动动画
     * [ViewPager2.setPageTransformer]
     */
    fun setPageTransformer(transformer: ViewPager2.PageTransformer): CycleViewPager<T> {
        // This replaces the composite transformer installed in initView, so transformers later
        // passed to addPageTransformer or setPageMargin go into a composite that is no longer
        // attached.
        mViewPager.setPageTransformer(transformer)
        return this
    }

    fun addPageTransformer(transformer: ViewPager2.PageTransformer) = this.apply {
        mCompositePageTransformer?.addTransformer(transformer)
    }

    fun removeTransformer(transformer: ViewPager2.PageTransformer) {
        mCompositePageTransformer?.removeTransformer(transformer)
    }

    fun removeMarginPageTransformer() {
        mMarginPageTransformer?.let { mCompositePageTransformer?.removeTransformer(it) }
    }

    /**
     * The margin is converted from dp to px. pageMargin is also added to the side padding in
     * setupViewPager when a reveal width is set.
     */
    fun setPageMargin(margin: Int) = this.apply {
        pageMargin = dpToPx(margin)
        removeMarginPageTransformer()
        mMarginPageTransformer = MarginPageTransformer(pageMargin)
        mMarginPageTransformer?.let { mCompositePageTransformer?.addTransformer(it) }
    }

    /**
     * 设置预览两边页面Item的宽度
     */
    fun setRevealWidth(i: Int): CycleViewPager<T> {
        // Converted from dp to px. It is applied only in setupViewPager, which runs once, when the
        // first non-empty data arrives.
        revealWidth = dpToPx(i)
        return this
    }

    /**
     * 分页点击事件
     */
    private var mOnPageClickListener: CyclePagerAdapter.OnPageClickListener? = null
    fun setOnPageClickListener(onPageClickListener: CyclePagerAdapter.OnPageClickListener) = this.apply {
        mOnPageClickListener = onPageClickListener
        // The adapter may not exist yet; setupViewPager copies mOnPageClickListener onto it when
        // it is attached.
        adapter?.pageClickListener = onPageClickListener
    }

    /**
     * 分页滚动回调
     * [ViewPager2.OnPageChangeCallback]
     */
    var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * 是否禁止滑动
     */
    fun setDisableSlip(isDisable: Boolean) {
        disableSlip = isDisable
        // Applied directly because mViewPager already exists once init has run; initView reads
        // disableSlip only for the XML value.
        mViewPager.isUserInputEnabled = !isDisable
    }

    /**
     * 点的间隔
     */
    fun setIndicatorItemSpace(margin: Int): CycleViewPager<T> = this.apply {
        // Stored as given, in px, with no dp conversion, and used the next time initIndicatorDots
        // runs.
        this.indicatorItemSpace = margin
    }

    /**
     * 指示器点容器布局
     */
    fun setIndicatorPadding(padding: Int): CycleViewPager<T> = this.apply {
        this.indicatorPadding = padding
    }

    /**
     * 底部指示器
     */
    fun setIndicator(selectorResId: Int): CycleViewPager<T> = this.apply {
        this.indicatorResId = selectorResId
    }

    /**
     * 平滑滚动的动画时长，0 表示使用 ViewPager2 自带的切换
     */
    private var animDuration = 0L
    private var isShowIndicator = false

    private var indicatorBackground: Drawable? = null
    /**
     * Walks up the parent chain to the nearest ViewPager or ViewPager2 ancestor and caches it.
     * When none is found it stays null and the walk repeats on the next read.
     */
    private var parentViewPager: ViewGroup? = null
        get() {
            if (field == null) {
                var v: View? = parent as? View
                while (v != null && v !is ViewPager && v !is ViewPager2) {
                    val tempParent = v.parent
                    v = if (tempParent is View) {
                        tempParent
                    } else {
                        null
                    }
                }
                v?.let {
                    // The branches only narrow the found view to ViewGroup; any other view leaves
                    // the field null.
                    field = if (it is ViewPager) {
                        it
                    } else if (it is ViewPager2) {
                        it
                    } else null
                }
            }
            return field
        }

    /**
     * Runs from init after the attributes are read, so orientation, disableSlip, indicator
     * background and padding come from XML values.
     */
    private fun initView() {
        mViewPager = ViewPager2(context)
        if (!isHorizontal) {
            mViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        }
        if (disableSlip) mViewPager.isUserInputEnabled = false
        // The pager is added first and the indicator second, so in this FrameLayout the indicator
        // is drawn on top of the pages.
        addView(
            mViewPager,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        //创建指示器容器
        mIndicatorLayout = LinearLayout(context)
        mIndicatorLayout.gravity = Gravity.CENTER
        mIndicatorLayout.orientation = LinearLayout.HORIZONTAL
        if (indicatorBackground != null) {
            mIndicatorLayout.background = indicatorBackground
        } else mIndicatorLayout.setBackgroundResource(R.drawable.gradient_black_to_trans)
        mIndicatorLayout.setPadding(
            indicatorPadding,
            indicatorPadding,
            indicatorPadding,
            indicatorPadding
        )

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM
        addView(mIndicatorLayout, params)

        mCompositePageTransformer = CompositePageTransformer()
        // Installing an empty composite up front is what lets addPageTransformer,
        // removeTransformer and setPageMargin change transformers later.
        mViewPager.setPageTransformer(mCompositePageTransformer)
    }

    /**
     * 重新设置数据源
     */
    fun setData(data: List<T>?) {
        // The timer is stopped first so no tick fires while the data and position are being
        // replaced.
        stopTimer()
        listSize = data?.size ?: 0
        initIndicatorDots()

        // Null or empty data clears the adapter and leaves the timer stopped; with listSize 0 the
        // indicator is hidden.
        if (data?.isNotEmpty() == true) {
            if (adapter == null) {
                // An adapter is required only when there is data to show.
                throw NullPointerException("You must set adapter for CycleViewPager")
            }
            if (mViewPager.adapter == null) {
                // Runs only on the first non-empty data set, so loop, reveal width and offscreen
                // limit set after that are not reapplied.
                setupViewPager()
            }
            adapter!!.setNewData(data)
            // resetCurrentItem leaves lastPosition a multiple of listSize, so setIndicatorDots(0)
            // deselects and reselects dot 0.
            resetCurrentItem()
            setIndicatorDots(0)
            startTimer()
        } else {
            adapter?.clear()
        }

    }

    /**
     * 清空数据
     */
    fun clear() {
        setData(null)
    }

    /**
     * 视图
     */
    private fun setupViewPager() {
        // ViewPager2's first child is cast to its RecyclerView. Padding of pageMargin +
        // revealWidth on both sides, with clipToPadding off, lets the neighbouring pages show in
        // that padding.
        if (revealWidth != -1) {
            (mViewPager.getChildAt(0) as RecyclerView).apply {
                setPadding(pageMargin + revealWidth, 0, pageMargin + revealWidth, 0)
                clipToPadding = false
            }
        }

        // The loop flag and click listener are handed over before the adapter is attached to the
        // pager.
        adapter!!.loopAble = isLooper
        adapter!!.pageClickListener = mOnPageClickListener
        mViewPager.adapter = adapter
        // Unregistering first keeps a repeated call from registering the callback twice.
        mViewPager.unregisterOnPageChangeCallback(mOnPageChangeCallback)
        mViewPager.registerOnPageChangeCallback(mOnPageChangeCallback)

        mViewPager.offscreenPageLimit = offscreenPageLimit
    }

    private fun initIndicatorDots() {
        mIndicatorLayout.removeAllViews()
        // Dots are hidden when the indicator is off or there is at most one item.
        if (!isShowIndicator || listSize <= 1) {
            mIndicatorLayout.visibility = GONE
            return
        }
        for (i in 0 until listSize) {
            val imageView = ImageView(mContext)
            imageView.setImageResource(indicatorResId)
            // One dot is created per real item, and the first one starts selected to match
            // resetCurrentItem.
            imageView.isSelected = i == 0

            val params = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // The margin goes only before the second and later dots, so the row has no leading
            // gap.
            if (i > 0) params.marginStart = indicatorItemSpace
            imageView.layoutParams = params
            mIndicatorLayout.addView(imageView)
        }
        mIndicatorLayout.visibility = VISIBLE
    }

    private fun setIndicatorDots(position: Int) {
        if (!isShowIndicator || listSize <= 1) return
        // Both raw positions are reduced to real indices. With listSize 3, lastPosition 7 and
        // position 8, dot 1 is deselected and dot 2 selected, and 8 is stored raw.
        val realPosition = position % listSize
        val lastPosition = lastPosition % listSize

        val lastDots = mIndicatorLayout.getChildAt(lastPosition)
        lastDots.isSelected = false
        val dots = mIndicatorLayout.getChildAt(realPosition)
        dots.isSelected = true
        this.lastPosition = position
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner?) {
        startTimer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner?) {
        stopTimer()
    }

    /**
     * Touching pauses auto-play. Up, cancel or outside restarts it with a full interval, and the
     * event is still passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> stopTimer()
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> startTimer()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 开始计时
     */
    private fun startTimer() {
        // Auto-play needs at least two items and an adapter. stopTimer runs first so repeated
        // starts from attach, lifecycle or touch leave a single pending callback.
        if (isAutoPlay && adapter != null && listSize > 1) {
            stopTimer()
            mHandler.postDelayed(runnable, interval)
        }
    }

    /**
     * 停止计时
     */
    private fun stopTimer() {
        mHandler.removeCallbacks(runnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startTimer()
    }

    override fun onDetachedFromWindow() {
        // The timer is removed before detaching so no callback runs against a detached view.
        stopTimer()
        super.onDetachedFromWindow()
    }

    /**
     * Takes a real index. In loop mode it becomes a virtual position near the current one: with
     * listSize 5, current 1073741820 (real 0) and item 3, the target is 3 - 0 + 1073741820 =
     * 1073741823.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (isLooper && listSize > 1) {
            val currentItem: Int = mViewPager.getCurrentItem()
            val actualPosition: Int = adapter!!.getRealPosition(currentItem)
            if (currentItem == item) return
            // Wrap-around moves a single step: from the last item to 0 goes forward one page, and
            // from 0 to the last item goes back one.
            if (item == 0 && actualPosition == listSize - 1) {
                setCurrentItemInner(currentItem + 1, smoothScroll)
            } else if (actualPosition == 0 && item == listSize - 1) {
                setCurrentItemInner(currentItem - 1, smoothScroll)
            } else {
                setCurrentItemInner(item - actualPosition + currentItem, smoothScroll)
            }
        } else {
            setCurrentItemInner(item, smoothScroll)
        }
    }


    private fun dpToPx(dip: Int): Int {
        // Uses the system display density and rounds half up. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5, which truncates to 28.
        val density = Resources.getSystem().displayMetrics.density
        return (dip.toFloat() * density + 0.5f).toInt()
    }

    private fun resetCurrentItem() {
        if (listSize > 1 && isLooper) {
            // Starting near the middle of the Int range lets a looping pager scroll either way.
            // With listSize 4, mid is 1073741823, mid % 4 is 3, and the start is 1073741820, which
            // is real index 0.
            val mid = Integer.MAX_VALUE / 2
            lastPosition = mid - mid % listSize
            setCurrentItemInner(lastPosition, false)
        } else {
            setCurrentItemInner(0, false)
        }
    }

    fun getViewPager2(): ViewPager2 {
        return mViewPager
    }

    /**
     * The last animated offset, so each update drags only the change since the previous frame; it
     * is reset at the start of every scroll.
     */
    private var previousValue = 0

    /**
     * 设置滚动到指定位置的具体代码
     */
    private fun setCurrentItemInner(item: Int, isSmooth: Boolean = true) {
        previousValue = 0
        // Any fake drag still in progress is ended before a new scroll starts.
        if (mViewPager.isFakeDragging) {
            mViewPager.endFakeDrag()
        }
        val currentItem = mViewPager.currentItem
        // With animDuration 0 or a non-smooth request, the scroll uses ViewPager2's own
        // setCurrentItem.
        if (isSmooth && animDuration != 0L) {
            val pagePxWidth =
                if (isHorizontal) mViewPager.width else mViewPager.height // the amount of pixels used to scroll to the other page (fakeDragBy)
            // The distance is one page size per page moved; going from page 10 to 12 on a 1080 px
            // wide pager drags 2160 px.
            val pxToDrag: Int = pagePxWidth * (item - currentItem)
            val animator = ValueAnimator.ofInt(0, pxToDrag)
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val currentValue = animation.animatedValue as Int
                    val currentPxToDrag = (currentValue - previousValue).toFloat()
                    // The offset is negated because dragging content toward the start moves to a
                    // later page.
                    mViewPager.fakeDragBy(-currentPxToDrag)
                    previousValue = currentValue
                }
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    mViewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animator: Animator) {
                    mViewPager.endFakeDrag()
                }

                override fun onAnimationCancel(animator: Animator) { /* Ignored */
                }

                override fun onAnimationRepeat(animator: Animator) { /* Ignored */
                }
            })
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = animDuration
            animator.start()
        } else {
            mViewPager.setCurrentItem(item, isSmooth)
        }
    }

    init {
        // The init block comes after every property declaration, so defaults such as interval,
        // indicatorResId and the spacing values are set before being used here as fallbacks.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CycleViewPager)
        isHorizontal =
            typedArray.getInt(R.styleable.CycleViewPager_cvp_direction, 0) == ViewPager2.ORIENTATION_HORIZONTAL
        isAutoPlay = typedArray.getBoolean(R.styleable.CycleViewPager_cvp_autoPlay, true)
        disableSlip = typedArray.getBoolean(R.styleable.CycleViewPager_cvp_disableSlip, false)
        isLooper = typedArray.getBoolean(R.styleable.CycleViewPager_isLoop, false)
        // Read as an Int attribute and widened back to milliseconds as a Long.
        interval = typedArray.getInt(R.styleable.CycleViewPager_itemDuration, interval.toInt()).toLong()
        animDuration = typedArray.getInt(R.styleable.CycleViewPager_cvp_animDuration, 0).toLong()
        isShowIndicator = typedArray.getBoolean(R.styleable.CycleViewPager_showIndicator, false)
        indicatorResId =
            typedArray.getResourceId(R.styleable.CycleViewPager_indicatorDrawable, indicatorResId)
        indicatorPadding =
            typedArray.getDimensionPixelSize(R.styleable.CycleViewPager_indicatorPadding, indicatorPadding)
        indicatorItemSpace =
            typedArray.getDimensionPixelSize(R.styleable.CycleViewPager_indicatorItemSpace, indicatorItemSpace)
        // Null when the attribute is absent, which makes initView use the default gradient
        // background.
        indicatorBackground = typedArray.getDrawable(R.styleable.CycleViewPager_indicatorBackground)
        typedArray.recycle()
        initView()
    }
}
