/*
 * Shows the signed-in user's viewing history and subscribed series together in one refreshable
 * list. A horizontal history strip sits in a header view above a vertical, paged subscription
 * list, and MainApi callbacks fill both. show() and pull-to-refresh reset nextPage to 1 and
 * request both lists, while load-more requests only the next subscription page. nextPage is shared
 * state, advanced after each subscription response that is handled. Tapping a row opens
 * CompilationActivity, and the bottom sheet on a subscription row unsubscribes it and removes the
 * row.
 */
package com.obvavex.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.igexin.sdk.PushManager
import com.obvavex.account.LoginActivity
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.dialog.BaseBottomSheetDialog
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeDialogMoreBinding
import com.obvavex.main.databinding.HomeFragmentWatchBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.module.MainManager

/**
 * 首页 短剧fragment
 */
class WatchFragment : BaseFragment() {
    /**
     * The binding is inflated lazily from layoutInflater, so the first access builds the view
     * tree. That access is in initView during onCreate, and onCreateView later returns the same
     * root.
     */
    private val binding: HomeFragmentWatchBinding by lazy { HomeFragmentWatchBinding.inflate(layoutInflater) }

    var isLoad = false

    private var ivNoWatch: TextView? = null
    private var rcWatch: RecyclerView? = null
    private var watchAdapter: BaseQuickAdapter<Compilation, BaseViewHolder>? = null
    private var subscribeAdapter: BaseQuickAdapter<Compilation, BaseViewHolder>? = null

