/*
 * A ViewPager2 adapter that keeps the page data in allData and, beside it, a pageViews list of the
 * view bound to each page, so subclasses get onPageInit when a view is bound to a page and
 * onPageSelected for the page the pager settles on. Selection reaches onPageSelected by two
 * routes: the page-change callback, registered only while attached, handles pages already bound,
 * and onBind handles the current page when its view arrives after selection. lastSelectedPosition
 * suppresses repeat calls and is reset by every data change.
 */
package com.obvavex.base.view.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder

/**
 * 根据 ViewPager2 和 Adapter 简单创建一个ViewPager，进行重写，
 * 即可进行编写自己想要返回的事件
 */
@Suppress("UNUSED_VARIABLE")
abstract class SimplePagerAdapter<K>(
    private val viewPager: ViewPager2,
    data: MutableList<K>? = null,
    private val defaultLayoutId: Int = -1,
) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Replaced wholesale by setNewData; pageViews must always be at least as long as this list,
     * because onBind writes pageViews[position] without growing it.
     */
    var allData: MutableList<K> = data ?: mutableListOf()
        private set

    /**
     * Entry i is the view now showing page i, or null while no holder is bound there; a recycled
     * view is recorded under at most one index.
     */
    private val pageViews: MutableList<View?> = mutableListOf()

    /**
     * -1 means no page has been reported yet, so the next selection always fires.
     */
    private var lastSelectedPosition: Int = -1

    open fun getLayoutId(): Int = -1

    open fun getItemView(): View? = null

    open fun onPageInit(itemView: View, item: K, position: Int) {}

    open fun onPageSelected(itemView: View, item: K, position: Int) {}

    protected open fun onBind(holder: BaseViewHolder, item: K, position: Int) {
        val itemView = holder.itemView
        // Work runs only when this view is not already recorded for this position, so rebinding
        // the same view to the same page skips onPageInit. Example: view A showed page 0 and is
        // rebound to page 2; index 0 becomes null, index 2 becomes A, then onPageInit runs for
        // page 2.
        val oldView = pageViews.getOrNull(position)
        if (oldView != itemView) {
            val staleIndex = pageViews.indexOf(itemView)
            // Clearing the old slot stops the callback from reporting a page through a view that
            // now shows another.
            if (staleIndex >= 0) pageViews[staleIndex] = null
            pageViews[position] = itemView
            onPageInit(itemView, item, position)
            // Covers a page selected before it had a view, when the callback found null and did
            // nothing.
            if (position == viewPager.currentItem) {
                lastSelectedPosition = position
                onPageSelected(itemView, allData[position], position)
            }
        }

    }


    private val pageChangeCallback: ViewPager2.OnPageChangeCallback

    init {
        // Pre-sizes pageViews with nulls to match the initial data.
        if (!data.isNullOrEmpty()) {
            repeat(data.size) {
                pageViews.add(null)
            }
        }
        // Registered while the adapter is attached to the pager. Fires only for pages already
        // bound; an unbound page is selected later from onBind.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val itemView = pageViews.getOrNull(position)
                // Skips re-reporting the same page and pages whose view is not bound yet.
                if (lastSelectedPosition != position && itemView != null) {
                    lastSelectedPosition = position
                    onPageSelected(itemView, allData[position], position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val bindingView = getItemView()
        val layoutId = getLayoutId()
        // A view from getItemView wins; otherwise getLayoutId, then the constructor's
        // defaultLayoutId, each used only if positive; with none available, creating a holder
        // throws.
        val itemView: View = bindingView
            ?: (
                if (layoutId > 0) LayoutInflater.from(parent.context)
                    .inflate(layoutId, parent, false)
                else if (defaultLayoutId > 0) {
                    LayoutInflater.from(parent.context)
                        .inflate(defaultLayoutId, parent, false)
                } else null
                ) ?: throw Exception("必须指定一个View")
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        onBind(holder, allData[position], position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun getItemCount(): Int {
        return allData.size
    }

    fun setNewData(list: MutableList<K>) {
        lastSelectedPosition = -1
        allData = list
        // Every old view mapping is void after the swap, so pageViews is rebuilt as all nulls.
        pageViews.clear()
        repeat(list.size) {
            pageViews.add(null)
        }
        notifyDataSetChanged()
    }

    fun addItem(position: Int, item: K) {
        // Positions shift after an insert, so the last reported page no longer matches and is
        // forgotten.
        lastSelectedPosition = -1
        // A position in range inserts there, a negative one throws, and any position at or past
        // the end appends. Example: with 3 items, addItem(7, x) puts x at index 3 and notifies
        // insertion at 3.
        when {
            position in 0..<allData.size -> {
                allData.add(position, item)
                pageViews.add(position, null)
                notifyItemInserted(position)
            }

            position < allData.size -> {
                throw ArrayIndexOutOfBoundsException("inserted position most greater than 0 and less than data size")
            }

            else -> {
                allData.add(item)
                pageViews.add(null)
                notifyItemInserted(allData.size - 1)
            }
        }
    }

    open fun addItem(data: K) {
        lastSelectedPosition = -1
        allData.add(data)
        pageViews.add(null)
        notifyItemInserted(allData.size - 1)
    }

    fun clear() {
        lastSelectedPosition = -1
        allData.clear()
        pageViews.clear()
        notifyDataSetChanged()
    }
}
