/*
 * Shows a bottom sheet with the episodes of MainManager.currentCompilation in a six-column grid,
 * plus a horizontal row of range tabs of groupSize episodes each. The grid and the tab row stay in
 * step both ways: tapping a tab smooth-scrolls the grid, and scrolling the grid sets
 * VideoTagBean.selected on the tab that covers the first visible episode. Tapping an episode
 * reports its index through the first callback and closes the sheet. The subscribe buttons go
 * through MainManager.subscribe and report through the second callback. show reads binding, so
 * getBindingView must already have run.
 */
package com.obvavex.main.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.BaseBottomSheetDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.view.recyclerview.adapter.BaseQuickAdapter
import com.obvavex.base.view.recyclerview.holder.BaseViewHolder
import com.obvavex.main.R
import com.obvavex.main.VideoDetailActivity
import com.obvavex.main.databinding.HomeDialogVideoListBinding
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.model.entity.VideoTagBean
import com.obvavex.main.module.MainManager
import com.obvavex.main.view.GridSmoothScroller

/**
 * The constant 1 passed to BaseBottomSheetDialog is forwarded unchanged.
 */
class VideoListDialog(private val activity: BaseActivity)
    : BaseBottomSheetDialog(activity, 1) {

    lateinit var binding: HomeDialogVideoListBinding
    /**
     * Recreated on every show call over the current compilation's episode list.
     */
    private var videoAdapter: BaseQuickAdapter<Episode, BaseViewHolder>? = null
    /**
     * Never reassigned, so toList marks only the first range tab as selected.
     */
    private var currentPlayPosition = 0
    /**
     * Six columns times five rows, so every tab's range starts on a new grid row.
     */
    val groupSize = 30 //6的倍数
    /**
     * Maps a tab index to its label, for example 0 to "1-30". Entries are overwritten but never
     * cleared between show calls.
     */
    private val sparseArray = SparseArrayCompat<String>()
    /**
     * The episode count of the compilation last shown; it bounds tab-driven scrolling.
     */
    var totalPosition = 0
    /**
     * The range tabs, plus a trailing "更新中" tag while the compilation is still updating; shared by
     * the tab adapter and the grid scroll listener.
     */
    var listHor: List<VideoTagBean>? = null

    override fun getBindingView(context: Context): View {
        binding = HomeDialogVideoListBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView(view: View) {

    }

    @SuppressLint("NotifyDataSetChanged")
    fun show(select: Int, callback: Callback<Int>, callback2: Callback<Void>) {
        // Returns without showing when there is no compilation or it has no episodes. Past this
        // point the code uses !! on currentCompilation.
        if (MainManager.currentCompilation?.episodicDramas.isNullOrEmpty()) return
        super.show()
        CollectClickEvent.CollectionListPopupShow.collect()
        UmengTrackingEvent.CollectionListPopupShow.umClickEvent()
        binding.tvDetail.setOnClickListener {
            CollectVideoEvent.SynopsisClick.collect(MainManager.currentCompilation!!.title, MainManager.currentCompilation!!.id)
            UmengTrackingEvent.SynopsisClick.umClickEvent(mutableMapOf(
                Pair("videoName", MainManager.currentCompilation!!.title),
                Pair("compilationsId", MainManager.currentCompilation!!.id)
            ))

            VideoDetailActivity.start(activity, select, MainManager.currentCompilation!!.fakeId)
            dismiss()
        }
        binding.tvName.maxWidth = Contexts.screenWidth - Contexts.dip2px(186f)
        MainManager.currentCompilation!!.addLabel(binding.flLabel)
        // Builds one label per block of groupSize episodes. With 65 episodes: i=0 gives "1-30",
        // i=30 gives "31-60", and i=60 gives "61-65", because the end is capped at totalPosition.
        totalPosition = MainManager.currentCompilation!!.episodicDramas.size
        for (i in 0 until totalPosition step groupSize){
            val group = StringBuilder()
            group.append(i + 1).append("-")
            group.append(if (i + groupSize <= totalPosition) i + groupSize else totalPosition)
            sparseArray.put(i / groupSize, group.toString())
        }
        listHor = toList(sparseArray)
        // The watched state counts as on if either the local binge list holds the id or the server
        // flag says subscribed.
        if (MainManager.bingeList.contains(MainManager.currentCompilation!!.id) || MainManager.currentCompilation!!.subscribe) {
            binding.tvWatch.visibility = View.GONE //追剧
            binding.tvWatched.visibility = View.VISIBLE //已追
        } else {
            binding.tvWatch.visibility = View.VISIBLE //追剧
            binding.tvWatched.visibility = View.GONE //已追
        }

        binding.tvTotal.text = MainManager.currentCompilation!!.showNumberText
        if (MainManager.currentCompilation!!.isUpdate) {
            binding.tvState.text = "更新中"
            if (MainManager.currentCompilation!!.autoPublishConfigDTO != null) {
                binding.tvUpdate.visibility = View.VISIBLE
                // With updateOfEpisodes 20 and totalOfEpisodes 40, this reads "21-40集待更新",
                // followed by the daily time and publishNum.
                binding.tvUpdate.text = "${MainManager.currentCompilation!!.updateOfEpisodes + 1}-" +
                        "${MainManager.currentCompilation!!.totalOfEpisodes}集待更新 每日${MainManager.currentCompilation!!.dayUpdateTime}" +
                        "更新${MainManager.currentCompilation!!.autoPublishConfigDTO?.publishNum}集"
            }
        } else binding.tvState.text = "已完结"

        // select is captured here, so the highlighted episode stays at the index passed to show,
        // whatever is later tapped or scrolled.
        videoAdapter = object : BaseQuickAdapter<Episode, BaseViewHolder>(binding.rvList,
            R.layout.home_item_watch, MainManager.currentCompilation!!.episodicDramas) {
            override fun convert(
                helper: BaseViewHolder?,
                item: Episode?,
                position: Int,
                isScrolling: Boolean
            ) {
                if (helper == null || item == null) return
                val ivPlay = helper.getView<ImageView>(R.id.ivPlay)
                // Only the selected cell shows the play icon, red number and bordered background.
                // Every branch resets colour and background because holders are recycled.
                helper.setVisible(R.id.ivPlay, select == position)
                if (select == position){
                    helper.setImageResource(R.id.ivPlay, R.drawable.home_ic_play)
                    // This cast requires home_ic_play to inflate as an AnimationDrawable. Any
                    // other drawable type throws here.
                    val anim = ivPlay.drawable as AnimationDrawable
                    anim.start()
                    helper.getView<TextView>(R.id.tvNumber).setTextColor(Contexts.getColor(R.color.red_ff3403))
                    helper.setBackgroundRes(R.id.clItem, R.drawable.home_round_323232_border)
                } else {
                    helper.getView<TextView>(R.id.tvNumber).setTextColor(Contexts.getColor(R.color.white))
                    helper.setBackgroundRes(R.id.clItem, R.drawable.home_round_323232)
                }

                helper.setText(R.id.tvNumber, (position+1).toString())
                helper.setVisible(R.id.ivLock, item.needUnLock)
                // Locked and unlocked episodes both report the index and dismiss. Unlocking is
                // left to whoever receives the callback.
                helper.itemView.setOnClickListener {
                    if (item.needUnLock){
                        callback.onResult(position)
                        dismiss()
                    } else {
                        callback.onResult(position)
                        dismiss()
                    }
                }
            }
        }

        val gridManager = GridLayoutManager(activity, 6)
        binding.rvList.layoutManager = gridManager
        binding.rvList.adapter = videoAdapter
        // Remembers the last selected tab so the tab row is refreshed only when the range changes,
        // not on every scroll pixel.
        var currentHorizontalPos = 0
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The tab is the first visible index divided by groupSize, for example 45/30 = 1,
                // which is "31-60". When the last episode is visible, the last range tab is forced
                // instead. With three ranges plus "更新中" that is 4-2 = 2; without the tag it is 3-1
                // = 2. This skips the tag either way.
                super.onScrolled(recyclerView, dx, dy)
                //水平position
                var horizontalPos = gridManager.findFirstVisibleItemPosition() / groupSize
                //最末尾
                if (gridManager.findLastVisibleItemPosition() == MainManager.currentCompilation!!.episodicDramas.size - 1){
                    horizontalPos = (listHor?.size ?: 0).minus(if (MainManager.currentCompilation!!.isUpdate) 2 else 1)
                }
                listHor?.forEachIndexed { i, videoTagBean ->
                    videoTagBean.selected = horizontalPos == i
                }
                if (currentHorizontalPos != horizontalPos){
                    binding.rvTab.adapter?.notifyDataSetChanged()
                }
                currentHorizontalPos = horizontalPos
            }
        })
        // Scrolls to the playing episode. The scroll listener then picks the matching tab.
        scrollPosition(select, gridManager)

        // The button visibility and callback2 change only inside the subscribe completion, so the
        // UI follows the result MainManager reports.
        binding.tvWatch.setOnClickListener {
            MainManager.subscribe(true, MainManager.currentCompilation!!.id) {
                binding.tvWatch.visibility = View.GONE //追剧
                binding.tvWatched.visibility = View.VISIBLE //已追
                callback2.onResult(null)
            }
        }

        binding.tvWatched.setOnClickListener {
            MainManager.subscribe(false, MainManager.currentCompilation!!.id){
                binding.tvWatch.visibility = View.VISIBLE //追剧
                binding.tvWatched.visibility = View.GONE //已追
                callback2.onResult(null)
            }
        }

        binding.tvName.text = MainManager.currentCompilation?.title
        binding.rvTab.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        // Tabs read listHor. Changing that list's selected flags and calling notifyDataSetChanged
        // is how both the scroll listener and the tab clicks restyle them.
        binding.rvTab.adapter = object : BaseQuickAdapter<VideoTagBean, BaseViewHolder>(
            binding.rvTab, R.layout.home_item_tag, listHor) {
            override fun convert(
                helper: BaseViewHolder?,
                item: VideoTagBean?,
                position: Int,
                isScrolling: Boolean
            ) {
                if (helper == null || item == null) return
                helper.setText(R.id.tagTv, item.str)
                helper.itemView.setOnClickListener {
                    listHor?.forEachIndexed { i, videoTagBean ->
                        videoTagBean.selected = position == i
                    }
                    binding.rvTab.adapter?.notifyDataSetChanged()
                    // The "更新中" tag has no episode range. It swaps the grid for the flUpdate panel
                    // instead of scrolling.
                    if (item.str == "更新中"){
                        binding.rvList.visibility = View.GONE
                        binding.flUpdate.visibility = View.VISIBLE
                    } else {
                        binding.rvList.visibility = View.VISIBLE
                        binding.flUpdate.visibility = View.GONE
                        // Tab n starts at episode groupSize*n. With 65 episodes, tab 2 scrolls to
                        // 60, and 60 < 65 passes the check.
                        if (groupSize * position < totalPosition) {
                            scrollPosition(groupSize * position, gridManager)
                        }
                    }
                }
                // Colour and background come from the selected flag alone, so they are always set
                // and never left over from a recycled holder.
                helper.getView<TextView>(R.id.tagTv).setTextColor(Contexts.getColor(if (item.selected) R.color.white else R.color.home_a8a8a8))
                helper.getView<TextView>(R.id.tagTv).background = Contexts.getDrawable(if (item.selected) R.drawable.round_6464_2dp else R.drawable.round_2828_2dp)
            }
        }
    }

    /**
     * GridSmoothScroller decides where the target lands; this only hands it the adapter position.
     */
    fun scrollPosition(select: Int, gridManager: GridLayoutManager){
        val scroller = GridSmoothScroller(activity)
        scroller.targetPosition = select
        gridManager.startSmoothScroll(scroller)
    }

    /**
     * Turns the label map into tab beans in key order, appending the "更新中" tag last while
     * updating, which the scroll listener relies on.
     */
    private fun toList(arrayCompat: SparseArrayCompat<String>): List<VideoTagBean>{
        val list: MutableList<VideoTagBean> = mutableListOf()
        for (i in 0 until arrayCompat.size()){
            val str = arrayCompat.valueAt(i)
            list.add(VideoTagBean(str, currentPlayPosition == i))
        }
        if (MainManager.currentCompilation!!.isUpdate) list.add(VideoTagBean("更新中", false))
        return list
    }
}
