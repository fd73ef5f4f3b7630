/*
 * Shows a three-column grid of liked videos, fetched page by page from MainApi.getLikeHistory for
 * the start and end times passed through newInstance. onCreate reads those times from the
 * arguments, and the first onResume builds the adapter before loading page one, because getData
 * does nothing while the adapter is null. Each response appends items or marks the end, then
 * advances pageNumber. An empty first page swaps the list for the empty layout, and refresh
 * restarts from page one on the same adapter.
 */
package com.obvavex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.module.PageRouter
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeFragmentLikeBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Video

class MyLikeFragment : BaseFragment() {
    private val binding: HomeFragmentLikeBinding by lazy {
        HomeFragmentLikeBinding.inflate(layoutInflater)
    }
    private var adapter: BaseQuickAdapter<Video, BaseViewHolder>? = null

    /**
     * Next page to request; it is bumped after every response, including an empty one.
     */
    private var pageNumber = 1
    /**
     * Makes view setup and the first load run only on the first onResume, not on every return to
     * the fragment.
     */
    var isLoad = false
    private var startTime = 0L
    private var endTime = 0L

    companion object {
        fun newInstance(startTime: Long, endTime: Long): MyLikeFragment {
            val bundle = Bundle()
            bundle.putLong("startTime", startTime)
            bundle.putLong("endTime", endTime)
            val fragment = MyLikeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The 0 fallback only applies when no arguments bundle was set; a missing key inside a
        // bundle already reads as 0 from getLong.
        startTime = arguments?.getLong("startTime") ?: 0
        endTime = arguments?.getLong("endTime") ?: 0
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            isLoad = true
            initView()
            getData()
        }
    }


    /**
     * Called before the first onResume, only pageNumber is reset, because the adapter is still
     * null and getData returns early.
     */
    fun refresh() {
        pageNumber = 1
        adapter?.clearData()
        getData()
    }

    private fun getData() {
        if (adapter == null) {
            return
        }
        MainApi.getLikeHistory(pageNumber, startTime, endTime, object : ResultObserver<PageResult<Video>>() {
            override fun onResponse(result: PageResult<Video>) {
                // Only a load-more triggered request leaves the adapter loading, so a first-page
                // or refresh request skips this call.
                if (adapter!!.isLoading) {
                    adapter!!.loadMoreComplete()
                }
                if (result.body.isNullOrEmpty()) {
                    // On a later page an empty result just ends paging and leaves the grid showing
                    // the items already loaded.
                    if (pageNumber == 1) {
                        binding.rcList.visibility = View.GONE
                        binding.llEmpty.visibility = View.VISIBLE
                    }
                    adapter!!.loadMoreEnd(true)
                } else {
                    if (pageNumber == 1) {
                        binding.rcList.visibility = View.VISIBLE
                        binding.llEmpty.visibility = View.GONE
                    }
                    adapter!!.addData(result.body!!)
                }
                pageNumber++
            }
        })
    }


    private fun initView() {
        // Three columns here match the divide by three in the cover height below.
        binding.rcList.layoutManager = GridLayoutManager(baseActivity, 3)
        adapter = object : BaseQuickAdapter<Video, BaseViewHolder>(
            binding.rcList,
            R.layout.home_item_like,
            null
        ) {
            override fun convert(helper: BaseViewHolder?, item: Video?, position: Int, isScrolling: Boolean) {
                if (helper == null || item == null) {
                    return
                }
                helper.itemView.apply {
                    setOnClickListener {
                        // The click opens the drama at this video's sequence, tagged with source
                        // 5.
                        CompilationActivity.start(
                            baseActivity!!,
                            item.episodicDrama.compilationsFakeId,
                            item.episodicDrama.sequence,
                            sourceFrom = 5
                        )

                    }
                }

                val ivCover: ImageView = helper.getView(R.id.ivCover)
                // This cast requires ivCover's parent in home_item_like to be a LinearLayout.
                val layoutParams = ivCover.layoutParams as LinearLayout.LayoutParams
                // Three columns; cover keeps a 3:4 ratio
                layoutParams.height = (Contexts.screenWidth - Contexts.dip2px(36f)) / 3 / 3 * 4
                ivCover.layoutParams = layoutParams
                helper.setText(R.id.tvName, item.episodicDrama.compilationsName)
                Contexts.setSimpleVideo(item.coverImageUrl, ivCover)
                // sequence is shown plus one, so sequence 0 reads as episode 1.
                helper.setText(R.id.tvNumber, "第${item.episodicDrama.sequence + 1}集")
            }
        }
        binding.rcList.adapter = adapter
        // Loading more reuses getData, which reads the already advanced pageNumber.
        adapter?.setOnLoadMoreListener {
            getData()
        }
        binding.tvWatch.setOnClickListener {
            PageRouter.switchMainPage(1)
        }
    }
}
