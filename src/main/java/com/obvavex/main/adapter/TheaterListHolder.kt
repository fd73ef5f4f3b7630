/*
 * Binds a theater category row by filling its nested RecyclerView with a three-column grid of
 * compilation cards. convert stops when the holder, the category, its compilation list or the
 * owning adapter's activity is missing. Otherwise it installs a fresh GridLayoutManager and an
 * anonymous BaseQuickAdapter and hands it the category's listCompilation. Each card sizes its
 * cover, fills in its image and text, and on click records tracking events before opening
 * CompilationActivity.
 */
package com.obvavex.main.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.toJson
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.base.view.recyclerview.holder.RecyclerViewHolder
import com.obvavex.main.CompilationActivity
import com.obvavex.main.R
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.TrendCategory
import com.obvavex.view.ss.SuperTextView

class TheaterListHolder (adapter: TheaterAdapter) : RecyclerViewHolder<TheaterAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(
        holder: BaseViewHolder?,
        data: TrendCategory?,
        position: Int,
        isScrolling: Boolean
    ) {
        // A null or empty compilation list returns before any adapter is set, so the nested list
        // keeps whatever adapter it had before.
        if (holder == null || data == null || data.listCompilation.isNullOrEmpty()
            || adapter.activity == null
        ) {
            return
        }
        val activity = adapter.activity!!

        val recyclerView = holder.getView<RecyclerView>(R.id.rcList)
        // A new layout manager and grid adapter are created on every bind.
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        // From here on adapter names this grid adapter and shadows the holder's property, so the
        // activity is read before this line.
        val adapter = object :
            BaseQuickAdapter<Compilation, BaseViewHolder>(recyclerView, R.layout.home_theater_play_item, null) {
            override fun convert(
                helper: BaseViewHolder?,
                item: Compilation?,
                position: Int,
                isScrolling: Boolean
            ) {
                if (helper == null || item == null) return
                val cover =  helper.getView<ImageView>(R.id.ivCover)
                // Height uses integer division at each step: a 1080 px screen with 42 dp as 126 px
                // gives (1080-126)/3 = 318, then 106, then 424 px.
                val layoutParams = cover.layoutParams as RelativeLayout.LayoutParams
                // three columns, 3:4 cover aspect ratio
                layoutParams.height = (Contexts.getScreenWidth()-Contexts.dip2px(42f))/3/3*4
                item.addCompilationSate(helper.getView<View>(R.id.tvState) as SuperTextView)
                cover.layoutParams=layoutParams
                cover.tag=position
                Contexts.setSimpleVideo(item.coverImgUrl, cover)
                helper.setText(R.id.tvNumber, CommUtil.getNumber(item.appFollowUpNum) + "人在追")
                helper.setText(R.id.tvTitle, item.title)
                // The handler captures this bind's data and item; a null classification skips only
                // the CollectVideoEvent call, and the Umeng event and navigation still run.
                helper.itemView.setOnClickListener {
                    data.classification?.let {
                        CollectVideoEvent.CollectionClick.show(item.title, it)
                    }
                    UmengTrackingEvent.CollectionClick.umClickEvent(hashMapOf("videoName" to item.title,
                        "videoId" to item.id))
                    // watchNum minus one is the third argument, so a watchNum of 5 passes 4; the
                    // other arguments are fixed.
                    CompilationActivity.start(activity, item.fakeId, item.watchNum - 1, 0, 1, false, false, item)
                }

                // The auto-publish configuration is written as JSON through CommUtil.logTest only
                // when it is present.
                if (item.autoPublishConfigDTO != null)
                    CommUtil.logTest(toJson(item.autoPublishConfigDTO))

            }
        }
        recyclerView.adapter=adapter

        adapter.setNewData(data.listCompilation)
    }
}
