/*
 * Runs a paged feed of short dramas with native ad pages mixed in, and plays one shared video view
 * inside whichever page is current. getVideo fetches pages of compilations and getData chains and
 * tops them up. addAdvert then mixes in ad entries and appends the result to findVideos, the list
 * the pager adapter shows. startPlay either moves the single video view into the selected page's
 * holder and wires that page's buttons, or shows the ad view with a countdown. Lifecycle and tab
 * callbacks pause or resume that video view and start or stop a timed interstitial ad; initView
 * runs only once the first batch has arrived, because addAdvert calls it while the list is still
 * empty.
 */
package com.obvavex.main

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Callback
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.player.ExoVideoView
import com.obvavex.base.player.Utils
import com.obvavex.base.util.AnimationUtil
import com.obvavex.base.util.CommUtil
import com.obvavex.main.adapter.FindAdapter
import com.obvavex.main.databinding.HomeFragmentFindBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.FindEntity
import com.obvavex.main.model.entity.Video
import com.obvavex.main.module.MainManager
import com.obvavex.main.player.TikTokController
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * 发现页
 */
class FindFragment : BaseFragment() {
    /**
     * Inflated on first access; onCreateView returns this same root, so every binding reference in
     * the class points at one view tree.
     */
    private val binding by lazy {
        HomeFragmentFindBinding.inflate(layoutInflater)
    }

    /**
     * Replaced, not just notified, whenever findVideos is swapped for a new list object, so the
     * pager always shows the list currently held in findVideos.
     */
    private var findAdapter: FindAdapter? = null
    private var mController: TikTokController? = null
    /**
     * The one player view shared by all pages; startPlay detaches it and re-adds it to the current
     * page's container, so it lives in at most one page at a time.
     */
    private var mVideoView: ExoVideoView? = null
    /**
     * Feed items in display order: content entries carry a compilation, while ad entries have
     * none, which is how the filters below separate them.
     */
    private var findVideos = ArrayList<FindEntity>()

    /**
     * Next page to request; getVideo increments it after each response and resets it to 1 when a
     * page comes back empty, so paging wraps to the start.
     */
    private var pageNum = 1
    /**
     * Index in findVideos of the item now playing; the play-state listener and show() read it to
     * find the current compilation.
     */
    private var mCurPos = 0
    /**
     * Ad-page countdown; cancelTimer stops it before a content page starts so an old countdown
     * cannot keep changing the pager.
     */
    private var timer: CountDownTimer? = null

    /**
     * Subscription to the periodic interstitial check started in show(); it is disposed before a
     * new one is made, so at most one runs.
     */
    private var disposable: Disposable? = null
    private var isPause = false //是否onPause了

    /**
     * Set by the user-info event in onCreate and consumed in show(), which then reloads from page
     * 1.
     */
    private var isRefresh = false //用户信息变化后是否需要刷新

    private var findViewAd: View? = null
    /**
     * True until addAdvert first inserts ads; later batches place ads by continuing the spacing
     * from the content already in the list.
     */
    private var isFirsAd = true //是否第一次广告

    /**
     * Video fetched for the current page; the completion branch of the state listener reads its
     * videoId.
     */
    private var video: Video? = null

    /**
     * Set by show() when coming back from the compilation screen; the state listener uses it once
     * to seek to the saved episode time, then clears it.
     */
    private var fromDetail = false

    /**
     * Last content entry played; after the list is rebuilt with or without ads, its indexOf in the
     * new list finds the page to return to.
     */
    private var currentFindEntity: FindEntity? = null
    /**
     * Holds the last result of the interstitial callback; while true the periodic check in show()
     * does not request another interstitial.
     */
    private var isShowAd = false
    /**
     * Compilation of the page last started; used for the exposure, completion and error reports.
     */
    private var currentCompilation: Compilation? = null
    private var currentVideoUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only flags the change; the reload is deferred to show() so it happens when this tab is
        // visible.
        addDelegate(EventBus.userInfoChanged) { _, _ ->
            isRefresh = true
        }

