/*
 * Shows a paged feed of compilation sections in a RecyclerView and auto-plays the first video row
 * that is fully on screen. The first onResume starts getData, wires the list in initView and, for
 * index 1, fills rows from a cached JSON copy of the first page. getData may load a banner ad once
 * and then calls getSectionByRecommend, which turns each TheaterEntity into TrendCategory rows,
 * appends them and advances offset. Scroll-idle, show and the first page's arrival all call
 * autoPlayVideo; onPause, hide and child detachment release players.
 */
package com.obvavex.main

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.ParameterizedListTypeImpl
import com.obvavex.base.util.gDefault
import com.obvavex.base.util.toJson
import com.obvavex.main.adapter.TheaterAdapter
import com.obvavex.main.databinding.HomeFragmentComilationBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.MainConstants
import com.obvavex.main.model.entity.TheaterEntity
import com.obvavex.main.model.entity.TrendCategory
import com.obvavex.main.module.MainManager
import xyz.doikki.videoplayer.player.VideoView

class CompilationFragment : BaseFragment() {

    /**
     * Created in initView; it stays null until then, so every use goes through a safe call.
     */
    private var theaterAdapter: TheaterAdapter? = null

    /**
     * Feed index sent to the API; only index 1 loads the banner and reads or writes
     * MainConstants.mainCache.
     */
    private var index: Int = 1

    /**
     * Compilation id parsed from the playing row's ivVoice tag; show compares it with
     * MainManager.currentEpisode to decide whether to resume that episode.
     */
    private var currentCompilationId: Long = 0L

    /**
     * Number of entities already received, used as the paging offset; 0 means the next response
     * replaces the list.
     */
    private var offset: Int = 0

    /**
     * Accumulated vertical scroll in pixels that drives the ivBg parallax; reset to 0 when item 0
     * is fully visible again.
     */
    var distance = 0

    /**
     * Last visible position minus first, so autoPlayVideo scans visibleCount + 1 attached
     * children. It stays 0 until the first scroll, so only child 0 is checked before that.
     */
    var visibleCount = 0

    /**
     * The player autoPlayVideo last chose, or null when no visible row qualified.
     */
    private var currentVideoView: VideoView? = null

    /**
     * Makes onResume load and wire the list only once per fragment instance.
     */
    private var isLoad = false

    private val binding by lazy { HomeFragmentComilationBinding.inflate(layoutInflater) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the index is 1; a Bundle without the key yields 0 from getInt.
        index = arguments?.getInt("index") ?: 1
    }

    override fun onResume() {
        super.onResume()
        // getData runs before initView, but the response arrives through a callback, so the
        // adapter already exists when rows are added.
        if (!isLoad) {
            getData()
            isLoad = true
            initView()
            if (index == 1) initCache()
        }
    }

    private fun initCache() {
        // Rebuilds the rows from the cached first page so the list is filled before the network
        // reply replaces it. Recommend-style entries must carry name, introduce and backgroundUrl,
        // or the `!!` accesses throw.
        if (MainConstants.mainCache.isNotBlank()) {
            val list = ArrayList<TrendCategory>()
            val cache = MainConstants.mainCache
            val lis: List<TheaterEntity>? = if (cache.isBlank()) null
            else gDefault.fromJson(cache, ParameterizedListTypeImpl(TheaterEntity::class.java))

            lis?.forEach { entity ->
                if (entity.isTreeStyle) {
                    val trendCategory = TrendCategory(3)
                    trendCategory.listCompilation = entity.compilationsDTOList
                    list.add(trendCategory)
                } else if (entity.isRecommendStyle) {
                    val trendCategory = TrendCategory(5)
                    trendCategory.recommendCompilation = entity.compilationsDTOList
                    trendCategory.name = entity.name!!
                    trendCategory.introduce = entity.introduce!!
                    trendCategory.backgroundUrl = entity.backgroundUrl!!
                    list.add(trendCategory)
                } else {
                    // Entities of any other style become one type-2 row per compilation.
                    entity.compilationsDTOList?.forEach {
                        val trendCategory = TrendCategory(2)
                        trendCategory.compilation = it
                        list.add(trendCategory)
                    }
                }
            }
            theaterAdapter?.setNewData(list)
        }
    }

