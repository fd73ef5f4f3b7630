/*
 * Binds a mutable list, supplied at construction or later, to a RecyclerView-based pager through
 * the subclass's onBind. Item views come from getItemView, then getLayoutId, then the
 * constructor's default layout id. View creation throws if none of them gives a view. Insertions
 * and clears change the list in place and notify the matching range, while setNewData keeps the
 * caller's list itself rather than copying it.
 */
package com.obvavex.base.view.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder

abstract class QuickPagerAdapter<K>(data: MutableList<K>? = null, private val defaultLayoutId: Int = -1) : RecyclerView.Adapter<BaseViewHolder>() {

    private var allData = data ?: mutableListOf()

    open fun getLayoutId(): Int = -1

    open fun getItemView(): View? = null

    protected abstract fun onBind(holder: BaseViewHolder, item: K, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val bindingView = getItemView()
        val layoutId = getLayoutId()
        // A layout id counts only when positive; the -1 returned by the defaults means none.
        val itemView = bindingView ?: if (layoutId > 0) {
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        } else if (defaultLayoutId > 0) {
            //默认布局
            LayoutInflater.from(parent.context).inflate(defaultLayoutId, parent, false)
        } else null
        itemView ?: throw Exception("必须指定一个View")
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        onBind(holder, allData[position], position)
    }

    override fun getItemCount() = allData.size

    fun getAllData() = allData

    fun setNewData(list: MutableList<K>) {
        this.allData = list
        notifyDataSetChanged()
    }

    /**
     * 向指定的位置添加一个条目. 其余条目按顺序后移.
     */
    fun addItem(position: Int, item: K) {
        // With 4 items, positions 0 to 3 insert in place, a negative position throws, and 4 or
        // more appends at the end.
        if (position in 0 until allData.size) {
            allData.add(position, item)
            notifyItemInserted(position)
        } else if (position < allData.size) {
            throw ArrayIndexOutOfBoundsException("inserted position most greater than 0 and less than data size")
        } else {
            allData.add(item)
            notifyItemInserted(allData.size - 1)
        }
    }

    /**
     * 向列表末尾添加
     */
    open fun addItem(data: K) {
        allData.add(data)
        notifyItemInserted(allData.size - 1)
    }

    fun clear() {
        allData.clear()
        notifyDataSetChanged()
    }
}