    /**
     * Page number for the next subscription request. It starts at 1, is reset to 1 by show and
     * refresh, and is incremented after each subscription response that is handled.
     */
    private var nextPage = 1
    /**
     * Index of the last item in the latest history response; only the history row at this position
     * shows the "more" link. A response of 5 items sets it to 4.
     */
    var lastIndex = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * initView runs here, before onCreateView, so the views and both adapters exist when the view
     * is requested. baseActivity must already be non-null at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The prompt appears only when notifications are off and PublicInfo.isFirst returns true
        // for this key. The callback opens the notification settings only when it receives true.
        if (!PushManager.getInstance().areNotificationsEnabled(context) && PublicInfo.isFirst("notificationwatch")) {
            //开启通知弹窗
            showConfirmDialog("开启", "取消", "开启通知权限用于接收短剧更新状态") {
                if (it) PushManager.getInstance().openNotification(context)
            }
        }
    }

    override fun show() {
        // Loading is gated by CommUtil.isClickable(). A signed-out user is sent to LoginActivity
        // with toPosition 1, and nothing is requested.
        if (CommUtil.isClickable()) {

            if (!UserConfig.isLogin) {
                LoginActivity.start(baseActivity!!, toPosition = 1)
                return
            }
            // Resetting to 1 makes getData replace the subscription rows instead of appending to
            // them.
            nextPage = 1
            getHistory()
            getData()
        }
    }

    private fun initView() {
        val mBaseActivity: BaseActivity = baseActivity!!
        binding.swipeRefresh.setOnRefreshListener {
            nextPage = 1
            // The refresh spinner is stopped straight away rather than when the responses arrive.
            binding.swipeRefresh.isRefreshing = false
            getHistory()
            getData()
        }
        binding.tvWatch.setOnClickListener { PageRouter.switchMainPage(0) }
        // The history strip is inflated as a separate view and later added as a header of
        // subscribeAdapter, so it scrolls with the subscription list.
        val headView = View.inflate(mBaseActivity, R.layout.home_watch_head, null)
        rcWatch = headView.findViewById(R.id.rcWatch)
        // This listener settles which view gets a drag: the horizontal history strip or the
        // vertical parent list that also refreshes.
        rcWatch!!.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private var startX = 0f
            private var startY = 0f
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = e.x
                        startY = e.y
                        // On touch down, the parent is blocked from intercepting so the strip
                        // keeps the gesture until its direction is known.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = e.x - startX
                        val deltaY = e.y - startY
                        // 如果横向滑动的距离大于纵向滑动的距离，则允许 RecyclerView 处理事件
                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            rv.parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // A vertical swipe goes back to the page, which scrolls or refreshes.
                            rv.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    // When the gesture ends, the block is lifted so the next gesture starts with
                    // the parent's default handling.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false means the listener never consumes events. It only steers the
                // parent, and the RecyclerView still scrolls on its own.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // 不需要在此处添加逻辑
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // 不需要在此处添加逻辑
            }
        })
        ivNoWatch = headView.findViewById(R.id.ivNoWatch)
        watchAdapter = object : BaseQuickAdapter<Compilation, BaseViewHolder>(
            rcWatch, R.layout.home_item_watch_record, null
        ) {
            override fun convert(
                helper: BaseViewHolder?, item: Compilation?, position: Int, isScrolling: Boolean
            ) {
                if (helper == null || item == null) return

                val iv: ImageView = helper.getView(R.id.ivCover)
                // lastIndex is set before setNewData, so this check matches the rows being bound.
                // With 3 history items, only position 2 shows the link.
                helper.setVisible(R.id.llMorePublic, position == lastIndex)
                Contexts.setSimpleVideo(item.coverImgUrl, iv)
                helper.setText(R.id.tvWatch, "看到" + item.watchNum + "集")
                helper.setText(R.id.tvTitle, item.title)
                val llMore: LinearLayout = helper.getView(R.id.llMorePublic)
                llMore.setOnClickListener {
                    CollectClickEvent.ViewRecordShow.collect()
                    UmengTrackingEvent.ViewRecordShow.umClickEvent(null)
                    WatchRecordActivity.start(baseActivity!!)
                }
                // The state label is filled by the item itself rather than from fields set here.
                item.addCompilationSate(helper.getView(R.id.tvState) )
                helper.itemView.setOnClickListener {
                    CollectVideoEvent.ViewingRecordClick.collect(item.title, item.id)
                    UmengTrackingEvent.ViewingRecordClick.umClickEvent(
                        hashMapOf(
                            "videoName" to item.title,
                            "videoNumber" to item.id
                        )
                    )
                    // The episode argument is watchNum - 1, so a record showing episode 3 passes
                    // 2.
                    CompilationActivity.start(baseActivity!!, item.fakeId, item.watchNum - 1, 0,3, false, false,item)
                }
            }
        }

        rcWatch?.apply {
            layoutManager = LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = watchAdapter
        }
        subscribeAdapter =
            object : BaseQuickAdapter<Compilation, BaseViewHolder>(
                binding.rcContent, R.layout.home_item_subscribe, null
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: Compilation?,
                    position: Int,
                    isScrolling: Boolean
                ) {
                    if (helper == null || item == null) return
                    val iv: ImageView = helper.getView(R.id.ivCover)
                    Contexts.setSimpleVideo(item.coverImgUrl, iv)
                    helper.setText(R.id.tvTitle, item.title)
                    helper.setText(R.id.tvWatch, "观看至第" + item.watchNum + "集")
                    helper.setText(R.id.tvUpdate, item.showNumberText)
                    item.addCompilationSate(helper.getView(R.id.tvState))

                    // Row taps are logged to both collectors, with the id sent as a string here,
                    // before the series is opened.
                    helper.itemView.setOnClickListener {
                        CollectVideoEvent.MyFavoriteShow.collect(item.title, item.id)
                        UmengTrackingEvent.MyFavoriteShow.umClickEvent(
                            hashMapOf<String, String?>(
                                "videoName" to item.title,
                                "videoId" to item.id.toString()
                            )
                        )
                        CompilationActivity.start(
                            baseActivity!!,
                            item.fakeId, item.watchNum - 1, 0,4, false, false,item
                        )
                    }

                    // Each tap builds a new bottom sheet. Its own binding shadows the fragment's
                    // binding inside the dialog.
                    helper.getView<ImageView>(R.id.ivMore).setOnClickListener {
                        object : BaseBottomSheetDialog(baseActivity!!) {
                            private lateinit var binding: HomeDialogMoreBinding

                            override fun getBindingView(context: Context?): View {
                                binding = HomeDialogMoreBinding.inflate(LayoutInflater.from(context))
                                return binding.root
                            }

                            override fun initView(view: View?) {
                                binding.tvCancel.setOnClickListener { dismiss() }
                                binding.tvDelete.setOnClickListener {
                                    dismiss()
                                    // The dialog is dismissed first. The row is removed only in
                                    // MainManager.subscribe's callback, at the position this item
                                    // was bound to.
                                    MainManager.subscribe(false,item.id) {
                                        remove(position)
                                    }
                                }
                            }

                        }.show()
                    }
                }

            }
        binding.rcContent.apply {
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = subscribeAdapter
        }
        // The history header is attached to the subscription adapter so that both lists share one
        // scrolling RecyclerView.
        subscribeAdapter?.addHeaderView(headView)
        // Load-more calls getData with the current nextPage, which the previous handled response
        // has already advanced.
        subscribeAdapter!!.setOnLoadMoreListener {
            getData()
        }
    }

    private fun getHistory() {
        MainApi.getHistory(1, object : ResultObserver<PageResult<Compilation>>() {
            override fun onResponse(result: PageResult<Compilation>) {
                // History always asks for page 1 only. On an empty result, the placeholder is
                // shown and the strip hidden, while lastIndex and the strip's old data stay as
                // they were.
                if (result.notEmpty) {
                    ivNoWatch?.visibility = View.GONE
                    rcWatch?.visibility = View.VISIBLE
                    lastIndex = result.body!!.size - 1
                    watchAdapter!!.setNewData(result.body)
                } else {
                    ivNoWatch?.visibility = View.VISIBLE
                    rcWatch?.visibility = View.GONE
                }
            }
        })
    }

    private fun getData() {
        MainApi.getSubscribeHistory(nextPage, object : ResultObserver<PageResult<Compilation>>() {
            override fun onResponse(result: PageResult<Compilation>) {
                // A response that arrives after the fragment stops running is dropped without
                // advancing nextPage.
                if (!isRunning()) return
                // The adapter's loading state is cleared first, so a following load-more can fire
                // again.
                subscribeAdapter?.loadMoreComplete()
                if (result.notEmpty) {
                    // Page 1 replaces all rows and hides the empty-state views; later pages append
                    // to the existing rows.
                    if (nextPage == 1) {
                        binding.rcContent.visibility = View.VISIBLE
                        binding.tvWatch.visibility = View.GONE
                        binding.tvNoContent.visibility = View.GONE
                        binding.tvUpdateTip.visibility = View.GONE
                        binding.tvWatch.visibility = View.GONE
                        binding.tvNoContent.visibility = View.GONE
                        binding.tvUpdateTip.visibility = View.GONE

                        subscribeAdapter?.setNewData(result.body!!)
                    } else {
                        subscribeAdapter?.addData(result.body!!)
                    }
                } else {
                    // An empty page ends load-more; on page 1 it also means there are no
                    // subscriptions, so the old rows are cleared and the empty-state views shown.
                    subscribeAdapter?.loadMoreEnd(true)
                    if (nextPage == 1) {
                        subscribeAdapter?.clearData()
                        binding.tvWatch.visibility = View.VISIBLE
                        binding.tvNoContent.visibility = View.VISIBLE
                        binding.tvUpdateTip.visibility = View.VISIBLE
                    }
                }
                // This runs after both empty and non-empty responses. After page 1 loads,
                // load-more asks for page 2.
                nextPage++
            }
        })
    }
}
