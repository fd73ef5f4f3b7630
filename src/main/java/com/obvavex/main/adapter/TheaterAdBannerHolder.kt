package com.obvavex.main.adapter

import android.widget.FrameLayout
import android.widget.TextView

import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.base.view.recyclerview.holder.RecyclerViewHolder
import com.obvavex.main.R
import com.obvavex.main.model.entity.TrendCategory

class TheaterAdBannerHolder(adapter: TheaterAdapter) : RecyclerViewHolder<TheaterAdapter, BaseViewHolder, TrendCategory>(adapter) {
    /**
     * Returns early on a null holder or item, leaving the view unchanged.
     */
    override fun convert(holder: BaseViewHolder?, data: TrendCategory?, position: Int, isScrolling: Boolean) {
        if (holder == null || data == null) return
        var isRemove = false
        val frameLayout = holder.getView(R.id.rlContent) as FrameLayout
        // The container is cleared first because a reused holder may still hold the previous
        // banner's view.
        frameLayout.removeAllViews()
        frameLayout.addView(data.view)
        val tvClose = holder.getView(R.id.tvClose) as TextView
        tvClose.setOnClickListener {
            adapter.remove(adapter.data.indexOf(data))
            isRemove = true
        }
        // Remove the banner automatically after six seconds unless it was closed already; it is
        // looked up again, as rows may have moved or gone since it was bound
        CommUtil.runOnUIThread(1000L * 6) {
            if(!isRemove) {
                adapter.remove(adapter.data.indexOf(data))
            }
        }
    }
}