    override fun onPause() {
        super.onPause()
        currentVideoView?.release()
    }

    override fun hide() {
        super.hide()
        currentVideoView?.release()
    }

    override fun show() {
        super.show()
        // Resumes the episode the user reached inside the compilation only when they came from it
        // and its compilation id matches the playing row; otherwise the row's own tagged episode
        // restarts.
        if (currentVideoView != null && MainManager.isFromCompilation && MainManager.currentEpisode != null
            && currentCompilationId == MainManager.currentEpisode!!.compilationsId
        ) {
            autoPlayVideo(binding.rcContent, true)
            MainManager.isFromCompilation = false
        } else {
            currentVideoView?.run {
                // The video view tag has the form "episodeId$videoFakeId"; a missing or unparsable
                // part goes to CommUtil.parseLong or becomes an empty fake id.
                val tag = tag.toString().split("$")
                val episodicDramaId = CommUtil.parseLong(tag.getOrNull(0))
                val videoFakeId = tag.getOrNull(1) ?: ""
                MainManager.getVideo(episodicDramaId, videoFakeId) {
                    // A null video result leaves the player untouched; playback starts only if the
                    // fragment is still showing when the callback arrives.
                    it ?: return@getVideo
                    this.setUrl(it.playerLowUrl)
                    if (this@CompilationFragment.isShowing()) this.start()
                }
            }
        }
    }

