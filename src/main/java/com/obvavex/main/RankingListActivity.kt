/*
 * Shows a vertical, paged ranking list of compilations from MainApi.getClassifyCompilations, with
 * a header row above the first item. onCreate inflates the binding, then builds the adapter before
 * the first request so responses have somewhere to land. Each row shows a rank badge or number
 * based on its position, plus cover, title, intro and update count, and buttons to subscribe or
 * play. pageNum advances only when a page comes back with data; an empty page ends load-more.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeActivityRankListBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.module.MainManager

class RankingListActivity : BaseActivity() {
    /**
     * Page to request next; it changes only after a non-empty response, so an empty page is asked
     * for again only if load-more is triggered anew.
     */
    private var pageNum: Int = 1
    private var adapter: BaseQuickAdapter<Compilation, BaseViewHolder>? = null
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RankingListActivity::class.java))
        }
    }
    lateinit var binding: HomeActivityRankListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityRankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty)
        initView()
        getData()
    }
    private fun initView() {
        adapter = object : BaseQuickAdapter<Compilation, BaseViewHolder>(binding.rcList, R.layout.home_item_rank_list, null) {
            override fun convert(helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean) {
                if (helper == null || item == null) {
                    return
                }
                val ivCover = helper.getView<ImageView>(R.id.ivCover)
                val tvSubscribe = helper.getView<ImageView>(R.id.tvSubscribe)
                val llRank = helper.getView<LinearLayout>(R.id.llRank)
                // Rows are recycled, so both rank views are hidden first and only the one needed
                // for this position is shown again.
                helper.setVisible(R.id.llRank, false)
                helper.setVisible(R.id.tvOtherNumber, false)
                // Positions 0 to 2 get a badge background for first, second and third, with text
                // "01" to "03".
                if (position < 3) {
                    helper.setVisible(R.id.llRank, true)
                    helper.setText(R.id.tvTopNumber, "0${position + 1}")
                    if (position == 0) {
                        llRank.setBackgroundResource(R.mipmap.home_ic_rank_first)
                    }
                    if (position == 1) {
                        llRank.setBackgroundResource(R.mipmap.home_ic_rank_second)
                    }
                    if (position == 2) {
                        llRank.setBackgroundResource(R.mipmap.home_ic_rank_third)
                    }
                } else {
                    helper.setVisible(R.id.tvOtherNumber, true)
                    // Numbers are zero-padded to two digits below 10, so position 8 shows "09" and
                    // position 9 shows "10".
                    helper.setText(R.id.tvOtherNumber, if (position < 9) "0${position + 1}" else "${position + 1}")
                }
                Contexts.setSimpleVideo(item.coverImgUrl, ivCover)
                helper.setText(R.id.tvName, item.title)
                helper.setText(R.id.tvContent, item.introduce)
                // The subscribe button shows only for items the server reports as not subscribed.
                tvSubscribe.visibility = if (item.subscribe) View.GONE else View.VISIBLE
                tvSubscribe.setOnClickListener {
                    // The button hides at once on tap, before MainManager.subscribe runs, and the
                    // toast appears only through its callback.
                    tvSubscribe.visibility = View.GONE
                    MainManager.subscribe(true, item.id) {
                        showToast("已经添加至我的追剧")
                    }
                }
                helper.getView<TextView>(R.id.tvPlay).setOnClickListener {
                    // Passes the whole compilation along with its fakeId to the detail screen.
                    CompilationActivity.start(this@RankingListActivity, item.fakeId, currentCompilation = item)
                }
                helper.setText(R.id.tvUpdate, "已更新·至${item.updateOfEpisodes}集")
            }
        }
        // The header is added once, here, before the adapter is attached to the list.
        adapter?.addHeaderView(View.inflate(this, R.layout.home_item_rank_head, null))
        binding.rcList.layoutManager = LinearLayoutManager(this)
        binding.rcList.adapter = adapter
        adapter?.setOnLoadMoreListener {
            getData()
        }
    }
    private fun getData() {
        MainApi.getClassifyCompilations(pageNum, 1, object : ResultObserver<PageResult<Compilation>>(){
            override fun onResponse(result: PageResult<Compilation>) {
                // The adapter is nullable, so each call is skipped if a response arrives while the
                // adapter is unset.
                if (result.notEmpty) {
                    adapter?.addData(result.body!!)
                    adapter?.loadMoreComplete()
                    pageNum++
                } else {
                    adapter?.loadMoreEnd(true)
                }
            }
        })
    }
}
