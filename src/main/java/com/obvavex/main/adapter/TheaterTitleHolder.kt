/*
 * Binds a theater section header row by putting the category name into its title view.
 */
package com.obvavex.main.adapter

import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.base.view.recyclerview.holder.RecyclerViewHolder
import com.obvavex.main.R
import com.obvavex.main.model.entity.TrendCategory

class TheaterTitleHolder(adapter: TheaterAdapter): RecyclerViewHolder<TheaterAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: TrendCategory?, position: Int, isScrolling: Boolean) {
        // A null holder or category leaves the row unchanged.
        if (holder == null || data == null) {
            return
        }
        holder.setText(R.id.tvTitle, data.name)
    }
}
