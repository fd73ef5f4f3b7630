/*
 * Binds a theater category row in a RecyclerView: title, an optional introduction, a background
 * image and a horizontal list of recommended compilations. Each bind builds a new horizontal
 * layout manager and inner adapter for the nested list and feeds it the category's compilations.
 * Tapping a cover records two click events and then opens CompilationActivity for that
 * compilation.
 */
package com.obvavex.main.adapter

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.base.view.recyclerview.holder.RecyclerViewHolder
import com.obvavex.main.CompilationActivity
import com.obvavex.main.R
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.TrendCategory
import com.obvavex.view.ss.SuperTextView

class TheaterRecommendHolder(adapter: TheaterAdapter): RecyclerViewHolder<TheaterAdapter, BaseViewHolder, TrendCategory>(adapter) {
    override fun convert(holder: BaseViewHolder?, data: TrendCategory?, position: Int, isScrolling: Boolean) {
        // A category with no recommended compilations is skipped entirely, so the row keeps
        // whatever the recycled view last showed.
        if (holder == null || data == null || data.recommendCompilation.isNullOrEmpty()) {
            return
        }
        // The activity is needed both for the layout manager and for starting CompilationActivity,
        // so binding stops if the adapter has none.
        val activity = adapter.activity ?: return
        holder.setText(R.id.tvTitle, data.name)
        if (data.introduce.isEmpty()) {
            holder.setVisible(R.id.tvIntroduce, false)
        } else {
            holder.setVisible(R.id.tvIntroduce, true)
            holder.setText(R.id.tvIntroduce, data.introduce)
        }
        val ivBg = holder.getView<ImageView>(R.id.ivBg)
        // If the background URL fails to load, the bundled round background drawable is shown
        // instead.
        Contexts.getGlideRequests()?.load(data.backgroundUrl)?.error(R.drawable.home_round_theater_recommend_bg)?.into(ivBg)
        val rcList = holder.getView<RecyclerView>(R.id.rcRecommend)
        rcList.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // A new inner adapter is created on every bind, so the covers always come from the current
        // category's data.
        val recommendAdapter = object : BaseQuickAdapter<Compilation, BaseViewHolder>(rcList, R.layout.home_theater_recommend_item, null) {
            override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                if (helper == null || item == null) {
                    return
                }
                val ivCover = helper.getView<ImageView>(R.id.ivCover)
                // For example, a screen 1080 px wide with 42 dp equal to 126 px gives (1080 - 126)
                // / 3 = 318, then 318 / 3 * 4 = 424 px. Integer division runs before the multiply.
                val la = ivCover.layoutParams as ConstraintLayout.LayoutParams
                // three covers per row, 3:4 aspect ratio
                la.height = (Contexts.getScreenWidth() - Contexts.dip2px(42f)) / 3 / 3 * 4
                ivCover.layoutParams = la
                ivCover.tag = position
                val coverImgUrl = item.coverImgUrl
                Contexts.setSimpleVideo(coverImgUrl, ivCover)
                item.addCompilationSate(helper.getView<SuperTextView>(R.id.tvState))
                helper.setText(R.id.tvNumber, "${CommUtil.getNumber(item.appFollowUpNum)}人在追")
                helper.setText(R.id.tvTitle, item.title)
                // Both tracking events are sent before navigation, using the same title and id.
                helper.itemView.setOnClickListener {
                    CollectVideoEvent.FeaturedSlotClick.collect(item.title, item.id)
                    UmengTrackingEvent.FeaturedSlotClick.umClickEvent(hashMapOf("videoName" to item.title, "videoId" to item.id))
                    CompilationActivity.start(activity, item.fakeId, item.watchNum - 1, sourceFrom = 1, currentCompilation = item)
                }
            }
        }
        // The adapter is attached first and only then given the list.
        rcList.adapter = recommendAdapter
        recommendAdapter.setNewData(data.recommendCompilation)
    }
}