        // Preloads a draw ad for non-VIP users while the ad slot is enabled, so the first ad page
        // can use it.
        if (!UserConfig.memberInfo.isVIP() && AdvertManager.findDrawAd.advertisementStatus) {
            AdMoreManager.getDrawAd(AdvertManager.findDrawAd) {
                findViewAd = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        isPause = false
        // Runs before the null check, so on the first resume this is a no-op and the block below
        // creates the view instead.
        mVideoView?.resume()
        // One-time setup on the first visible resume. mVideoView is created here, so later resumes
        // skip this block even before the first data load finishes.
        if (mVideoView == null && isShowing()) {
            initVideoView()
            getData {
                show()
            }
            // With displayTimeShow at zero or below, the interstitial is shown once here; a
            // positive value is handled by the repeating timer in show() instead.
            if (AdvertManager.findInsertAd.advertisementStatus && AdvertManager.findInsertAd.displayTimeShow <= 0) {
                AdMoreManager.interstitialAd(
                    false,
                    AdvertManager.findInsertAd,
                    AdMoreManager.mInterstitialAdFindLoad
                ) {}
            }
        }
    }

    private fun initView() {
        // Resets paging; addAdvert sees the refresh indicator still on and replaces the whole list
        // instead of appending.
        binding.swipeRefresh.setOnRefreshListener {
            pageNum = 1
            getData()
        }

        findAdapter = FindAdapter(findVideos, baseActivity!!)
        binding.viewPager.adapter = findAdapter
        // Set from the list size at this moment; later appends do not change it.
        binding.viewPager.offscreenPageLimit = findVideos.size
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            private var mCurItem = 0
            private var mIsReverseScroll = false

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // mCurItem holds the page where the drag began; pages scrolled past before that
                // are compared with it to tell the scroll direction.
                if (position == mCurItem) {
                    // 如果当前position和刚开始的item的position相等，不处理
                    return
                }
                // 得到当前的滑动方向
                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                // Ignores re-selection of the page already playing, so no restart happens.
                if (position == mCurPos) return
                // Prefetches when the user reaches the fourth item from the end; with 20 items,
                // selecting index 16 loads the next page.
                if (findVideos.size - 4 == position) {
                    getData()
                }
                startPlay(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // 如果是拖动状态，则赋值mCurItem等于当前的item页
                    mCurItem = binding.viewPager.currentItem
                }
                // For state value 3 a toast says that swiping is blocked during the ad countdown;
                // the keyed click check limits it to once per 3000 ms.
                if (state == 3) {
                    if (CommUtil.isClickable("find_stop_scroll", 3000)) {
                        showToast("广告倒计时内禁止上下滑动")
                    }
                }
            }

        })
        binding.viewPager.currentItem = 0
        // startPlay looks up the page view among the pager's children, so the first play is posted
        // with a delay rather than run at once.
        binding.viewPager.postDelayed({
            startPlay(0)
        }, 200)

        binding.tvTime.setOnClickListener {
            // Ignores taps within 3000 ms of the last accepted one, so a double tap cannot open
            // two reward ads.
            if (!CommUtil.isClickable(3000)) return@setOnClickListener
            CollectClickEvent.DrawAdFreeClick.collect(1)
            UmengTrackingEvent.DrawAdFreeClick.umClickEvent(hashMapOf("type" to 1))
            AdMoreManager.lockAdvert(
                AdvertManager.rewardFindFreeAd,
                false,
                AdMoreManager.ttFindRewardVideoAdLoad
            ) {
                // The callback flag reports whether the reward ad was earned; only then is the
                // ad-free period granted.
                if (it) {
                    //免广告
                    if (CommUtil.isClickable()) {
                        // Does nothing if the list holds no ads, so a repeat reward does not move
                        // the pager.
                        if (findVideos.any { it.isTypeAdvert() }) {
                            showToast("恭喜获得该广告位${AdvertManager.findDrawAd.freeMinute}分钟免广告权益")
                            // Ads stay off until this time passes; with freeMinute 30 that is now
                            // plus 1,800,000 ms, and addAdvert and startPlay both check it.
                            AdvertManager.findDrawAdFreeTime =
                                System.currentTimeMillis() + AdvertManager.findDrawAd.freeMinute * 60 * 1000
                            // Keeps only the content entries, dropping every ad page.
                            val content = findVideos.filter { it.compilation != null }
                            findVideos = ArrayList()
                            findVideos.addAll(content)
                            findAdapter = FindAdapter(findVideos, baseActivity!!)
                            binding.viewPager.adapter = findAdapter
                            //定位到广告下一个item
                            var positionNew = if (currentFindEntity != null) {
                                findVideos.indexOf(currentFindEntity)
                            } else {
                                0
                            }
                            // Moves to the page after the current drama; if that entry is missing,
                            // indexOf gives -1 and the increment lands on 0, unless the list is
                            // empty.
                            if (findVideos.size > positionNew + 1) positionNew++
                            binding.viewPager.currentItem = positionNew
                            //刷新当前页面播放
                            binding.viewPager.postDelayed({
                                // Played after a delay so the new adapter has created its pages
                                // before startPlay searches for the one to use.
                                startPlay(positionNew)
                            }, 500)
                        }
                    }
                }
            }
        }
    }

    private fun getVideo(
        callback: Callback<List<Compilation>>? = null
    ) {
        // The loading indicator is stopped in both onResponse and onFail.
        startLoading(isBlack = true)
        // The page size comes from the draw-ad settings, so batch length matches the ad spacing
        // those settings describe.
        MainApi.getFindRecommend(
            pageNum,
            AdvertManager.findDrawAd.pageSize,
            object : ResultObserver<PageResult<Compilation>>() {
                override fun onResponse(result: PageResult<Compilation>) {
                    stopLoading()
                    // Incremented even for an empty page, then reset to 1 just below, so the next
                    // request starts over from the first page.
                    pageNum++
                    if (result.notEmpty) {
                        binding.luEmpty.llEmpty.visibility = View.GONE
                        callback?.onResult(result.body)
                    } else {
                        pageNum = 1
                        // An empty page still invokes the callback with an empty list, so
                        // getData's chain can go on.
                        callback?.onResult(ArrayList())
                    }
                }

                // On failure the callback is never called, so getData's chain stops here and only
                // the retry button or a refresh restarts it.
                override fun onFail(code: String, e: Throwable) {
                    super.onFail(code, e)
                    stopLoading()
                    binding.swipeRefresh.isRefreshing = false
                    binding.luEmpty.llEmpty.visibility = View.VISIBLE
                    // The retry also shows the tab again once data arrives, like the first load in
                    // onResume.
                    binding.luEmpty.tvRefresh.setOnClickListener {
                        getData {
                            show()
                        }
                    }
                }
            })
    }

    /**
     * Produces one batch of content entries and hands it to addAdvert. A short page triggers a
     * second request; if that one is empty, pageNum has wrapped to 1, so a third request fetches
     * from the start. Example: pageSize 10 and page 5 returns 4 items, so page 6 is asked for; if
     * empty, page 1 is fetched and appended after those 4.
     */
    private fun getData(callback: Callback<Void>? = null) {
        getVideo {
            val findEntityList = ArrayList<FindEntity>()
            if (it.size < AdvertManager.findDrawAd.pageSize) {
                it.forEach {
                    findEntityList.add(FindEntity(2, it))
                }
                // The wrap-around is tried only when this second request is empty; a short but
                // non-empty second page is used as is.
                getVideo { list ->
                    if (list.isEmpty()) {
                        getVideo { list2 ->
                            list2.forEach {
                                findEntityList.add(FindEntity(2, it))
                            }
                            addAdvert(findEntityList, callback)
                        }
                    } else {
                        list.forEach {
                            findEntityList.add(FindEntity(2, it))
                        }
                        addAdvert(findEntityList, callback)
                    }
                }
            } else {
                it.forEach {
                    findEntityList.add(FindEntity(2, it))
                }
                addAdvert(findEntityList, callback)
            }
        }
    }

    /**
     * Copies the batch, inserts ad entries when the user is non-VIP, the slot is enabled and no
     * ad-free period is running, then appends to findVideos. With E = episodicDramaIndexShow and D
     * = displayIntervalShow, the first batch gets the preloaded ad at E and then one ad after
     * every D further content items.
     */
    private fun addAdvert(findEntityList: MutableList<FindEntity>, callback: Callback<Void>? = null) {
        val findList = ArrayList<FindEntity>()
        findList.addAll(findEntityList)
        CommUtil.logTest(findList.size.toString())
        if (!UserConfig.memberInfo.isVIP() && AdvertManager.findDrawAd.advertisementStatus && System.currentTimeMillis() > AdvertManager.findDrawAdFreeTime) {
            if (isFirsAd) {
                // The first ad goes in only when E is a valid insert index below the batch size.
                if (AdvertManager.findDrawAd.episodicDramaIndexShow < findList.size) {
                    findList.add(
                        AdvertManager.findDrawAd.episodicDramaIndexShow,
                        FindEntity(1, ttNativeExpressAd = findViewAd)
                    )
                }

                // Example: 10 items, E 2, D 3 gives num 2; the first ad goes at 2, then ads at 6
                // and 10, each after three content items. When E exceeds the size, num is at most
                // 0 and the loop does nothing.
                val num = (findEntityList.size - AdvertManager.findDrawAd.episodicDramaIndexShow) / AdvertManager.findDrawAd.displayIntervalShow
                for (i in 1..num) {
                    val position =
                        (if (isFirsAd) AdvertManager.findDrawAd.episodicDramaIndexShow + 1 else 0) + AdvertManager.findDrawAd.displayIntervalShow * i + i - 1
                    // Positions past the end append instead, because list.add at an index above
                    // the size would throw.
                    if (position < findList.size) findList.add(position, FindEntity(1)) else findList.add(FindEntity(1))
                }
            } else {
                // Counts content already shown, so spacing continues across batches rather than
                // restarting at each page.
                val oldSize = findVideos.filter { it.compilation != null }.size
                // Content items since the last ad. Example: 10 shown, E 2, D 3 gives (10-2)%3 = 2,
                // so the new batch needs an ad after its first item.
                val index = (oldSize - AdvertManager.findDrawAd.episodicDramaIndexShow) % AdvertManager.findDrawAd.displayIntervalShow
                val num = (findList.size + index) / AdvertManager.findDrawAd.displayIntervalShow
                for (i in 1..num) {
                    // Continuing that example with 10 new items: num is (10+2)/3 = 4, and the
                    // positions are 1, 5, 9 and 13; the last equals the size after three inserts,
                    // so it is appended.
                    val position = AdvertManager.findDrawAd.displayIntervalShow * i -  index + i - 1
                    if (position < findList.size) findList.add(position, FindEntity(1)) else findList.add(FindEntity(1))
                }
            }
            isFirsAd = false
        }
        // A pull-to-refresh drops the old items here, so the new batch replaces them.
        if (binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
            findVideos = ArrayList()
        }
        if (findVideos.isEmpty()) {
            // An empty list means a first load or a refresh, so the adapter, listeners and first
            // play are set up again.
            initView()
        }
        findVideos.addAll(findList)
        findAdapter?.notifyDataSetChanged()
        callback?.onResult(null)
    }

    /**
     * Plays the item at position. If ads are due but the list has none, for example after an
     * ad-free period ends, the list is first rebuilt with ads and the method calls itself again
     * after a delay. Otherwise, for a content page, it fetches the episode and fills the holder;
     * for an ad page it shows the ad view and a countdown.
     */
    private fun startPlay(position: Int) {
        // Hidden by default; only the ad branch below shows the ad-free offer again.
        binding.tvTime.visibility = View.GONE
        if (findVideos.isEmpty()) return
        if (!UserConfig.memberInfo.isVIP() && AdvertManager.findDrawAd.advertisementStatus && System.currentTimeMillis() > AdvertManager.findDrawAdFreeTime) {
            if (findVideos.none { it.isTypeAdvert() }) {
                val findList = ArrayList<FindEntity>()
                findList.addAll(findVideos)
                findList.add(
                    AdvertManager.findDrawAd.episodicDramaIndexShow,
                    FindEntity(1, ttNativeExpressAd = findViewAd)
                )
                // Spaces ads over the whole list with the first-batch rule. Example: 10 items, E
                // 2, D 3 gives 3 rounds at 6, 10 and 14, the last appended.
                val num = findVideos.size / AdvertManager.findDrawAd.displayIntervalShow
                for (i in 1..num) {
                    val positionAd =
                        AdvertManager.findDrawAd.episodicDramaIndexShow + 1 + AdvertManager.findDrawAd.displayIntervalShow * i + i - 1
                    if (positionAd < findList.size) findList.add(
                        positionAd,
                        FindEntity(1)
                    ) else findList.add(FindEntity(1))
                }
                findVideos = ArrayList()
                findVideos.addAll(findList)
                findAdapter = FindAdapter(findVideos, baseActivity!!)
                binding.viewPager.adapter = findAdapter
                //定位到当前短剧
                val position = if (currentFindEntity != null) {
                    findVideos.indexOf(currentFindEntity)
                } else {
                    0
                }
                binding.viewPager.currentItem = position
                //刷新当前页面播放
                binding.viewPager.postDelayed({
                    startPlay(position)
                }, 300)
                // Stops here; the posted call plays on the rebuilt adapter.
                return
            }
        }
        // The position is clamped to the last item so an out-of-range page never indexes past the
        // list. An empty list has already returned at the top.
        mCurPos = if (position > findVideos.size - 1) findVideos.size - 1 else position
        // Pull-to-refresh is allowed only on the first page, so a downward swipe elsewhere changes
        // pages instead.
        binding.swipeRefresh.isEnabled = mCurPos == 0
        val compilation = findVideos[mCurPos].compilation
        if (compilation != null) {
            // Ad pages leave currentFindEntity unchanged, so it always points at the last content
            // entry.
            currentFindEntity = findVideos[mCurPos]
        }
        //获取下一部短剧
        val nextCompilation = findVideos.getOrNull(mCurPos + 1)?.compilation
        // Requests the next drama's video ahead of time with an empty callback, so nothing in this
        // method uses the result.
        nextCompilation?.videoResponseDTO?.episodicDrama?.id?.let { it1 ->
            MainManager.getVideo(
                it1,
                nextCompilation.videoResponseDTO!!.fakeId
            ) {

            }
        }
        val childCount = binding.viewPager.childCount
        // Before initVideoView has run, only the bookkeeping above happens and nothing plays.
        if (mVideoView == null) return
        for (i in 0 until childCount) {
            val view = binding.viewPager.getChildAt(i)
            val holder = (view.tag as FindAdapter.ViewHolder)
            // Matches on the requested position, not the clamped mCurPos.
            if (holder.mPosition != position) continue
            // The player is stopped and detached before either branch, so an ad page never shows
            // the previous video.
            mVideoView!!.release()
            Utils.removeViewFormParent(mVideoView)
            // Items without a drama, which includes every ad entry, go to the elvis branch below.
            compilation?.videoResponseDTO?.episodicDrama?.let {
                cancelTimer()
                currentCompilation = compilation
                CollectVideoEvent.DiscoverCollectionShow.show(currentCompilation?.title ?: "")
                UmengTrackingEvent.DiscoverCollectionShow.umClickEvent(hashMapOf("videoName" to currentCompilation?.title))
                MainManager.getVideo(it.id, compilation.videoResponseDTO!!.fakeId) { newVideo ->
                    if (newVideo != null && holder.mPosition == mCurPos) {
                        CollectVideoEvent.VideoExposure.collect(
                            currentCompilation?.title ?: "",
                            currentCompilation!!.id,
                            1,
                            2
                        )
                        UmengTrackingEvent.VideoExposure.umClickEvent(
                            hashMapOf(
                                "videoName" to currentCompilation?.title,
                                "videoID" to currentCompilation!!.id,
                                "videoNumber" to 1,
                                "source" to 2
                            )
                        )
                        video = newVideo
                        currentVideoUrl = video!!.playerUrl
                        mVideoView?.setUrl(currentVideoUrl, null)
                        // The page's overlay is attached to the shared controller so it follows
                        // this player.
                        mController!!.addControlComponent(
                            holder.mTikTokView as IControlComponent?,
                            true
                        )
                        Utils.removeViewFormParent(mVideoView)
                        holder.mPlayerContainer.addView(mVideoView, 0)
                        mVideoView?.start()
                        // The video is still loaded and started, but paused at once if the tab is
                        // hidden or paused, so it plays without sound only when visible.
                        if (!isShowing() || isPause) {
                            mVideoView?.pause()
                        }

                        //设置之前数据
                        holder.tvLike.setText(newVideo.likeString)
                        holder.tvNumber.setText("第${compilation.watchNum}集")

                        holder.tvLike.isSelected = newVideo.isLike
                        holder.tvLike.setOnClickListener {
                            MainManager.like(true, newVideo, holder.tvLike, holder.gifLike)
                        }
                        holder.tvBinge.setOnClickListener {
                            MainManager.binge(
                                true,
                                !holder.tvBinge.isSelected,
                                compilation.id,
                                holder.tvBinge,
                                holder.gifBinge
                            )
                        }
                        // A local binge list is checked first so a change made this session wins
                        // over the server's subscribe flag.
                        if (MainManager.bingeList.contains(compilation.id)) {
                            holder.tvBinge.isSelected = true
                        } else {
                            holder.tvBinge.isSelected = compilation.subscribe
                        }
                        holder.tvBinge.setText(if (holder.tvBinge.isSelected) "已追" else "追剧")
                        holder.tvName.setOnClickListener {
                            CollectVideoEvent.DiscoverCollectionClick.collect(
                                compilation.title,
                                compilation.id,
                                compilation.watchNum
                            )
                            UmengTrackingEvent.DiscoverCollectionClick.umClickEvent(
                                hashMapOf(
                                    "videoName" to compilation.title,
                                    "videoID" to compilation.id,
                                    "videoNumber" to compilation.watchNum
                                )
                            )
                            // Opens the compilation at watchNum - 1 with the current playback
                            // position, so viewing goes on where this page left off.
                            CompilationActivity.start(
                                baseActivity!!,
                                compilation.fakeId,
                                compilation.watchNum - 1,
                                mVideoView!!.currentPosition,
                                2,
                                currentCompilation = compilation
                            )
                        }
                        holder.llUpdate.setOnClickListener {
                            CollectVideoEvent.DiscoverCollectionClick.collect(
                                compilation.title,
                                compilation.id,
                                compilation.watchNum
                            )
                            UmengTrackingEvent.DiscoverCollectionClick.umClickEvent(
                                hashMapOf(
                                    "videoName" to compilation.title,
                                    "videoID" to compilation.id,
                                    "videoNumber" to compilation.watchNum
                                )
                            )
                            CompilationActivity.start(
                                baseActivity!!,
                                compilation.fakeId,
                                compilation.watchNum - 1,
                                mVideoView!!.currentPosition,
                                2,
                                currentCompilation = compilation
                            )
                        }
                        holder.tvSeeTotal.setOnClickListener {
                            CollectVideoEvent.DiscoverCollectionClick.collect(
                                compilation.title,
                                compilation.id,
                                compilation.watchNum
                            )
                            UmengTrackingEvent.DiscoverCollectionClick.umClickEvent(
                                hashMapOf(
                                    "videoName" to compilation.title,
                                    "videoID" to compilation.id,
                                    "videoNumber" to compilation.watchNum
                                )
                            )
                            // Same as the name tap, plus an extra true flag for the see-all entry.
                            CompilationActivity.start(
                                baseActivity!!,
                                compilation.fakeId,
                                compilation.watchNum - 1,
                                mVideoView!!.currentPosition,
                                2,
                                true,
                                currentCompilation = compilation
                            )
                        }
                        holder.ivDetail.setOnClickListener {
                            CollectVideoEvent.DiscoverDetailsEntryClick.collect(
                                compilation.title,
                                compilation.id
                            )
                            UmengTrackingEvent.DiscoverDetailsEntryClick.umClickEvent(
                                mutableMapOf<String, Any?>(
                                    "videoName" to compilation.title,
                                    "compilationsId" to compilation.id
                                )
                            )
                            // Opens details at the current episode and playback position.
                            VideoDetailActivity.start(
                                baseActivity!!,
                                compilation.watchNum - 1,
                                compilation.fakeId,
                                mVideoView!!.currentPosition
                            )
                        }
                    }
                }
            } ?: let {
                // Offers the ad-free reward only when the slot grants a positive number of
                // minutes.
                if (AdvertManager.findDrawAd.freeMinute > 0) {
                    binding.tvTime.visibility = View.VISIBLE
                    binding.tvTime.text = "免${AdvertManager.findDrawAd.freeMinute}分钟广告"
                }

                holder.flAdvert.visibility = View.VISIBLE
                holder.llAdBottom.visibility = View.GONE
                holder.llAnimation.visibility = View.GONE
                // Clears the container before adding the ad view.
                holder.flAdvert.removeAllViews()
                findViewAd?.let {
                    // A view can have only one parent, so the ad view is removed from the page it
                    // was last shown on before addView.
                    if (it.parent != null) {
                        val tempViewGroup = it.parent as ViewGroup
                        tempViewGroup.removeView(it)
                    }
                    holder.flAdvert.addView(it)
                    // Fetches a fresh ad for the next ad page; a null result keeps the current
                    // view.
                    AdMoreManager.getDrawAd(AdvertManager.findDrawAd) {
                        if (it != null) findViewAd = it
                    }

                    if (AdvertManager.findDrawAd.displayTime > 0) {
                        holder.llAdBottom.visibility = View.VISIBLE
                        // Each tick keeps the pager in a fake drag, and a ViewPager ignores touch
                        // swipes while one is active. The tick value is treated as elapsed
                        // seconds: with displayTime 5, tick 2 shows 3 seconds left. At tick 5 the
                        // drag ends and swiping works again.
                        timer = CommUtil.runTimer(
                            1000,
                            AdvertManager.findDrawAd.displayTime
                        ) {
                            binding.viewPager.beginFakeDrag()
                            holder.tvCountTxt.text =
                                "${AdvertManager.findDrawAd.displayTime - it.toInt()}秒后可继续上滑观看短剧内容"
                            if (it.toInt() >= AdvertManager.findDrawAd.displayTime) {
                                cancelTimer()
                                holder.tvCountTxt.text = "继续上滑观看短剧内容"
                                binding.viewPager.endFakeDrag()
                            }
                        }
                    }
                } ?: let {
                    // No ad view was ready, so one is requested for later and the no-ad animation
                    // fills the page.
                    AdMoreManager.getDrawAd(AdvertManager.findDrawAd) {
                        if (it != null) findViewAd = it
                    }
                    holder.llAnimation.visibility = View.VISIBLE
                    AnimationUtil.playWebpAnimation(
                        holder.gifNoAd,
                        com.obvavex.main.R.drawable.compilation_no_ad_animation,
                        3
                    )
                }
            }
            break
        }
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Builds the shared player once; onResume calls it on the first visible resume, before any
     * data loads.
     */
    private fun initVideoView() {
        mVideoView = ExoVideoView(baseActivity!!)
        mVideoView!!.setLooping(false)
        mVideoView!!.setCacheEnabled(true)
        //居中裁剪
        mVideoView!!.setScreenScaleType(5)
        //设置控制器
        mController = TikTokController(baseActivity!!)
        mVideoView!!.setVideoController(mController)
        //设置视频状态监听
        mVideoView!!.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    -1 -> {
                        // The error is reported only when an error code is set, and clearing it
                        // afterwards means one failure is uploaded once.
                        if (Constants.playErrorCode.isNotBlank()) {
                            // These header values are set before the upload so it carries the
                            // failing compilation and episode.
                            Constants.compilationsIdHeader = currentCompilation?.id ?: 0
                            Constants.episodicIdHeader =
                                currentCompilation?.videoResponseDTO?.episodicDrama?.id ?: 0
                            ServerApi.upAppVideoError(Constants.playErrorCode)
                            CollectVideoEvent.PlayFailureShow.collect(
                                currentCompilation?.title ?: "",
                                currentCompilation?.id ?: 0,
                                currentCompilation?.watchNum ?: 0,
                                classification = Constants.playErrorCode
                            )
                            UmengTrackingEvent.PlayFailureShow.umClickEvent(
                                hashMapOf(
                                    "Umk_VideoName" to (currentCompilation?.title ?: ""),
                                    "Umk_VideoID" to (currentCompilation?.id ?: 0L),
                                )
                            )

                            Constants.playErrorCode = ""
                        }
                    }
                    3 -> {
                        // Keeps playback silent when the video becomes ready while this tab or
                        // screen is not active.
                        if (Constants.currentTab != 1 || !isRunning() || isPause) {
                            mVideoView?.pause()
                        }
                        // Seeks once to the time saved on the detail or compilation screen, then
                        // clears both values so later episodes start from zero.
                        if (MainManager.currentEpisodeTime != 0L && fromDetail) {
                            mVideoView!!.seekTo(MainManager.currentEpisodeTime)
                            MainManager.currentEpisodeTime = 0L
                            fromDetail = false
                        }
                    }
                    5 -> {
                        if (isShowing() && isRunning()) {
                            // Finishing while an ad page is current does nothing.
                            val compilation = findVideos[mCurPos].compilation ?: return
                            Constants.findFakID = compilation.fakeId
                            MainManager.addCompleteVideo(video?.videoId)
                            if (video != null) {
                                CollectVideoEvent.VideoPlayback.collect(
                                    currentCompilation?.title ?: "",
                                    currentCompilation!!.id,
                                    1,
                                )
                                UmengTrackingEvent.VideoPlayback.umClickEvent(
                                    hashMapOf(
                            "videoName" to currentCompilation?.title,
                            "videoID" to currentCompilation!!.id,
                            "videoNumber" to 1
                        ))
                            }
                            // Opens the compilation at watchNum, one past the index the tap
                            // handlers pass, so after watchNum 1 ends it opens at index 1, not 0.
                            CompilationActivity.start(
                                baseActivity!!,
                                findVideos[mCurPos].compilation!!.fakeId,
                                findVideos[mCurPos].compilation!!.watchNum,
                                0,
                                2,
                                isSureNumber = true,
                                currentCompilation = findVideos[mCurPos].compilation
                            )
                        }
                    }
                }
            }
        })
    }

    override fun show() {
        super.show()
        // Reloads only when this tab is current; the flag stays set until it is.
        if (isRefresh && Constants.currentTab == 1) {
            binding.swipeRefresh.isRefreshing = true
            pageNum = 1
            getData()
            isRefresh = false
        }
        baseActivity?.setStatusBarTransparent()
        isPause = false
        // Coming back from the compilation screen on the same compilation: the current item takes
        // that screen's episode, and fromDetail makes the next ready state seek to the saved time.
        if (MainManager.isFromCompilation && MainManager.currentEpisode != null && findVideos.getOrNull(
                mCurPos
            )?.compilation?.videoResponseDTO != null
            && MainManager.currentEpisode!!.compilationsId == findVideos[mCurPos].compilation!!.id
        ) {
            findVideos[mCurPos].compilation!!.videoResponseDTO!!.videoId =
                MainManager.currentEpisode!!.videoId
            findVideos[mCurPos].compilation!!.videoResponseDTO!!.fakeId =
                MainManager.currentEpisode!!.videoFakeId
            findVideos[mCurPos].compilation!!.alreadyWatchSequence =
                MainManager.currentEpisode!!.sequence
            fromDetail = true
            startPlay(mCurPos)
            MainManager.isFromCompilation = false
        } else {
            mVideoView?.resume()
        }
        // Shows an interstitial every displayTimeShow seconds while visible. The previous
        // subscription is disposed first, since show() can run many times.
        if (AdvertManager.findInsertAd.advertisementStatus && AdvertManager.findInsertAd.displayTimeShow > 0) {
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
            disposable = Observable.interval(
                0, AdvertManager.findInsertAd.displayTimeShow.toLong(), TimeUnit.SECONDS
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation()).subscribe {
                    // The keyed throttle of (displayTimeShow - 1) s lets ticks through but blocks
                    // repeats. With 60 s, ticks at 0, 60 and 120 s pass the 59,000 ms window.
                    if (CommUtil.isClickable(
                            "findInsertAd_show",
                            ((AdvertManager.findInsertAd.displayTimeShow - 1) * 1000).toLong()
                        ) && !isPause && !isShowAd
                    ) {
                        AdMoreManager.interstitialAd(
                            false,
                            AdvertManager.findInsertAd,
                            AdMoreManager.mInterstitialAdFindLoad
                        ) { isShowAd = it == true }
                    }
                }
        }
    }

    override fun hide() {
        super.hide()
        mVideoView?.pause()
        isPause = true
        // The interstitial timer is stopped only when the current tab is not this one.
        if (disposable != null && !disposable!!.isDisposed && Constants.currentTab != 1) {
            disposable!!.dispose()
        }
    }

    override fun onPause() {
        super.onPause()
        mVideoView?.pause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
        // Stops the interstitial timer so it cannot fire after the fragment is destroyed.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }
}
