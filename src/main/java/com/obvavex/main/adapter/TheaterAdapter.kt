/*
 * Shows TrendCategory rows in a RecyclerView with several row types. Each row's type number
 * selects the layout and holder class registered in init. The same number also serves as the row's
 * item key.
 */
package com.obvavex.main.adapter

import androidx.recyclerview.widget.RecyclerView

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.view.recyclerview.adapter.BaseMultiItemQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.R
import com.obvavex.main.model.entity.TrendCategory

class TheaterAdapter(
    private val recyclerView: RecyclerView,
    data: List<TrendCategory>?
) : BaseMultiItemQuickAdapter<TrendCategory, BaseViewHolder>(recyclerView, data) {
    /**
     * Resolved once from the RecyclerView's context at construction, and may be null.
     */
    var activity: BaseActivity? = Contexts.getBaseActivity(recyclerView.context)

    init {
        addItemType(1, R.layout.home_theater_title_holder, TheaterTitleHolder::class.java)
        addItemType(4, R.layout.home_theater_ad_banner_holder, TheaterAdBannerHolder::class.java)
        addItemType(2, R.layout.home_theater_play_holder, TheaterPlayHolder::class.java)
        addItemType(3, R.layout.home_theater_play_list, TheaterListHolder::class.java)
        addItemType(5, R.layout.home_theater_play_recommend, TheaterRecommendHolder::class.java)
    }

    override fun getViewType(item: TrendCategory) = item.type

    /**
     * The key depends only on type, so every row of the same type has the same key.
     */
    override fun getItemKey(item: TrendCategory): String = item.type.toString()
}
