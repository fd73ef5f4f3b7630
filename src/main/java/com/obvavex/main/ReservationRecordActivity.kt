/*
 * Shows the user's reserved compilations as a paged list, lets each reservation be cancelled, and
 * opens a compilation when its row is tapped. onCreate builds an anonymous BaseQuickAdapter that
 * binds each row, wires load-more to getData and makes the first request. getData walks pages
 * through MainApi.getReservationList with nextPage, appending rows or ending load-more. Both
 * getData and the cancel callback switch to the same empty state: llEmpty shown, rcList gone.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.nex3z.flowlayout.FlowLayout
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.ColorUtil
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeActivityReservationRecordBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.TagClassifyDTO

/**
 * @desc 预约记录
 */
class ReservationRecordActivity : BaseActivity() {
    /**
     * Assigned at the start of onCreate; the network callbacks below read it, so they must not run
     * before onCreate.
     */
    lateinit var binding: HomeActivityReservationRecordBinding
    /**
     * Page number for the next request; it starts at 1 and moves up by one after every response,
     * including empty ones.
     */
    private var nextPage = 1
    /**
     * The cancel callback reaches this through the captured activity to remove rows and check for
     * emptiness.
     */
    var adapter: BaseQuickAdapter<Compilation, BaseViewHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityReservationRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarLightMode(Color.WHITE)
        CollectClickEvent.SubscribeToShow.collect()
        UmengTrackingEvent.SubscribeToShow.umClickEvent()
        // Inside the adapter object, `this` means the adapter, so the activity is captured here
        // for the click callbacks.
        val activity = this
        adapter = object :
            BaseQuickAdapter<Compilation, BaseViewHolder>(binding.rcList, R.layout.home_item_reservation_record_list, null) {
            override fun convert(
                helper: BaseViewHolder?,
                item: Compilation?,
                position: Int,
                isScrolling: Boolean
            ) {
                // Rows with no holder or item are left unbound.
                if (helper == null || item == null) return
                helper.setText(R.id.tvTitle, item.title)
                val flLabel: FlowLayout = helper.getView(R.id.flLabel)
                val ivCover: ImageView = helper.getView(R.id.ivCover)
                helper.setText(R.id.tvNumber, item.showNumberText)
                val url: String = item.coverImgUrl
                Contexts.setSimpleVideo(url, ivCover)
                val dataS: List<TagClassifyDTO>? = item.tagClassifyDTOList
                // A null or empty tag list hides the whole label row instead of leaving an empty
                // FlowLayout.
                if (dataS == null || dataS.isEmpty()) {
                    flLabel.visibility = View.GONE
                } else {
                    flLabel.visibility = View.VISIBLE
                    flLabel.removeAllViews()
                    dataS.forEachIndexed { index, tag ->
                        if (index < 4) {
                            val tvTag = TextView(Contexts.getCurrentActivity())
                            tvTag.setPadding(
                                Contexts.dip2px(11F),
                                Contexts.dip2px(2.5F),
                                Contexts.dip2px(11F),
                                Contexts.dip2px(2.5F)
                            )
                            tvTag.gravity = Gravity.CENTER
                            tvTag.maxLines = 1
                            tvTag.ellipsize = TextUtils.TruncateAt.END
                            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                            // Rounded, tinted chip background built in code; the same colour group
                            // is used for the text below.
                            tvTag.background = ColorUtil.getGradientDrawable(
                                4f,
                                0f,
                                0,
                                0,
                                intArrayOf(ColorUtil.parse("#1aFF3403"))
                            );
                            tvTag.setTextColor(Contexts.getColor(R.color.red_ff3403))
                            tvTag.text = tag.name
                            // Tags are added after flLabel is cleared, so a recycled holder
                            // drops the views from its previous binding.
                            flLabel.addView(tvTag)
                        }
                    }
                }
                item.addCompilationSate(helper.getView(R.id.tvState))
                val tvReservation: TextView = helper.getView(R.id.tvReservation)
                tvReservation.setOnClickListener {
                    // The cancel request is sent only when CommUtil.isClickable() returns true.
                    if (!CommUtil.isClickable()) return@setOnClickListener
                    MainApi.unReservation(item.id, object : ResultObserver<BaseResult>() {
                        override fun onResponse(result: BaseResult) {
                            activity.showToast("已取消预约")
                            // Removes the row at the position this holder was bound with; that
                            // value was captured when the listener was set.
                            activity.adapter?.remove(position)
                            // Once the last reservation is removed, the list is swapped for the
                            // empty layout, as in getData's first-page case.
                            if (activity.adapter?.isEmpty == true) {
                                activity.binding.llEmpty.visibility = View.VISIBLE
                                activity.binding.rcList.visibility = View.GONE
                            }
                        }
                    })
                }
                helper.convertView.setOnClickListener {
                    // Opens the compilation by fakeId and passes the item along as
                    // currentCompilation.
                    CompilationActivity.start(activity, item.fakeId, currentCompilation = item)
                }
            }
        }
        binding.rcList.layoutManager = LinearLayoutManager(this)
        binding.rcList.adapter = adapter
        // Each load-more request calls getData, which asks for the page held in nextPage.
        adapter?.setOnLoadMoreListener { getData() }
        // Routes the empty-state button to main page 0.
        binding.tvGoVideo.setOnClickListener { PageRouter.switchMainPage(0) }
        // First request; nextPage is 1 here, so an empty answer shows the empty layout.
        getData()
    }

    private fun getData() {
        MainApi.getReservationList(nextPage, object : ResultObserver<PageResult<Compilation>>() {
            override fun onResponse(result: PageResult<Compilation>) {
                // Example: page 1 returns rows, so they are appended and nextPage becomes 2. If
                // page 2 is then empty, loadMoreEnd(true) runs and nextPage becomes 3.
                if (result.notEmpty) {
                    adapter?.addData(result.body)
                    adapter?.loadMoreComplete()
                } else if (nextPage == 1) {
                    binding.llEmpty.visibility = View.VISIBLE
                    binding.rcList.visibility = View.GONE
                } else {
                    adapter?.loadMoreEnd(true)
                }
                nextPage++
            }
        })
    }

    companion object {
        /**
         * Launches this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ReservationRecordActivity::class.java))
        }
    }
}