    private fun initView() {
        binding.swipeRefresh.setOnRefreshListener {
            // A pull-to-refresh resets paging to offset 0 so the response clears the adapter.
            // isLoadBanner is already true by then, so the banner is not requested again.
            listTemp.clear()
            baseActivity?.clearAllVideo()
            offset = 0
            getData()
        }
        binding.ivRollback.setOnClickListener {
            binding.rcContent.scrollToPosition(0)
        }
        theaterAdapter = TheaterAdapter(binding.rcContent, null).apply {
            setOnLoadMoreListener { this@CompilationFragment.getData() }
        }
        binding.rcContent.layoutManager = LinearLayoutManager(baseActivity!!)
        binding.rcContent.adapter = theaterAdapter
        binding.rcContent.addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {

            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // A row that scrolls out or is recycled releases its player so no off-screen video
                // keeps playing.
                view.findViewById<VideoView>(R.id.areaVideo)?.release()
            }
        })
        binding.rcContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Example: first 2 and last 5 give visibleCount 3, so autoPlayVideo checks
                // children 0 to 3.
                visibleCount = lastVisibleItem - firstVisibleItem
                binding.ivRollback.visibility = if (firstVisibleItem > 3)
                    View.VISIBLE else View.GONE
                distance += dy
                binding.ivBg.scrollY = distance
                // Caps the background offset at 180dp in pixels; at density 2 a distance of 500
                // pixels gives scrollY 360.
                if (distance <= Contexts.dip2px(180f)) {
                    binding.ivBg.scrollY = distance
                } else if (distance > Contexts.dip2px(180f)) {
                    binding.ivBg.scrollY = Contexts.dip2px(180f)
                }
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                // Once the top row is fully visible the accumulated distance is dropped,
                // correcting any drift from summing dy.
                if (position == 0) {
                    distance = 0
                    binding.ivBg.scrollY = distance
                }
            }
        })
    }

    private var isLoadBanner = false

    private fun getData(loadMore: Boolean? = null) {
        // Only the first page of index 1 waits for the banner ad; its callback sets isLoadBanner
        // so later pages and refreshes skip it.
        if (index == 1 && offset == 0 && !isLoadBanner) {
            AdMoreManager.loadBannerAd(AdvertManager.bannerAd) {
                isLoadBanner = true
                getSectionByRecommend(it)
            }
        } else {
            getSectionByRecommend(loadMore = loadMore)
        }
    }

    private fun getSectionByRecommend(bannerView: View? = null, loadMore: Boolean? = null) {
        // If CommUtil.isClickable rejects this per-index key, nothing is requested, but the
        // refresh spinner and load-more state are still reset so neither stays stuck.
        if (!CommUtil.isClickable("getSectionByRecommend" + index)) {
            binding.swipeRefresh.isRefreshing = false
            theaterAdapter?.loadMoreComplete()
            return
        }
        val list = ArrayList<TrendCategory>()
        // A banner is added before any section, so it becomes the first row of the page.
        bannerView?.let {
            val trendCategoryBanner = TrendCategory(4)
            trendCategoryBanner.view = bannerView
            list.add(trendCategoryBanner)
        }
        MainApi.getSectionsByRecommend(index, offset,
            object : ResultObserver<PageResult<TheaterEntity>>(null, false) {
                override fun onResponse(result: PageResult<TheaterEntity>) {
                    if (binding.swipeRefresh.isRefreshing)
                        binding.swipeRefresh.isRefreshing = false
                    // At offset 0 the old rows are cleared before the new page is added, which
                    // covers both the first load and a refresh.
                    if (offset == 0) theaterAdapter?.clearData()
                    if (result.notEmpty) {
                        result.body?.forEach { theaterEntity ->
                            if (theaterEntity.isTreeStyle) {
                                span3FlowStyle(theaterEntity, list)
                            } else if (theaterEntity.isRecommendStyle) {
                                theaterEntity.name?.let {
                                    CollectClickEvent.FeaturedSlotShow.collect(0, 0, it)
                                }
                                theaterEntity.compilationsDTOList?.forEach {
                                    UmengTrackingEvent.FeaturedSlotShow.umClickEvent(hashMapOf(
                                        "Featured_slot_name" to it.title))
                                }
                                val trendCategory = TrendCategory(5)
                                trendCategory.recommendCompilation = theaterEntity.compilationsDTOList
                                trendCategory.name = theaterEntity.name!!
                                trendCategory.introduce = theaterEntity.introduce!!
                                trendCategory.backgroundUrl = theaterEntity.backgroundUrl!!
                                list.add(trendCategory)
                            } else if (theaterEntity.isPlayStyle) {
                                theaterEntity.compilationsDTOList?.forEach {
                                    val trendCategory = TrendCategory(2)
                                    trendCategory.compilation = it
                                    list.add(trendCategory)
                                }
                            } else {
                                span3FlowStyle(theaterEntity, list)
                            }
                        }
                        // Only the first page of index 1 is cached; initCache reads it back on the
                        // next creation.
                        if (offset == 0 && index == 1)
                            MainConstants.mainCache = result.body.toJson()
                        // Example: offset 0 and 10 entities give offset 10 for the next load-more
                        // request.
                        offset += result.body!!.size
                        // Checked before addData, so this is true only when the list was empty;
                        // the short delay lets the new rows lay out before playback is chosen.
                        if (theaterAdapter?.data.isNullOrEmpty()) {
                            CommUtil.runOnUIThread(100) {
                                autoPlayVideo(binding.rcContent)
                            }
                        }
                        theaterAdapter?.addData(list)
                        theaterAdapter?.loadMoreComplete()
                    } else {
                        // An empty page tells the adapter there is nothing more to load.
                        theaterAdapter?.loadMoreEnd()
                    }
                }
            })
    }

    private val listTemp = ArrayList<TrendCategory>()

    /**
     * Logs a show event for every compilation in the entity, then wraps the whole list in a single
     * type-3 row.
     */
    private fun span3FlowStyle(entity: TheaterEntity, list: ArrayList<TrendCategory>) {
        entity.compilationsDTOList?.forEach {
            CollectVideoEvent.CollectionShow.collect(it.title, it.id)
            UmengTrackingEvent.CollectionShow.umClickEvent(hashMapOf("videoName" to it.title,
                "videoId" to "${it.id}"))
        }
        val trendCategory = TrendCategory(3)
        trendCategory.listCompilation = entity.compilationsDTOList
        list.add(trendCategory)
    }

    // Plays the first fully visible video among the visible children and releases the others
    private fun autoPlayVideo(view: RecyclerView?, isRefresh: Boolean = false) {
        // The scan stops choosing after the first fully visible player; every later player and any
        // partly visible one is released.
        var playPosition = -1
        currentVideoView = null
        for (i in 0 until visibleCount + 1) {
            val child = view?.getChildAt(i)
            child?.also {
                val itemVideoView = it.findViewById<VideoView>(R.id.areaVideo)
                val ivVoice = it.findViewById<ImageView>(R.id.ivVoice)
                if (ivVoice != null && ivVoice.tag != null) {
                    val tag = ivVoice.tag.toString().split("$")
                    val name = tag.getOrNull(0) ?: ""
                    val id = CommUtil.parseLong(tag.getOrNull(1))
                    CollectVideoEvent.TheaterTopShow.collect(name, id)
                    UmengTrackingEvent.TheaterTopShow.umClickEvent(hashMapOf("videoName" to name,
                        "videoId" to "$id"))
                }
                if (itemVideoView != null && playPosition == -1) {
                    val rect = Rect()
                    itemVideoView.getLocalVisibleRect(rect)
                    val videoHeight = itemVideoView.height
                    // Fully visible means the local visible rect spans the whole view: with height
                    // 600, a rect from 0 to 600 plays, while 120 to 600 is released.
                    if (videoHeight > 0 && rect.top == 0 && rect.bottom == videoHeight) {
                        playPosition = i
                        currentVideoView = itemVideoView
                        val tag = ivVoice.tag.toString().split("$")
                        // The ivVoice tag has the form "title$compilationId$sequence", so part 1
                        // is the compilation id.
                        currentCompilationId = CommUtil.parseLong(tag.getOrNull(1))
                        ivVoice.isSelected = MainConstants.isHomeVoice
                        itemVideoView.setMute(!MainConstants.isHomeVoice)
                        // On refresh both tags are rewritten from MainManager's current episode so
                        // the row plays and reports that episode; this requires currentEpisode to
                        // be non-null.
                        if (isRefresh) {
                            itemVideoView.tag = "${MainManager.currentEpisode?.id}" + "$" + "${
                                MainManager.currentEpisode?.videoFakeId
                            }"
                            ivVoice.tag = "${MainManager.currentCompilation?.title}" + "$" + "${
                                MainManager.currentEpisode!!.compilationsId}" + "$" + "${
                                MainManager.currentEpisode!!.sequence}"
                        }
                        // A player that is already running is left alone unless a refresh forces
                        // it to reload.
                        if (!itemVideoView.isPlaying || isRefresh)
                            itemVideoView.run {
                                val tag = this.tag.toString().split("$")
                                val episodicDramaId = CommUtil.parseLong(tag.getOrNull(0))
                                val videoFakeId = tag.getOrNull(1) ?: ""
                                MainManager.getVideo(episodicDramaId, videoFakeId) {
                                    it ?: return@getVideo
                                    this.setUrl(it.playerLowUrl)
                                    if (this@CompilationFragment.isShowing()) this.start()
                                }
                            }
                    } else itemVideoView.release()
                } else itemVideoView?.release()
            }
        }
    }

    companion object {

        /**
         * Stores the index in the arguments so onCreate can read it back after the fragment is
         * recreated.
         */
        fun newInstance(index: Int): CompilationFragment {
            val bundle = Bundle()
            bundle.putInt("index", index)
            val fragment = CompilationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
