/*
 * Shows the user's watch history as a paged list. Each row has a date header, the last episode
 * watched, the update text and a follow toggle. onCreate builds an anonymous adapter and wires
 * load-more to getData. getData pages through MainApi.getHistory the same way as the reservation
 * list. The header logic depends on rows being bound in order, sharing isShow and earlierPosition
 * across all rows.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.DateUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeActivityWatchRecordBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.module.MainManager

/**
 * @desc 观看记录
 */
class WatchRecordActivity : BaseActivity() {
    lateinit var binding: HomeActivityWatchRecordBinding
    private var nextPage = 1
    /**
     * Set once in onCreate; getData appends pages to it and calls load-more completion on it.
     */
    private var adapter: BaseQuickAdapter<Compilation, BaseViewHolder>? = null
    /**
     * Records whether the "earlier" header has been shown yet. It is shared by every row and never
     * reset; the row that got the header is kept in [earlierPosition] so rebinding shows it again.
     */
    private var isShow = false
    /**
     * -1 means no row has received the "更早" header yet.
     */
    private var earlierPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityWatchRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarLightMode(Color.WHITE)
        adapter = object :
            BaseQuickAdapter<Compilation, BaseViewHolder>(binding.rcList, R.layout.home_item_watch_record_list, null) {
            override fun convert(
                helper: BaseViewHolder?,
                item: Compilation?,
                position: Int,
                isScrolling: Boolean
            ) {
                if (helper == null || item == null) return
                // Hidden first, because a recycled holder may still show a header from its
                // previous row.
                helper.setVisible(R.id.tvDate,false)
                // The first row always gets a header: "今天" (today) if dateWatch equals the current
                // date, otherwise "更早" (earlier).
                if (position== 0){
                    helper.setVisible(R.id.tvDate,true)
                    val isMore = item.dateWatch == DateUtil.getCurrentDate()
                    if (isMore){
                        helper.setText(R.id.tvDate,"今天")
                    }else{
                        helper.setText(R.id.tvDate,"更早")
                        isShow = true
                    }
                }
                // Gives "更早" to the first non-today row. Example: dates [today, today, yesterday]
                // bind 0 as "今天", 1 with no header, 2 as "更早" with earlierPosition = 2. The
                // position check shows it again when row 2 is rebound.
                if ((!isShow && item.dateWatch != DateUtil.getCurrentDate()) || position == earlierPosition){
                    helper.setVisible(R.id.tvDate,true)
                    helper.setText(R.id.tvDate,"更早")
                    isShow = true
                    earlierPosition = position
                }

                val ivCover: ImageView = helper.getView(R.id.ivCover)
                val tvBinge: TextView = helper.getView(R.id.tvBinge)
                item.addCompilationSate(helper.getView(R.id.tvState))
                Contexts.setSimpleVideo(item.coverImgUrl, ivCover)
                helper.setText(R.id.tvTitle, item.title)
                helper.setText(R.id.tvWatch, "上次观看至第${item.watchNum}集")
                helper.setText(R.id.tvUpdate, item.showNumberText)
                val activity = this@WatchRecordActivity
                helper.itemView.setOnClickListener {
                    CollectClickEvent.RecordVideoClick.collect()
                    UmengTrackingEvent.RecordVideoClick.umClickEvent(null)
                    // Opens the compilation at watchNum - 1, one less than the episode shown as
                    // last watched, with sourceFrom 3.
                    CompilationActivity.start(
                        activity,
                        item.fakeId,
                        item.watchNum - 1,
                        sourceFrom = 3,
                        currentCompilation = item
                    )
                }

                // The follow button shows "已追" (following) when subscribed and "追剧" (follow)
                // otherwise.
                tvBinge.isSelected = item.subscribe
                tvBinge.text = if (item.subscribe) "已追" else "追剧"
                tvBinge.setOnClickListener {
                    // Requests the opposite of the current state. The item and button are flipped
                    // only inside the callback passed to MainManager.subscribe.
                    MainManager.subscribe(
                        !item.subscribe,
                        item.id
                    ) {
                        item.subscribe = !item.subscribe
                        tvBinge.isSelected = item.subscribe
                        tvBinge.text = if (item.subscribe) "已追" else "追剧"
                    }
                }
            }
        }
        binding.rcList.layoutManager = LinearLayoutManager(this)
        binding.rcList.adapter = adapter
        // Load-more fetches the next history page through getData.
        adapter?.setOnLoadMoreListener { getData() }
        binding.tvBack.setOnClickListener { finish() }
        getData()
    }

    /**
     * Appends non-empty pages. An empty first page shows llEmpty. An empty later page ends
     * load-more. nextPage advances after every response.
     */
    private fun getData() {
        MainApi.getHistory(nextPage, object : ResultObserver<PageResult<Compilation>>() {
            override fun onResponse(result: PageResult<Compilation>) {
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
         * Launches the watch history screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WatchRecordActivity::class.java))
        }
    }
}
