/*
 * Shows the detail screen for one compilation, which is looked up by the fakeId passed in the
 * intent. onCreate fetches the compilation and stores it in MainManager.currentCompilation, and
 * only then calls initView. initView and every click and network callback read that shared field
 * afterwards. initView fills the header, the follow and reservation controls, a horizontal strip
 * of episodes whose lock state comes from paged requests of 30, and a 3-column grid of
 * recommendations paged by getRecommendLikeList. Most taps open CompilationActivity and then
 * finish this screen.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.databinding.HomeActivityVideoDetailBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.module.MainManager

import android.graphics.drawable.AnimationDrawable

class VideoDetailActivity : BaseActivity() {
    companion object {
        /**
         * Puts all three values into the intent as extras. position defaults to -1 here, while
         * onCreate falls back to 0 only when the extra is missing, so a default call arrives as -1
         * and no episode position matches it.
         */
        fun start(context: Context, position: Int = -1, fakeId: String, currentTime: Long = 0) {
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("fakeId", fakeId)
            intent.putExtra("currentTime", currentTime)
            context.startActivity(intent)
        }
    }

    /**
     * Index of the episode to highlight and scroll to in the strip. It is also handed to
     * CompilationActivity by the header buttons.
     */
    var positionVideo = 0
    lateinit var binding: HomeActivityVideoDetailBinding
    /**
     * Next page to ask for in the recommendation grid. It starts at 1 and is advanced or reset by
     * getRecommendLikeList.
     */
    private var pageNumber = 1
    private var adapterVideo: BaseQuickAdapter<Compilation, BaseViewHolder>? = null
    /**
     * Playback time from the intent. Only the tvGoWatch button forwards it to CompilationActivity.
     */
    private var currentTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty)
        setNavigationBarColor(R.color.black)
        positionVideo = intent?.getIntExtra("position", 0) ?: 0
        val fakeId = intent?.getStringExtra("fakeId")
        currentTime = intent?.getLongExtra("currentTime", 0) ?: 0
        // With no fakeId the request is never made, so initView never runs and the inflated layout
        // stays unfilled.
        if (fakeId.isNullOrBlank()) {
            return
        }
        MainApi.getCompilationDetail(fakeId, object : ResultObserver<SimpleResult<Compilation>>() {
            override fun onResponse(result: SimpleResult<Compilation>) {
                // A null body also makes fakeId null and takes this branch, so the body!! in the
                // else branch cannot meet a null body.
                if (result.body?.fakeId.isNullOrBlank()) {
                    showToast("合集为空，请稍后重试")
                    finish()
                } else {
                    // Stored in the shared MainManager field rather than a local, because
                    // initView, the adapters and every callback below read it from there.
                    MainManager.currentCompilation = result.body!!
                    initView()
                }
            }
        })
    }

    private fun initView() {
        // Guards the rest of the method, which uses currentCompilation!! throughout.
        if (MainManager.currentCompilation == null) {
            return
        }
        // The last argument and the Umeng "type" key both encode the state as 2 while the
        // compilation is still updating and 1 once it is finished.
        CollectVideoEvent.CollectionDetailsPageShow.collect(
            MainManager.currentCompilation!!.title,
            MainManager.currentCompilation!!.id,
            0,
            0,
            if (MainManager.currentCompilation!!.isUpdate) 2 else 1
        )
        UmengTrackingEvent.CollectionDetailsPageShow.umClickEvent(
            mutableMapOf(
                "videoName" to MainManager.currentCompilation!!.title,
                "compilationsId" to MainManager.currentCompilation!!.id,
                "type" to if (MainManager.currentCompilation!!.isUpdate) 2 else 1
            )
        )

        // The same cover URL is loaded into both the foreground cover and the background image.
        Contexts.setSimpleVideo(
            MainManager.currentCompilation!!.coverImgUrl,
            binding.ivCover
        )
        Contexts.setSimpleVideo(
            MainManager.currentCompilation!!.coverImgUrl,
            binding.ivBg
        )
        binding.ivBack.setOnClickListener {
            finish()
        }
        MainManager.currentCompilation!!.addCompilationSate(binding.tvState)

        binding.tvTitleName.text = MainManager.currentCompilation!!.title
        binding.tvNameTitle.text = MainManager.currentCompilation!!.title
        binding.tvIntroduce.text = MainManager.currentCompilation!!.introduce
        binding.tvSubscribePeople.text =
            CommUtil.getNumber(MainManager.currentCompilation!!.appFollowUpNum) + "人在追"
        MainManager.currentCompilation!!.addLabel(binding.flLabel)
        // The compilation counts as followed if its id is in MainManager.bingeList or its own
        // subscribe flag is set.
        if (MainManager.bingeList.contains(MainManager.currentCompilation!!.id) || MainManager.currentCompilation!!.subscribe) {
            binding.tvWatch.visibility = View.GONE
            binding.tvWatched.visibility = View.VISIBLE
        } else {
            binding.tvWatch.visibility = View.VISIBLE
            binding.tvWatched.visibility = View.GONE
        }
        // The two buttons swap only inside the callback given to MainManager.subscribe, so the
        // view changes only when that callback runs.
        binding.tvWatch.setOnClickListener {
            MainManager.subscribe(true, MainManager.currentCompilation!!.id) {
                binding.tvWatch.visibility = View.GONE
                binding.tvWatched.visibility = View.VISIBLE
            }
        }
        binding.tvWatched.setOnClickListener {
            MainManager.subscribe(false, MainManager.currentCompilation!!.id) {
                binding.tvWatch.visibility = View.VISIBLE
                binding.tvWatched.visibility = View.GONE
            }
        }

        // This button forwards currentTime to CompilationActivity. tvUpdateState below passes
        // showTotal instead, and neither button keeps this screen open.
        binding.tvGoWatch.setOnClickListener {
            CompilationActivity.start(
                this,
                MainManager.currentCompilation!!.fakeId,
                positionVideo,
                currentTime,
                isSureNumber = true,
                currentCompilation = MainManager.currentCompilation
            )
            finish()
        }
        binding.tvUpdateState.text =
            (if (MainManager.currentCompilation!!.isUpdate) "更新中" else "已完结") + " | " + MainManager.currentCompilation!!.showNumberText
        binding.tvUpdateState.setOnClickListener {
            CompilationActivity.start(
                this,
                MainManager.currentCompilation!!.fakeId,
                positionVideo,
                showTotal = true,
                isSureNumber = true,
                currentCompilation = MainManager.currentCompilation
            )
            finish()
        }
        // The reservation panel appears only for a compilation that is still updating and has an
        // autoPublishConfigDTO. Otherwise flReservation keeps its layout visibility.
        if (MainManager.currentCompilation!!.isUpdate && MainManager.currentCompilation!!.autoPublishConfigDTO != null) {
            binding.flReservation.visibility = View.VISIBLE
            binding.tvUpdateTime.text = MainManager.currentCompilation!!.dayUpdateDateTime
            binding.tvUpdatePeople.text =
                "已有${CommUtil.getNumber(MainManager.currentCompilation!!.subscribeRemindNum)}人已预约"
            if (MainManager.currentCompilation!!.subscribeRemind) {
                binding.Reservation.text = "已预约"
                binding.Reservation.setColorNormal(Contexts.getColor(R.color.white_trans_4d))
            } else {
                binding.Reservation.text = "立即预约"
                binding.Reservation.setColorNormal(Contexts.getColor(R.color.red_ff3403))
            }
            binding.Reservation.setOnClickListener {
                // CommUtil.isClickable throttles repeated taps, so a fast double tap sends one
                // request.
                if (!CommUtil.isClickable()) {
                    return@setOnClickListener
                }
                if (MainManager.currentCompilation!!.subscribeRemind) { // 取消预约
                    CollectVideoEvent.UnsubscribeClick.collect(
                        MainManager.currentCompilation!!.title,
                        MainManager.currentCompilation!!.id
                    )
                    UmengTrackingEvent.UnsubscribeClick.umClickEvent(
                        mutableMapOf(
                            "videoName" to MainManager.currentCompilation!!.title,
                            "compilationsId" to MainManager.currentCompilation!!.id
                        )
                    )
                    MainApi.unReservation(
                        MainManager.currentCompilation!!.id,
                        object : ResultObserver<BaseResult>() {
                            // The flag and the count are changed locally only after the request
                            // succeeds, with no refetch. For example, 120 reservations show as 119
                            // after cancelling.
                            override fun onResponse(result: BaseResult) {
                                showToast("已取消预约")
                                MainManager.currentCompilation!!.subscribeRemind =
                                    !MainManager.currentCompilation!!.subscribeRemind
                                MainManager.currentCompilation!!.subscribeRemindNum =
                                    MainManager.currentCompilation!!.subscribeRemindNum - 1
                                binding.tvUpdatePeople.text =
                                    "已有${CommUtil.getNumber(MainManager.currentCompilation!!.subscribeRemindNum)}人已预约"
                                binding.Reservation.text = "立即预约"
                                binding.Reservation.setColorNormal(Contexts.getColor(R.color.red_ff3403))
                            }
                        })
                } else { // 预约
                    CollectVideoEvent.SubscribeToClick.collect(
                        MainManager.currentCompilation!!.title,
                        MainManager.currentCompilation!!.id
                    )
                    UmengTrackingEvent.SubscribeToClick.umClickEvent(
                        mutableMapOf(
                            "videoName" to MainManager.currentCompilation!!.title,
                            "compilationsId" to MainManager.currentCompilation!!.id
                        )
                    )
                    MainApi.goReservation(
                        MainManager.currentCompilation!!.id,
                        object : ResultObserver<BaseResult>() {
                            // Mirrors the cancel branch: the flag is flipped and the count goes up
                            // by one, so 119 becomes 120, and the button text and colour switch
                            // back.
                            override fun onResponse(result: BaseResult) {
                                showToast("已预约")
                                MainManager.currentCompilation!!.subscribeRemind =
                                    !MainManager.currentCompilation!!.subscribeRemind
                                MainManager.currentCompilation!!.subscribeRemindNum =
                                    MainManager.currentCompilation!!.subscribeRemindNum + 1
                                binding.tvUpdatePeople.text =
                                    "已有${CommUtil.getNumber(MainManager.currentCompilation!!.subscribeRemindNum)}人已预约"
                                binding.Reservation.text = "已预约"
                                binding.Reservation.setColorNormal(Contexts.getColor(R.color.white_trans_4d))
                            }
                        })
                }
            }
        }
        // Episodes scroll sideways in a single row.
        binding.rcNumberList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter =
            object : BaseQuickAdapter<Episode, BaseViewHolder>(
                binding.rcNumberList,
                R.layout.home_item_video,
                null
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: Episode?,
                    position: Int,
                    isScrolling: Boolean
                ) {
                    if (helper == null || item == null) {
                        return
                    }
                    val play = helper.getView<ImageView>(R.id.ivPlay)
                    // Only the row at positionVideo shows the play icon. Rows are recycled, so the
                    // else branch must reset the text colour and background a reused highlighted
                    // row left behind.
                    helper.setVisible(R.id.ivPlay, positionVideo == position)
                    if (positionVideo == position) {
                        helper.setImageResource(R.id.ivPlay, R.drawable.home_ic_play)
                        // The cast relies on home_ic_play being an animation drawable once it is
                        // set on ivPlay.
                        val drawables = play.drawable as AnimationDrawable
                        drawables.start() //开始动画
                        helper.getView<TextView>(R.id.tvNumber)
                            .setTextColor(Contexts.getColor(R.color.red_ff3403))
                        helper.setBackgroundRes(R.id.clItem, R.drawable.home_round_323232_border)
                    } else {
                        helper.getView<TextView>(R.id.tvNumber)
                            .setTextColor(Contexts.getColor(R.color.white))
                        helper.setBackgroundRes(R.id.clItem, R.drawable.home_round_323232)
                    }

                    // Labels are 1-based, so the adapter position 0 shows "1".
                    helper.setText(R.id.tvNumber, (position + 1).toString())
                    helper.setVisible(R.id.ivLock, item.needUnLock)
                    // A tapped episode opens CompilationActivity at that episode's position
                    // without a playback time, and this screen then closes.
                    helper.itemView.setOnClickListener {
                        CompilationActivity.start(
                            this@VideoDetailActivity,
                            MainManager.currentCompilation!!.fakeId,
                            position,
                            isSureNumber = true,
                            currentCompilation = MainManager.currentCompilation
                        )
                        finish()
                    }
                }
            }
        binding.rcNumberList.adapter = adapter
        // Cached episodes are reused when the last one already has isInitLock set. Otherwise the
        // full episode list is fetched again and its lock state is rebuilt.
        if (MainManager.currentCompilation!!.episodicDramas.isNullOrEmpty() || !MainManager.currentCompilation!!.episodicDramas!!.last().isInitLock) {
            MainApi.getCompilationList(
                MainManager.currentCompilation!!.fakeId,
                object : ResultObserver<PageResult<Episode>>() {
                    override fun onResponse(result: PageResult<Episode>) {
                        if (result.notEmpty) {
                            MainManager.currentCompilation!!.episodicDramas = result.body!!
                            adapter.setNewData(MainManager.currentCompilation!!.episodicDramas)
                            // Lock data comes back in pages of 30, and integer division gives the
                            // page count. For example, 65 episodes give 65/30+1 = 3 pages, and 60
                            // episodes also give 3, with the third page coming back empty.
                            val totalPage =
                                MainManager.currentCompilation!!.episodicDramas!!.size / 30 + 1
                            for (i in 1..totalPage) {
                                MainApi.getCompilationLockList(
                                    MainManager.currentCompilation!!.fakeId,
                                    i,
                                    object : ResultObserver<PageResult<Episode>>() {
                                        override fun onResponse(result: PageResult<Episode>) {
                                            // 设置解锁列表
                                            if (result.notEmpty) {
                                                // Entry index on page i maps to episode
                                                // (i-1)*30+index, so page 2 entry 4 updates episode
                                                // 34. Indices past the end of the list are skipped
                                                // by the getOrNull check.
                                                result.body!!.forEachIndexed { index, episode ->
                                                    if (MainManager.currentCompilation?.episodicDramas?.getOrNull(
                                                            (i - 1) * 30 + index
                                                        ) != null
                                                    ) {
                                                        MainManager.currentCompilation?.episodicDramas?.getOrNull(
                                                            (i - 1) * 30 + index
                                                        )!!.initLockEpisode(episode)
                                                    }
                                                }
                                            }
                                            // Only the response for page 1 refreshes the adapter,
                                            // after a 200 ms delay, and scrolls to positionVideo.
                                            // Lock data from later pages changes the Episode
                                            // objects in place and shows up when their rows are
                                            // bound again.
                                            if (i == 1) {
                                                CommUtil.runOnUIThread(200) {
                                                    adapter.setNewData(MainManager.currentCompilation!!.episodicDramas)
                                                    binding.rcNumberList.scrollToPosition(
                                                        positionVideo
                                                    )
                                                }
                                            }
                                        }
                                    })
                            }
                        }
                    }
                })
        } else {
            adapter.setNewData(MainManager.currentCompilation!!.episodicDramas)
        }

        // Vertical scrolling is turned off so the grid lays out inside nsScroll and scrolls with
        // the page instead of on its own.
        binding.rcList.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean = false
        }
        adapterVideo =
            object : BaseQuickAdapter<Compilation, BaseViewHolder>(
                binding.rcList,
                R.layout.home_like_compilation_item,
                null
            ) {

                override fun convert(
                    helper: BaseViewHolder?,
                    item: Compilation?,
                    position: Int,
                    isScrolling: Boolean
                ) {
                    if (helper == null || item == null) {
                        return
                    }
                    val layoutParams = (helper.getView<ImageView>(R.id.ivCover)
                        .layoutParams) as RelativeLayout.LayoutParams
                    // The screen width minus 38 dp is split across three columns, and the height
                    // is set to 4/3 of that width using integer steps. For example, a width of
                    // 1080 px minus 114 px gives 966/3 = 322, then 322/3 = 107, then 107*4 = 428
                    // px.
                    layoutParams.height =
                        (Contexts.screenWidth - Contexts.dip2px(38f)) / 3 / 3 * 4
                    item.addCompilationSate(helper.getView(R.id.tvState))
                    helper.getView<ImageView>(R.id.ivCover).layoutParams = layoutParams
                    // The adapter position is stored as the cover view's tag.
                    helper.getView<ImageView>(R.id.ivCover).tag = position
                    Contexts.setSimpleVideo(
                        item.coverImgUrl,
                        helper.getView<ImageView>(R.id.ivCover)
                    )
                    helper.setText(
                        R.id.tvNumber,
                        CommUtil.getNumber(item.appFollowUpNum) + "人在追"
                    )
                    helper.setText(R.id.tvTitle, item.title)
                    helper.itemView.setOnClickListener {
                        CollectVideoEvent.ChaiLikeClick.collect(item.title, item.id)
                        UmengTrackingEvent.ChaiLikeClick.umClickEvent(
                            mutableMapOf(
                                "videoName" to item.title,
                                "compilationsId" to item.id
                            )
                        )
                        // A recommended item opens at watchNum - 1, which turns the 1-based watch
                        // count into a 0-based index, with sourceFrom set to 10. The item itself
                        // is passed as the compilation.
                        CompilationActivity.start(
                            this@VideoDetailActivity,
                            item.fakeId,
                            item.watchNum - 1,
                            sourceFrom = 10,
                            currentCompilation = item
                        )
                        finish()
                    }
                }
            }
        binding.rcList.adapter = adapterVideo
        // Both tracking events are logged on every tap. The loading indicator and the request run
        // only when isClickable allows them.
        binding.tvChange.setOnClickListener {
            CollectClickEvent.ChangeClick.collect()
            UmengTrackingEvent.ChangeClick.umClickEvent()
            if (CommUtil.isClickable()) {
                startLoading()
                getRecommendLikeList()
            }
        }
        // The first call uses pageNumber 1, so the grid starts on the first page.
        getRecommendLikeList()
        // The title switches at 50 px of scroll. The else branch swaps views only while tvTitle is
        // still visible, so continued scrolling does not repeat the change.
        binding.nsScroll.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY < 50) {
                binding.tvTitle.visibility = View.VISIBLE
                binding.flTop.visibility = View.GONE
            } else {
                if (binding.tvTitle.visibility == View.VISIBLE) {
                    binding.tvTitle.visibility = View.GONE
                    binding.flTop.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Fills the recommendation grid for the current pageNumber. When a later page comes back
     * empty, it wraps to page 1 and calls itself again. For example, with two pages of data, three
     * taps on tvChange load page 2, then ask for page 3, find it empty and reload page 1, leaving
     * pageNumber at 2.
     */
    private fun getRecommendLikeList() {
        MainApi.getRecommendLikeList(
            pageNumber,
            MainManager.currentCompilation!!.id,
            object : ResultObserver<PageResult<Compilation>>() {
                override fun onResponse(result: PageResult<Compilation>) {
                    // stopLoading runs on every response, including the first load, which did not
                    // call startLoading.
                    stopLoading()
                    if (result.notEmpty) {
                        adapterVideo?.setNewData(result.body)
                    } else {
                        // An empty first page means there are no recommendations at all, so the
                        // grid, the change button and the section label are hidden.
                        if (pageNumber == 1) {
                            binding.rcList.visibility = View.GONE
                            binding.tvChange.visibility = View.GONE
                            binding.tvLike.visibility = View.GONE
                        } else {
                            // The return skips the increment below, so the recursive call fetches
                            // page 1 and its own response moves pageNumber to 2.
                            pageNumber = 1
                            getRecommendLikeList()
                            return
                        }
                    }
                    // pageNumber advances after every response but a wrapping one, so each press of
                    // tvChange asks for the next page.
                    pageNumber++
                }
            })
    }
}
