/*
 * Shows a horizontally scrolling stream of Barrage items (a "barrage"), each built from a reusable
 * row view that slides from the right edge to past the left edge. Callers queue items with add or
 * start onto a stack. An RxJava interval timer pops one item per tick into a view slot chosen by a
 * running counter. A random-looking row offset is computed from the view height, and the same
 * calculation sets the tick period. When the queue empties, recycle mode refills it from cacheData
 * and restarts; otherwise dataCallback is notified.
 */
package com.obvavex.base.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.obvavex.base.R
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.rxjava.SchedulerTransformer
import com.obvavex.base.model.entity.Barrage
import com.obvavex.base.util.ColorUtil
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.view.image.CircleImageView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.Stack
import java.util.concurrent.TimeUnit

import kotlin.random.Random

/**
 * Layout attributes are read once in init; the timer is owned through the disposable field, and
 * every entry point disposes it before starting a new one.
 */
class BarrageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Number of reusable child slots; count modulo this value picks the slot tag.
     */
    private val maxItems: Int
    private val lineHeight: Int
    /**
     * Base period in milliseconds that getRandomTopMargin divides by the row count to derive
     * itemDelay.
     */
    private var itemInterval: Int
    private var itemTopMargin: Int
    /**
     * Incremented once per displayed item and shared by slot selection and row selection.
     */
    private var count = 0

    private var disposable: Disposable? = null
    /**
     * Pending items; pop takes the most recently pushed, so a list passed to start is shown from
     * its last element backwards.
     */
    val data = Stack<Barrage>()
    /**
     * Non-null only in recycle mode, where it keeps every queued item so the stack can be refilled
     * after it empties.
     */
    var cacheData: MutableList<Barrage>? = null
    private val recycle: Boolean
    /**
     * Layout resource id applied to each row's root; only values above zero are used.
     */
    var backgroundDrawable = 0
    var onItemClickListener: Callback<Barrage>? = null
    /**
     * Called with null when a non-recycling queue runs dry.
     */
    var dataCallback: Callback<Void>? = null

    init {
        // 获取自定义样式属性
        context.obtainStyledAttributes(attrs, R.styleable.BarrageView).run {
            lineHeight = getDimensionPixelOffset(
                R.styleable.BarrageView_lineHeight,
                Contexts.dip2px(30f)
            )
            itemInterval = getInteger(R.styleable.BarrageView_itemInterval, 5000)
            itemTopMargin = getDimensionPixelOffset(
                R.styleable.BarrageView_itemTopMargin,
                Contexts.dip2px(5f)
            )
            maxItems = getInteger(R.styleable.BarrageView_maxItems, 30)
            recycle = getBoolean(R.styleable.BarrageView_recycle, false)
            if (recycle) {
                cacheData = ArrayList()
            }
        }
    }

    fun setBackGround(drawable: Int) {
        backgroundDrawable = drawable
    }

    fun add(item: Barrage) {
        data.add(item)
        cacheData?.add(item)
        // If a timer is already running, the new item is simply picked up by a later tick.
        if (disposable == null || disposable!!.isDisposed) {
            showBarrage()
        }
    }

    fun start(data: List<Barrage>) {
        if (CommUtil.notEmpty(data)) {
            this.data.addAll(data)
            cacheData?.addAll(data)
            if (disposable == null || disposable!!.isDisposed) {
                // post defers the first showBarrage to a later UI-thread pass. If height is still
                // 0 then, lines is 0 and itemDelay falls back to 4200 ms.
                post { showBarrage() }
            }
        }
    }

    fun clear() {
        disposable?.dispose()
        data.clear()
        cacheData?.clear()
    }

    /**
     * Resumes from whatever is left on the stack; unlike clear, queued data is kept.
     */
    fun restart() {
        disposable?.dispose()
        showBarrage()
    }

    fun stop() {
        disposable?.dispose()
    }

    private fun showBarrage() {
        disposable?.dispose()
        // The return value is discarded. The call is made only to refresh itemDelay before it is
        // read by interval on the next line.
        getRandomTopMargin()
        disposable = Observable.interval(0, itemDelay, TimeUnit.MILLISECONDS)
            .compose(SchedulerTransformer())
            .subscribe {
                // On an empty stack the timer stops. In recycle mode with cached data, the cache
                // is pushed again and the timer is rebuilt. In recycle mode with an empty cache,
                // nothing further happens.
                if (data.isEmpty()) {
                    disposable?.dispose()
                    if (recycle && CommUtil.notEmpty(cacheData)) {
                        data.addAll(cacheData!!)
                        showBarrage()
                    }
                    else if(!recycle) {
                        dataCallback?.onResult(null)
                    }
                    return@subscribe
                }

                count++
                // Item views are reused by their slot tag, at most maxItems of them
                val itemKey = count % maxItems
                val childView = findViewWithTag<View>(itemKey)
                val layoutParams = childView?.layoutParams
                // Reuse needs both a child tagged with this key and FrameLayout params whose
                // topMargin can be moved to a new row; otherwise a new row view is inflated and
                // added.
                val view: View = if (childView != null && layoutParams is LayoutParams) {
                    layoutParams.topMargin = getRandomTopMargin()
                    childView.layoutParams = layoutParams
                    childView
                } else {
                    val itemView = inflate(context, R.layout.view_item_barrage, null)
                    itemView.tag = itemKey
                    addView(
                        itemView,
                        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, lineHeight).apply {
                            topMargin = getRandomTopMargin()
                        })
                    itemView
                }
                // Clears any leftover animation on a reused view before setItemData starts a new
                // slide.
                view.clearAnimation()
                setItemData(view, data.pop())
            }
    }

    private fun setItemData(view: View, item: Barrage) {
        val glideRequests = (context as? BaseActivity)?.glideRequests

        val item1 = view.findViewById<View>(R.id.item1)
        val item2 = view.findViewById<View>(R.id.item2)
        val item3 = view.findViewById<View>(R.id.item3)
        val item1Avatar1 = view.findViewById<CircleImageView>(R.id.item1Avatar1)
        val item1Avatar2 = view.findViewById<CircleImageView>(R.id.item1Avatar2)
        val item2Avatar1 = view.findViewById<CircleImageView>(R.id.item2Avatar1)
        val item2Avatar2 = view.findViewById<CircleImageView>(R.id.item2Avatar2)
        val item3Avatar1 = view.findViewById<CircleImageView>(R.id.item3Avatar1)
        val item3Avatar2 = view.findViewById<CircleImageView>(R.id.item3Avatar2)
        val item1Photo = view.findViewById<ImageView>(R.id.item1Photo)
        val item1Text = view.findViewById<TextView>(R.id.item1Text)
        val item3Text = view.findViewById<TextView>(R.id.item3Text)

        val llRoot = view.findViewById<FrameLayout>(R.id.llRoot)
        if (backgroundDrawable > 0) {
            llRoot.setBackgroundResource(backgroundDrawable)
        }

        // Every group is hidden and item3's background reset first because row views are reused.
        // Without this, a previous item's group or yellow border would remain.
        item1.visibility = View.GONE
        item2.visibility = View.GONE
        item3.visibility = View.GONE
        val padding = Contexts.dip2px(5f)
        var itemAvatar1 = item3Avatar1
        var itemAvatar2 = item3Avatar2
        item3.background = Contexts.getDrawable(R.color.transparent)
        when {
            item.type == 2 || item.type == 3 -> {
                item1.visibility = View.VISIBLE
                itemAvatar1 = item1Avatar1
                itemAvatar2 = item1Avatar2
                // Only type 3 fills the gift image and name, and only when its data map is
                // non-empty; type 2 shows item1 with no gift content set here.
                if(item.type == 3 && CommUtil.notEmpty(item.data)) {
                    val giftName = item.data?.get("giftContent")?.toString()
                    val giftPhoto = item.data?.get("giftPhoto")?.toString()
                    glideRequests?.load(StringUtil.getThumbnailUrl(giftPhoto, padding * 5, padding * 5))
                        ?.into(item1Photo)
                    item1Text.text = giftName
                }
            }
            item.type == 4 -> {
                item2.visibility = View.VISIBLE
                itemAvatar1 = item2Avatar1
                itemAvatar2 = item2Avatar2
            }
            item.type == 5 || item.type == 6 || item.type == 7 || item.type == 10 || item.type == 11 -> {
                item3.visibility = View.VISIBLE
                itemAvatar1.visibility = View.VISIBLE
                itemAvatar2.visibility = View.VISIBLE
                // Each text gets a colored span over characters 1 to 5 (end exclusive); some types
                // add a second span at the end of the string.
                val ss = when(item.type) {
                    5 -> {
                        SpannableString("在音波中牵手成功").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#7545FF")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    6 -> {
                        // A missing or unparsable taskType defaults to 2, which selects the first
                        // label and the first highlight color.
                        val isSound = CommUtil.parseInt(item.data?.get("taskType"), 2) == 2
                        val taskType = if(isSound) "Pia歌" else "Pia戏"
                        // toString on a missing key yields the text "null", which is then appended
                        // and colored.
                        val taskDesc = item.data?.get("taskDesc").toString()
                        SpannableString("在音波完成了${taskType}任务${taskDesc}").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#7545FF")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The span covers exactly the appended description: for a 4-character
                            // taskDesc it runs from length-4 to length.
                            setSpan(ForegroundColorSpan(Color.parseColor(if(isSound) "#FF9454" else "#FF66C0")), length - taskDesc.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    7 -> {
                        SpannableString("在音波完成了真心话问题").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#7545FF")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The highlight covers the last 5 characters of the fixed text.
                            setSpan(ForegroundColorSpan(Color.parseColor("#AD5DFF")), length - 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    10 -> {
                        SpannableString("在音波中揭开了面具").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#FF4A81")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    11 -> {
                        SpannableString("在星际偶遇中相遇了").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#FF8828")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    else -> null
                }
                item3Text.text = ss
            }
            item.type == 8 || item.type == 9 -> {
                item3.visibility = View.VISIBLE
                itemAvatar1.visibility = View.VISIBLE
                itemAvatar2.visibility = View.GONE
                val ss = when(item.type) {
                    8 -> {
                        SpannableString("在涂鸦拍卖中获胜").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#5DFFDB")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    9 -> {
                        SpannableString("在音波房间中获胜收到一朵花").apply {
                            setSpan(ForegroundColorSpan(Color.parseColor("#FF8828")), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    else -> null
                }
                item3Text.text = ss
            }
            item.type == 1 -> {
                item3.visibility = View.VISIBLE
                itemAvatar1.visibility = View.VISIBLE
                itemAvatar2.visibility = View.GONE
                // The nickname prefix is colored by creator VIP status, whereas the fallback
                // branch below uses the item's own isVip flag.
                val content = item.content ?: ""

                if (!item.nickname.isNullOrBlank()) {
                    val username = item.nickname + "："
                    val ss = SpannableString(username+ content)
                    ss.setSpan(
                        ForegroundColorSpan(if(item.creator?.isVip == true) ColorUtil.parse("#FF4571") else Contexts.getColor(R.color.white_trans_99)),
                        0,
                        username.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    item3Text.text = ss
                } else {
                    item3Text.text = content
                }
            }
            else -> {
                item3.visibility = View.VISIBLE
                // The avatar comes from item.avatar. It may still be replaced below when a creator
                // is present.
                if (item.avatar.isNullOrBlank()) {
                    itemAvatar1.visibility = View.GONE
                } else {
                    itemAvatar1.visibility = View.VISIBLE
                    Contexts.setSimpleAvatar(
                        item.avatar, itemAvatar1, false, padding * 4
                    )
                }

                itemAvatar2.visibility = View.GONE
                if (!item.nickname.isNullOrBlank()) {
                    val username = item.nickname + "："
                    val ss = SpannableString(username+ item.content)
                    ss.setSpan(
                        ForegroundColorSpan(if(item.isVip) ColorUtil.parse("#FF4571") else Contexts.getColor(R.color.white_trans_99)),
                        0,
                        username.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    item3Text.text = ss
                } else {
                    item3Text.text = item.content
                }
                if(item.isSelf) {
                    item3.background = Contexts.getDrawable(R.drawable.round_border_yellow)
                }
            }
        }
        // Creator and target photos are loaded only into avatars left visible, so single-avatar
        // layouts never load a target photo.
        if (item.creator != null && itemAvatar1.visibility == View.VISIBLE) {
            Contexts.setSimpleAvatar(
                item.creator!!.photo, itemAvatar1, false, padding * 4
            )
        }
        if (item.target != null && itemAvatar2.visibility == View.VISIBLE) {
            Contexts.setSimpleAvatar(
                item.target!!.photo, itemAvatar2, false, padding * 4
            )
        }

        // The row starts at x = width and slides to -width, so it crosses twice the view width.
        // Example: on a full-screen-width view, the factor is 2, giving 10000–11999 ms.
        view.x = width.toFloat()
        view.animate()
            .x(-width.toFloat())
            .setDuration(((width * 2f / Contexts.screenWidth) * Random.nextLong(5000, 6000)).toLong())
            .setInterpolator(LinearInterpolator())
            .setStartDelay(if (count == 0) 0 else Random.nextLong(400))
            .start()

        // The listener is attached only if set at bind time. The click reports the item bound
        // here, and a reused view's handler is replaced on its next bind.
        if(onItemClickListener != null) {
            view.setOnClickListener{
                onItemClickListener!!.onResult(item)
            }
        }
    }

    private fun getRandomTopMargin(): Int {
        // Adding one itemTopMargin lets the last row fit without trailing spacing. Example: height
        // 300, padding 0, margin 15, lineHeight 90 gives (300+15)/105 = 3 rows.
        val height = (this.height - paddingTop - paddingBottom + itemTopMargin)
        val lines = height / (lineHeight + itemTopMargin)

        // With 3 rows and itemInterval 5000, itemDelay = 5000/4.5 ≈ 1111 ms. With 0 or 1 row, it
        // is a fixed 4200 ms.
        itemDelay = if (lines <= 1) {
            4200
        } else {
            (itemInterval / (lines * 1.5f)).toLong()
        }
        // Rows cycle with count: in the 3-row example, count 4 gives index 1 and a top margin of
        // 105 px. A row count of 0 is treated as 1 to avoid division by zero.
        val index = count % (if (lines != 0) lines else 1)
        return if (index == 0) 0 else index * (lineHeight + itemTopMargin)
    }

    /**
     * Placeholder period that getRandomTopMargin overwrites before interval ever reads it.
     */
    private var itemDelay: Long = 1000
}
