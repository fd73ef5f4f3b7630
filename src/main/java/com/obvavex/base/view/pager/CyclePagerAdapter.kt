/*
 * Feeds a RecyclerView-based pager from an internal list and can present it as an endless loop.
 * When looping is on and there are at least two items, the reported count is Int.MAX_VALUE. Every
 * adapter position is then folded back onto the list with a modulo, so binding, click callbacks
 * and the subclass's onBind all receive the real index.
 */
package com.obvavex.base.view.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder

abstract class CyclePagerAdapter<K> : RecyclerView.Adapter<BaseViewHolder>() {

    private val mList = mutableListOf<K>()//数据源
    var loopAble = false//是否可无限滚动
    var pageClickListener : OnPageClickListener? = null

    open fun getLayoutId(viewType: Int): Int = -1

    open fun getItemView(viewType: Int): View? = null

    protected abstract fun onBind(holder: BaseViewHolder, item: K, position: Int, pageSize: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // A view from getItemView wins; otherwise the layout id from getLayoutId is inflated.
        val itemView = getItemView(viewType) ?: LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val realPosition = getRealPosition(position)
        if (pageClickListener != null) {
            holder.itemView.setOnClickListener {
                pageClickListener?.onPageClick(realPosition)
            }
        }
        onBind(holder, mList[realPosition], realPosition, mList.size)
    }

    override fun getItemCount(): Int {
        return if (loopAble && mList.size > 1) Int.MAX_VALUE else mList.size
    }

    fun getData() = mList

    fun setNewData(list: List<K>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    fun getListSize() = mList.size

    interface OnPageClickListener{
        fun onPageClick(position: Int)
    }

    /**
     * 根据Position计算真实的索引位置
     *
     * @param position  ViewPager的Position
     * @return 真实的索引
     */
    fun getRealPosition(position: Int): Int {
        val pageSize = mList.size
        if (pageSize == 0) return 0
        // With 3 items, adapter position 7 maps to (7+3)%3 = 1; without looping the position is
        // used as it is.
        return if(loopAble) (position + pageSize) % pageSize else position
    }
}
