/*
 * Plays one compilation as vertical, swipeable short-drama pages. Intent extras and the stored
 * watch position pick the starting episode, CompilationPresenter fills listCompilationEntity, and
 * a ViewPager with CompilationAdapter shows one page per entry. A single ExoVideoView is moved
 * into whichever page startPlay targets once the presenter's checkLock callback allows playback;
 * entries without an episode show a draw advert, optionally with a countdown, instead. MainManager
 * holds state shared with other screens: the current compilation and episode, watch positions,
 * binge and history lists, and this activity both reads and updates it. The lifecycle callbacks
 * pause and resume the player, save the last watched video, and reload the list when login,
 * balance or membership changed while the screen was away.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.EventBus
import com.obvavex.base.config.ConfigManager
import com.obvavex.base.model.Constants
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.player.ExoVideoView
import com.obvavex.base.player.Utils
import com.obvavex.base.util.AnimationUtil
import com.obvavex.base.util.CommUtil
import com.obvavex.fund.RechargeActivity
import com.obvavex.main.adapter.CompilationAdapter
import com.obvavex.main.databinding.HomeActivityCompilationBinding
import com.obvavex.main.dialog.VideoListDialog
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.CompilationEntity
import com.obvavex.main.model.entity.HistoryVideo
import com.obvavex.main.model.entity.Video
import com.obvavex.main.module.MainManager
import com.obvavex.main.player.TikTokController
import com.obvavex.main.player.TikTokRenderViewFactory
import com.obvavex.main.player.TikTokView
import com.obvavex.main.presenter.CompilationPresenter
import xyz.doikki.videoplayer.player.BaseVideoView

/**
 * The player, the current page index and the overlay state live here; the presenter receives this
 * activity and the binding and reads or replaces listCompilationEntity, mCurPos and drawViewAd
 * through them.
 */
class CompilationActivity : BaseActivity() {

    companion object {
        /**
         * Writes currentCompilation into MainManager before launching, because the intent carries
         * only plain extras. A position of -1 arrives as -1, and unless isSureNumber is true,
         * getExtra replaces it with the stored watch position.
         */
        fun start(
            context: Context,
            fakeId: String,
            position: Int = -1,
            currentTime: Long = 0,
            sourceFrom: Int = 1,
            showTotal: Boolean = false,
            isSureNumber: Boolean = false,
            currentCompilation: Compilation? = null
        ) {
            MainManager.currentCompilation = currentCompilation
            context.startActivity(Intent(context, CompilationActivity::class.java).apply {
                putExtra("fakeId", fakeId)
                putExtra("position", position)
                putExtra("currentTime", currentTime)
                putExtra("sourceFrom", sourceFrom)
                putExtra("showTotal", showTotal)
                putExtra("isSureNumber", isSureNumber)
            })
        }

        /**
         * Same extras as the overload above, but MainManager.currentCompilation is left as it is,
         * so whatever compilation was set earlier stays in place until the presenter loads data.
         */
        fun start(
            context: Context,
            fakeId: String,
            position: Int = -1,
            currentTime: Long = 0,
            sourceFrom: Int = 1,
            showTotal: Boolean = false,
            isSureNumber: Boolean = false
        ) {
            context.startActivity(Intent(context, CompilationActivity::class.java).apply {
                putExtra("fakeId", fakeId)
                putExtra("position", position)
                putExtra("currentTime", currentTime)
                putExtra("sourceFrom", sourceFrom)
                putExtra("showTotal", showTotal)
                putExtra("isSureNumber", isSureNumber)
            })
        }
    }

    /**
     * Inflated in onCreate and handed to the presenter, which also works on these views.
     */
    lateinit var binding: HomeActivityCompilationBinding
    lateinit var compilationPresenter: CompilationPresenter
    private var compilationAdapter: CompilationAdapter? = null
    var mVideoView: ExoVideoView? = null
    /**
     * Index into listCompilationEntity of the page that owns the player. Advert and recommendation
     * entries shift it away from the episode index, so conversions always go through episode ids.
     */
    var mCurPos = 0
    /**
     * Millisecond offset that is sought once, when playback first starts, and then reset to 0 so
     * later episodes start from the beginning.
     */
    private var currentTime = 0L
    private var showTotal = false
    /**
     * Episode index into episodicDramas, not a page index; initView also passes it to the episode
     * list dialog.
     */
    private var positionVideo = 0

    /**
     * True while the overlay (progress, side controls, bottom bar) is hidden; initFull keeps it,
     * and startPlay reapplies it to each new page.
     */
    private var isFull = false

    var fakeId = ""
    var sourceFrom = 1

    /**
     * Draw advert view reserved for the next advert page. After each use it is replaced by the
     * view returned from the next AdMoreManager.getDrawAd callback.
     */
    var drawViewAd: View? = null
    /**
     * Countdown for the advert page; cancelTimer stops it before each new episode and in
     * onDestroy, so only one runs at a time.
     */
    private var timer: CountDownTimer? = null

    /**
     * Views of the page that currently holds the player, rebound in startPlay and then toggled by
     * initFull.
     */
    private var llOther: LinearLayout? = null
    private var mTikTokView: TikTokView? = null

    private var mController: TikTokController? = null
    private val runnable = Runnable {
        initFull(true)
    }

    /**
     * Replaced as a whole in several places. Every replacement is followed by a new
     * CompilationAdapter, so the pager never keeps showing an old list.
     */
    var listCompilationEntity = ArrayList<CompilationEntity>()
    /**
     * Login state captured in getExtra; onResume compares it with UserConfig.isLogin to detect a
     * login that happened while away.
     */
    private var isLogin = false

    /**
     * Set by EventBus delegates while another screen is in front, and consumed and cleared in the
     * delayed block of onResume.
     */
    private var isKCoinUpdate = false
    private var isVipUpdate = false
    private var video: Video? = null //当前视频
    private var currentVideoUrl = ""
    private var tvBinge: TextView? = null
    /**
     * True from onPause until onResume; it keeps the pause interstitial from showing while the
     * activity is in the background.
     */
    private var isPause = false

    /**
     * The presenter is built before getExtra because getExtra immediately calls
     * compilationPresenter.getData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityCompilationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        compilationPresenter = CompilationPresenter(this, binding)
        getExtra(intent)
        // Tells listeners to close the watch-history screen before this one takes over.
        EventBus.get().post(EventBus.closeWatchHistory)

        setStatusBarAlphaForView(binding.vEmpty)
        setNavigationBarColor(R.color.black)
        initVideoView()
        // These delegates only set flags; the refresh they trigger runs in onResume.
        addDelegate(EventBus.updateBalance) { _, _ ->
            isKCoinUpdate = true
        }
        addDelegate(EventBus.updateMember) { _, _ ->
            isVipUpdate = true
        }
    }

    /**
     * Re-reads the new extras after 300 ms through the same getData path as onCreate, which
     * reloads the list and calls initView again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        CommUtil.runOnUIThread(300) {
            getExtra(intent)
        }
    }

    /**
     * Reads the extras, resolves the starting episode, then loads the data and builds the pages in
     * the getData callback.
     */
    private fun getExtra(intent: Intent?) {
        fakeId = intent?.getStringExtra("fakeId") ?: ""
        if (fakeId.isBlank()) {
            showToast("该合集不存在")
            finish()
        }
        positionVideo = intent?.getIntExtra("position", 0) ?: 0
        currentTime = intent?.getLongExtra("currentTime", 0) ?: 0
        sourceFrom = intent?.getIntExtra("sourceFrom", 1) ?: 1
        showTotal = intent?.getBooleanExtra("showTotal", false) ?: false
        val isSureNumber = intent?.getBooleanExtra("isSureNumber", false) ?: false
        // Example of the rule below: intent position 3, stored position 7 and isSureNumber false
        // give positionVideo 7; with isSureNumber true it stays 3.
        val position = MainManager.getWatchPosition(fakeId)
        //未指定确切集数时以观看记录为准
        if (positionVideo != position && !isSureNumber) {
            positionVideo = position
        }
        // Cleared so that startPlay sets the episode fresh for this compilation and no stale
        // episode leaks into the analytics or the recharge ids.
        MainManager.currentEpisode = null
        compilationPresenter.getData {
            MainApi.joinCompilation(MainManager.currentCompilation!!.id)
            // Clamps the episode index, then finds the page whose episode id matches. Example: 10
            // episodes and positionVideo 12 use index 9; if an advert entry sits before that
            // episode, mCurPos ends up one higher than 9.
            mCurPos = listCompilationEntity.indexOf(listCompilationEntity.filter { it.episode?.id == MainManager.currentCompilation!!.episodicDramas[if (positionVideo >= MainManager.currentCompilation!!.episodicDramas.size) MainManager.currentCompilation!!.episodicDramas.size - 1 else positionVideo].id }[0])
            listCompilationEntity[mCurPos].apply {
                episode?.let {
                    // Reports event "2" with the one-based episode number and whether the episode
                    // is still not playable.
                    ServerApi.upActionEvent("2", (it.sequence + 1), !it.canPlay)
                }
            }
            initView()
        }
        // Captured after the load is started; onResume treats a later change to logged in as a
        // reason to reload.
        isLogin = UserConfig.isLogin
    }

    /**
     * Binds the click handlers and the pager, sets the first page, and starts playback on the next
     * message loop.
     */
    private fun initView() {
        // When the episode dialog will open (showTotal), the lock lookup is done in that dialog's
        // call instead.
        if (!showTotal) compilationPresenter.getAllLock {}
        MainManager.isFromCompilation = true
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvList.setOnClickListener {
            // Returns early when CommUtil.isClickable(2000) is false. Lock states are then fetched
            // again so the dialog reflects them.
            if (!CommUtil.isClickable(2000)) return@setOnClickListener
            compilationPresenter.getAllLock(false) {
                // The first argument is the current sequence; on an advert page it falls back to
                // the previous entry's episode, or to 0.
                VideoListDialog(this).show(
                    (listCompilationEntity[mCurPos].episode
                        ?: listCompilationEntity.getOrNull(mCurPos - 1)?.episode)?.sequence ?: 0,
                    {
                        // it is an episode index into episodicDramas. It is mapped to its page by
                        // episode id, because page and episode indexes differ once adverts are
                        // inserted.
                        binding.viewPager.currentItem =
                            listCompilationEntity.indexOf(
                                listCompilationEntity.filter { item -> MainManager.currentCompilation!!.episodicDramas[it.toInt()].id == item.episode?.id }[0]
                            )
                    }, {
                        // The dialog can change binge state, so the label of the playing page is
                        // refreshed from MainManager.bingeList; tvBinge is null until an episode
                        // has started.
                        tvBinge?.isSelected = MainManager.bingeList.contains(
                            MainManager.currentCompilation?.id ?: 0L
                        )
                        tvBinge?.text = if (tvBinge?.isSelected == true) "已追" else "追剧"
                    })
            }
        }
        compilationAdapter = CompilationAdapter(listCompilationEntity, this)
        binding.viewPager.adapter = compilationAdapter
        // Keeps up to 8 pages on each side attached as ViewPager children; startPlay looks up its
        // target page among those children.
        binding.viewPager.offscreenPageLimit = 8
        binding.viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        //绑定滑动监听
        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var mCurItem = 0
            private var mIsReverseScroll = false
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == mCurItem) {
                    return
                }
                mIsReverseScroll = position < mCurItem
            }

            // Selecting the page that already plays is ignored. This is also why the completion
            // branch calls startPlay itself after setCurrentItem.
            override fun onPageSelected(position: Int) {
                if (position == mCurPos) {
                    return
                }
                startPlay(if (position >= listCompilationEntity.size) listCompilationEntity.size - 1 else position)
            }

            // Remembers the item at drag start for onPageScrolled. A state value of 3 shows the
            // countdown toast, at most once per 3000 ms under the key "compilation_stop_scroll".
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = binding.viewPager.currentItem
                }
                if (state == 3 && CommUtil.isClickable(
                        "compilation_stop_scroll", 3000
                    )
                ) {
                    showToast("广告倒计时内禁止上下滑动")
                }
            }
        })

        // Sets the page first and posts startPlay so that it runs after the pager has handled the
        // change and its children exist.
        binding.viewPager.currentItem = mCurPos
        binding.viewPager.post {
            startPlay(mCurPos)
        }
        //显示集数选择框
        if (showTotal) compilationPresenter.getAllLock(false) {
            CommUtil.runOnUIThread(200) {
                VideoListDialog(this).show(
                    positionVideo, {
                        binding.viewPager.currentItem =
                            listCompilationEntity.indexOf(
                                listCompilationEntity.filter { item -> MainManager.currentCompilation!!.episodicDramas[it.toInt()].id == item.episode?.id }[0]
                            )
                    }, {
                        tvBinge?.isSelected = MainManager.bingeList.contains(
                            MainManager.currentCompilation?.id ?: 0L
                        )
                        tvBinge?.text = if (tvBinge?.isSelected == true) "已追" else "追剧"
                    })
            }
        }
        // Opens recharge with the current compilation and episode ids, using 0 for either one when
        // it is missing.
        binding.LlVip.setOnClickListener {
            CollectClickEvent.DrawMemberClick.collect()
            UmengTrackingEvent.DrawMemberClick.umClickEvent()
            //调起VIP页
            RechargeActivity.start(
                this, 0,
                MainManager.currentCompilation?.id ?: 0,
                MainManager.currentEpisode?.id ?: 0
            )
        }
        // Rewarded advert that removes draw adverts for AdvertManager.compilationDrawAd.freeMinute
        // minutes. Nothing changes unless the reward succeeds and the list still has advert
        // entries.
        binding.tvTime.setOnClickListener {
            if (!CommUtil.isClickable(3000)) return@setOnClickListener
            CollectClickEvent.DrawAdFreeClick.collect(2)
            UmengTrackingEvent.DrawAdFreeClick.umClickEvent(hashMapOf("type" to 2))
            AdMoreManager.lockAdvert(AdvertManager.rewardCompilationFreeAd, false, AdMoreManager.ttCompilationRewardVideoAdLoad) {
                if (it) {
                    if (CommUtil.isClickable() && listCompilationEntity.any { item -> item.isTypeAdvert() }) {
                        showToast("恭喜获得该广告位${AdvertManager.compilationDrawAd.freeMinute.let { minute -> "${minute}分钟" }}免广告权益")
                        // Example: freeMinute 5 sets the free window to now + 300000 ms. startPlay
                        // checks this time before inserting adverts again.
                        AdvertManager.compilationDrawAdFreeTime =
                            System.currentTimeMillis() + AdvertManager.compilationDrawAd.freeMinute * 60 * 1000
                        // If the player sits on an advert page and the next entry is an unlocked
                        // episode, playback moves to that episode; otherwise it returns to the
                        // episode before the current page.
                        var nextSequence = 0
                        if (listCompilationEntity.getOrNull(mCurPos)?.episode == null &&
                            listCompilationEntity.getOrNull(mCurPos + 1)?.episode?.needUnLock == false
                        ) {
                            nextSequence = listCompilationEntity.getOrNull(
                                mCurPos + 1
                            )?.episode?.sequence ?: 0
                        } else {
                            //停留集数，非广告位置
                            nextSequence = listCompilationEntity.getOrNull(
                                mCurPos - 1
                            )?.episode?.sequence ?: 0
                        }
                        // Rebuilds the list without advert entries. nextSequence is then used
                        // directly as a page index, which relies on the remaining entries being
                        // ordered by sequence from 0.
                        val tempList = arrayListOf<CompilationEntity>()
                        for (compilation in listCompilationEntity) {
                            if (!compilation.isTypeAdvert()) tempList.add(compilation)
                        }
                        listCompilationEntity = ArrayList()
                        listCompilationEntity.addAll(tempList)
                        binding.viewPager.adapter =
                            CompilationAdapter(listCompilationEntity, this)
                        binding.viewPager.currentItem = nextSequence
                        val tempNextSequence = nextSequence
                        // Starts playback 500 ms later so the new adapter has laid out its pages
                        // before startPlay searches the children.
                        binding.viewPager.postDelayed({
                            startPlay(tempNextSequence)
                        }, 500)
                    }
                }
            }
        }
    }

    /**
     * One player instance is created for the whole activity and moved between pages. Looping is
     * off so that the completion branch can advance to the next page.
     */
    private fun initVideoView() {
        mVideoView = ExoVideoView(this).apply {
            setLooping(false)
        }
        mVideoView?.setCacheEnabled(true)
        mVideoView!!.setScreenScaleType(5)
        mVideoView?.setRenderViewFactory(TikTokRenderViewFactory.create())
        // An anonymous subclass of TikTokController; startPlay attaches the page's TikTokView to
        // it as a control component.
        mController = object : TikTokController(this) {}
        mVideoView?.setVideoController(mController)
        mVideoView?.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}
            // Branches on the play state: completion, start of playback, pause and error.
            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    // Example with 10 entries: mCurPos 8 is not > 8, so it moves to 9; at 9 the
                    // last page replays instead.
                    5 -> {
                        //视频播放完毕逻辑
                        if (mCurPos > listCompilationEntity.size - 2) {
                            mVideoView!!.replay(true)
                        } else {
                            mCurPos++
                            binding.viewPager.setCurrentItem(mCurPos, true)
                            startPlay(mCurPos)
                        }
                        // The completion is recorded for the video that startPlay stored; the
                        // reports use one-based episode numbers.
                        MainManager.addCompleteVideo(video?.videoId)
                        video?.let {
                            ServerApi.upActionEvent(
                                "4",
                                (MainManager.currentEpisode?.sequence ?: 0) + 1, !(MainManager.currentEpisode?.canPlay ?: false)
                            )

                            CollectVideoEvent.VideoPlayback.collect(
                                MainManager.currentCompilation?.title ?: "", MainManager.currentCompilation!!.id,
                                (MainManager.currentEpisode?.sequence ?: 0) + 1
                            )

                            UmengTrackingEvent.VideoPlayback.umClickEvent(
                                hashMapOf(
                                    "videoName" to MainManager.currentCompilation?.title,
                                    "videoID" to MainManager.currentCompilation!!.id,
                                    "videoNumber" to (MainManager.currentEpisode?.sequence ?: 0) + 1
                                )
                            )
                        }
                    }
                    // The one-time seek happens here because seekTo needs started playback. The
                    // overlay hides after 3000 ms, and playback is paused again when the activity
                    // is not showing or the lock layer covers the page.
                    3 -> {
                        //跳转继续播放
                        if (currentTime != 0L) {
                            mVideoView!!.seekTo(currentTime)
                        }
                        currentTime = 0L
                        CommUtil.runOnUIThread(3000, runnable)
                        if (!isShowing() || binding.flLock.isVisible) {
                            mVideoView?.pause()
                        }
                    }
                    4 -> {
                        // Cancels the pending overlay hide, so it stays visible while paused.
                        CommUtil.removeRunnable(runnable)
                    }
                    -1 -> {
                        // Errors are reported only when Constants.playErrorCode has content.
                        // Clearing it afterwards means a later error branch without a new code
                        // sends nothing.
                        if (Constants.playErrorCode.isNotBlank()) {
                            Constants.compilationsIdHeader = MainManager.currentCompilation?.id ?: 0
                            Constants.episodicIdHeader = MainManager.currentEpisode?.id ?: 0
                            ServerApi.upAppVideoError(Constants.playErrorCode)

                            CollectVideoEvent.PlayFailureShow.collect(
                                MainManager.currentCompilation?.title ?: "",
                                MainManager.currentCompilation?.id ?: 0,
                                (MainManager.currentEpisode?.sequence ?: 0) + 1,
                                classification = Constants.playErrorCode
                            )

                            UmengTrackingEvent.PlayFailureShow.umClickEvent(
                                hashMapOf(
                                    "Umk_VideoName" to (MainManager.currentCompilation?.title
                                        ?: ""),
                                    "Umk_VideoID" to (MainManager.currentCompilation?.id ?: 0L)
                                )
                            )
                            Constants.playErrorCode = ""
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows (false) or hides (true) the overlay on the current page, then rebinds the tap and
     * pause handlers of its TikTokView.
     */
    private fun initFull(isFull: Boolean) {
        this.isFull = isFull
        mTikTokView?.hideProgress(isFull)
        llOther?.isVisible = !isFull
        binding.flBottom.isInvisible = isFull
        // The lambda captures the isFull parameter, not the field; each call re-registers it, so
        // the listener always matches the latest call. A tap in full mode reveals the overlay and
        // restarts the 3000 ms hide timer.
        mTikTokView?.setOnClickListener {
            if (isFull) {
                initFull(false)
                CommUtil.removeRunnable(runnable)
                CommUtil.runOnUIThread(3000, runnable)
            } else {
                // The event is chosen from the state before togglePlay: pause when it was playing,
                // playback otherwise.
                if (mTikTokView?.mControlWrapper?.isPlaying == true) {
                    CollectClickEvent.PauseVideo.collect()
                    UmengTrackingEvent.PauseVideo.umClickEvent(hashMapOf())
                } else {
                    CollectClickEvent.PlayBack.collect()
                    UmengTrackingEvent.PlayBack.umClickEvent(hashMapOf())
                }
                mTikTokView?.mControlWrapper?.togglePlay()
            }
        }
        mTikTokView?.onClickPauseListener = (object : TikTokView.OnClickPauseListener {
            // The interstitial is shown only on a video entry that needs no unlock, while the
            // activity is not paused and after the cooldown in compilationInsertAdTime has passed.
            override fun onPause() {
                //暂停时按间隔展示插屏广告，广告未展示则恢复播放
                if (CommUtil.isClickable() &&
                    listCompilationEntity.getOrNull(mCurPos)?.isTypeVideo() == true &&
                    listCompilationEntity.getOrNull(mCurPos)?.episode?.needUnLock == false &&
                    !isPause &&
                    System.currentTimeMillis() > AdvertManager.compilationInsertAdTime
                ) {
                    // Example: displayTimeShow 60 blocks the next pause interstitial for 60000 ms
                    // from now. The time is set before the advert loads, so a failed load also
                    // starts the cooldown.
                    AdvertManager.compilationInsertAdTime =
                        System.currentTimeMillis() + AdvertManager.compilationPauseInsertAd.displayTimeShow * 1000
                    AdMoreManager.interstitialAd(
                        false,
                        AdvertManager.compilationPauseInsertAd,
                        null
                    ) {
                        // Playback resumes unless the callback reports true, so a failed or
                        // skipped interstitial does not leave the video paused.
                        if (it != true) {
                            mVideoView?.resume()
                        }
                    }
                }
            }
        })
    }

    /**
     * Moves playback to page position in three stages: it may first insert adverts and retry, or
     * switch to a recommended compilation, and otherwise it asks the presenter about locks and
     * binds the player or the advert to that page.
     */
    fun startPlay(position: Int, isForceLock: Boolean = false) {
        binding.tvTime.isVisible = false
        // Advert insertion runs only once per list, because the none{} check fails after it. The
        // callback relocates the page by episode id, since inserted entries shift indexes, and
        // retries after 500 ms with the new mCurPos.
        if (!UserConfig.memberInfo.isVIP() &&
            AdvertManager.compilationDrawAd.advertisementStatus &&
            System.currentTimeMillis() > AdvertManager.compilationDrawAdFreeTime &&
            listCompilationEntity.none { it.isTypeAdvert() } &&
            MainManager.currentCompilation!!.episodicDramas.size > AdvertManager.compilationDrawAd.episodicDramaIndexShow
        ) {
            //插入广告位后重新定位到对应集数
            compilationPresenter.advert {
                mCurPos = listCompilationEntity.indexOf(
                    listCompilationEntity.filter {
                        it.episode?.id ==
                                MainManager.currentCompilation!!.episodicDramas[if (position >= MainManager.currentCompilation!!.episodicDramas.size)
                                    MainManager.currentCompilation!!.episodicDramas.size - 1
                                else position].id
                    }[0]
                )
                binding.viewPager.adapter =
                    CompilationAdapter(listCompilationEntity, this)
                binding.viewPager.currentItem = mCurPos
                binding.viewPager.postDelayed({
                    startPlay(mCurPos)
                }, 500)
            }
            return
        }
        //展示推荐合集
        if (listCompilationEntity[position].isNextCompilation()) {
            val nextCompilation = compilationPresenter.nextCompilation
            if (null != nextCompilation) {
                MainManager.currentCompilation = nextCompilation
                fakeId = MainManager.currentCompilation!!.fakeId

                compilationPresenter.isLoadLock = false
                startLoading(true)
                compilationPresenter.getList {
                    stopLoading()
                    binding.viewPager.adapter =
                        CompilationAdapter(listCompilationEntity, this)
                    binding.viewPager.currentItem = MainManager.currentCompilation!!.watchNum - 1
                    binding.viewPager.post {
                        startPlay(MainManager.currentCompilation!!.watchNum - 1)
                    }
                    //查找所有剧集的锁状态
                    compilationPresenter.getAllLock()
                }
                return
            }
        }

        // The callback gets whether the page is locked; it pauses when locked or when the player
        // is already gone.
        compilationPresenter.checkLock(position, isForceLock) { isLock ->
            if (isLock || mVideoView == null) {
                mVideoView?.pause()
                return@checkLock
            }
            // The entry is read at mCurPos, while the page holder below is matched on position.
            val compilationEntity = listCompilationEntity[mCurPos]
            compilationEntity.episode?.let {
                MainManager.seeCompilationNumber[fakeId] =
                    (MainManager.seeCompilationNumber[fakeId] ?: 0) + 1

                MainManager.addWatchPosition(fakeId, it.sequence)
                MainManager.currentEpisode = it
                MainManager.addHistory(MainManager.currentEpisode!!.videoId, MainManager.currentEpisode!!.id)
            }
            //预加载下一集的视频信息
            listCompilationEntity.getOrNull(mCurPos + 1)?.apply {
                if (episode != null && !episode!!.needUnLock || episode != null && episode!!.canPlay) {
                    MainManager.getVideo(episode!!.id, episode!!.videoFakeId) {}
                }
            }

            // Scans the attached pages, leaving out the last child when the list ends with a
            // recommendation entry. Each child's tag is the adapter's ViewHolder, and only the one
            // whose mPosition equals position is bound.
            for (i in 0 until if (listCompilationEntity.last().isNextCompilation()) binding.viewPager.childCount - 1 else binding.viewPager.childCount) {
                val itemView = binding.viewPager.getChildAt(i)
                val viewHolder = itemView.tag as CompilationAdapter.ViewHolder
                viewHolder.let { holder ->
                    if (holder.mPosition == position) {
                        // The player is released and detached from its old page because a View can
                        // have only one parent before addView below.
                        if (mVideoView != null) {
                            mVideoView?.release()
                            Utils.removeViewFormParent(mVideoView)
                        }
                        // 视频播放逻辑
                        if (compilationEntity.episode != null) {
                            // Episode branch: hides the advert layer, stops any countdown, then
                            // loads the video asynchronously.
                            compilationPresenter.showAdInView(true)
                            cancelTimer()
                            MainManager.getVideo(compilationEntity.episode!!.id, compilationEntity.episode!!.videoFakeId) { video ->
                                if (null == mVideoView || MainManager.currentCompilation == null) {
                                    return@getVideo
                                }
                                if (null == video) {
                                    // A missing video triggers another startPlay with isForceLock
                                    // true, passed on to checkLock.
                                    startPlay(mCurPos, true)
                                    return@getVideo
                                }
                                ServerApi.upActionEvent(
                                    "3",
                                    (compilationEntity.episode!!.sequence + 1),
                                    !compilationEntity.episode!!.canPlay
                                )

                                CollectVideoEvent.VideoExposure.collect(
                                    MainManager.currentCompilation?.title ?: "",
                                    MainManager.currentCompilation!!.id,
                                    compilationEntity.episode!!.sequence + 1,
                                    sourceFrom,
                                )

                                UmengTrackingEvent.VideoExposure.umClickEvent(
                                    hashMapOf(
                                        "videoName" to MainManager.currentCompilation?.title,
                                        "videoID" to MainManager.currentCompilation!!.id,
                                        "videoNumber" to (compilationEntity.episode!!.sequence + 1),
                                        "source" to sourceFrom
                                    )
                                )

                                // Kept for the completion branch, which records video.videoId.
                                this.video = video
                                //播放指定位置视频
                                currentVideoUrl = video.playerUrl
                                // The URL is set before the view is attached and started; the
                                // page's TikTokView joins the controller so its controls drive
                                // this player.
                                mVideoView?.setUrl(currentVideoUrl, null)
                                //绑定视图
                                mController!!.addControlComponent(holder.mTikTokView, true)
                                // VideoView添加到itemView中
                                holder.mPlayerContainer.addView(mVideoView, 0)
                                //播放视频
                                mVideoView?.start()
                                //绑定点赞
                                holder.tvLike.text = video.likeString
                                // The like handler reports only when liking, not unliking;
                                // MainManager.like toggles it in either case.
                                holder.tvLike.isSelected = video.isLike
                                holder.tvLike.setOnClickListener {
                                    if (!video.isLike) {

                                        CollectVideoEvent.GiveLikeClick.collect(
                                            MainManager.currentCompilation!!.title,
                                            MainManager.currentCompilation!!.id,
                                            position + 1
                                        )

                                        UmengTrackingEvent.GiveLikeClick.umClickEvent(
                                            hashMapOf(
                                                "videoName" to MainManager.currentCompilation!!.title,
                                                "videoID" to MainManager.currentCompilation!!.id,
                                                "videoNumber" to (compilationEntity.episode!!.sequence + 1)
                                            )
                                        )

                                    }
                                    MainManager.like(false, video, holder.tvLike, holder.gifLike)
                                }
                                //绑定追剧
                                tvBinge = holder.tvBinge
                                holder.tvBinge.setOnClickListener {
                                    CollectVideoEvent.AddDramaClick.collect(
                                        MainManager.currentCompilation!!.title,
                                        MainManager.currentCompilation!!.id,
                                        position + 1
                                    )
                                    UmengTrackingEvent.AddDramaClick.umClickEvent(
                                        hashMapOf(
                                            "videoName" to MainManager.currentCompilation!!.title,
                                            "videoID" to MainManager.currentCompilation!!.id,
                                            "videoNumber" to (compilationEntity.episode!!.sequence + 1)
                                        )
                                    )
                                    MainManager.binge(
                                        false,
                                        !holder.tvBinge.isSelected,
                                        MainManager.currentCompilation?.id ?: 0L,
                                        holder.tvBinge,
                                        holder.gifBinge
                                    )
                                }
                                //绑定详情
                                holder.ivDetail.setOnClickListener {
                                    CollectVideoEvent.PlayDetailsEntryClick.collect(
                                        MainManager.currentCompilation!!.title,
                                        MainManager.currentCompilation!!.id
                                    )
                                    UmengTrackingEvent.PlayDetailsEntryClick.umClickEvent(
                                        mutableMapOf(
                                            "videoName" to MainManager.currentCompilation!!.title,
                                            "compilationsId" to MainManager.currentCompilation!!.id
                                        )
                                    )
                                    VideoDetailActivity.start(
                                        this,
                                        MainManager.currentEpisode!!.sequence,
                                        MainManager.currentCompilation!!.fakeId,
                                        mVideoView!!.currentPosition
                                    )
                                }

                                //没有追剧则查看是否合条件自动追剧
                                if (MainManager.bingeList.contains(MainManager.currentCompilation?.id ?: 0L)) {
                                    holder.tvBinge.isSelected = true
                                } else {
                                    holder.tvBinge.isSelected =
                                        MainManager.currentCompilation?.subscribe == true
                                }
                                holder.tvBinge.text =
                                    if (holder.tvBinge.isSelected) "已追" else "追剧"
                                // On the fifth or later start of this fakeId, a compilation that
                                // is not yet followed is followed automatically, unless its id is
                                // in MainManager.unSubscribeList.
                                if ((MainManager.seeCompilationNumber[fakeId]
                                        ?: 0) > 4 && !holder.tvBinge.isSelected
                                ) {
                                    //用户未主动取消追剧时才自动追剧
                                    if (MainManager.unSubscribeList == null || (MainManager.unSubscribeList != null && !MainManager.unSubscribeList!!.contains(
                                            MainManager.currentCompilation!!.id
                                        ))
                                    ) {
                                        MainManager.binge(
                                            false,
                                            !holder.tvBinge.isSelected,
                                            MainManager.currentCompilation?.id ?: 0L,
                                            holder.tvBinge,
                                            holder.gifBinge
                                        )
                                    }
                                }

                                // These views become the targets of initFull, and passing the
                                // current isFull keeps the overlay mode the same across page
                                // changes.
                                llOther = holder.llOther
                                mTikTokView = holder.mTikTokView
                                initFull(isFull)
                            }
                        } else {
                            // Advert branch for an entry without an episode: it shows the ad-free
                            // offer when freeMinute > 0 and hides the overlay.
                            compilationPresenter.showAdInView(false)
                            if (AdvertManager.compilationDrawAd.freeMinute > 0) {
                                binding.tvTime.isVisible = true
                                binding.tvTime.text =
                                    "免${AdvertManager.compilationDrawAd.freeMinute}分钟广告"
                            }
                            initFull(true)
                            // When the activity-level advert layer is visible, the activity's VIP
                            // and countdown views are used; otherwise the page's own views are
                            // used.
                            if (binding.flAdvert.isVisible) {
                                binding.LlVip.isVisible = false
                                binding.tvCountTxt.isVisible = false
                            } else {
                                holder.llAdBottom.isVisible = false
                                holder.tvCountTxt.isVisible = false
                                holder.llVip.isVisible = false
                            }
                            holder.llAnimation.isVisible = false
                            holder.flAdvert.removeAllViews()
                            // A draw ad view is already cached: it is detached from any earlier
                            // page and shown here, and a fresh one is requested for the next
                            // advert page.
                            if (null != drawViewAd) {
                                if (!binding.flAdvert.isVisible)
                                    holder.llAdBottom.isVisible = true
                                drawViewAd?.let {
                                    if (it.parent != null)
                                        (it.parent as ViewGroup).removeView(it)
                                }
                                holder.flAdvert.addView(drawViewAd)
                                AdMoreManager.getDrawAd(AdvertManager.compilationDrawAd) {
                                    drawViewAd = it
                                }
                                //显示会员价格
                                compilationPresenter.getVip {
                                    // nowMoneyFen is formatted by CommUtil.getFenTwoNumber before
                                    // the unit is appended.
                                    if (null != it) holder.tvPrice.text =
                                        CommUtil.getFenTwoNumber(it.nowMoneyFen) + "元"
                                }
                                // With a positive displayTime, swiping is held for that many
                                // seconds and the VIP entry appears only at the end; otherwise it
                                // appears at once.
                                if (AdvertManager.compilationDrawAd.displayTime > 0) {
                                    holder.tvCountTxt.isVisible = true
                                    if (binding.flAdvert.isVisible) binding.tvCountTxt.isVisible = true
                                    timer = CommUtil.runTimer(
                                        1000,
                                        AdvertManager.compilationDrawAd.displayTime
                                    ) {
                                        // A fake drag is begun on every tick so the pager keeps
                                        // ignoring real touches until endFakeDrag. The text shows
                                        // displayTime minus the ticks so far: displayTime 5 at
                                        // tick 2 shows 3.
                                        binding.viewPager.beginFakeDrag()
                                        holder.tvCountTxt.text =
                                            "${
                                                AdvertManager.compilationDrawAd.displayTime -
                                                        it.toInt()
                                            }秒后可继续上滑观看短剧内容"
                                        if (binding.flAdvert.isVisible) {
                                            binding.tvCountTxt.text =
                                                "${
                                                    AdvertManager.compilationDrawAd.displayTime -
                                                            it.toInt()
                                                }秒后可继续上滑观看短剧内容"
                                        }
                                        // Ends the countdown once the ticks reach displayTime: it
                                        // stops the timer, swaps the countdown text for the VIP
                                        // entry and releases the fake drag.
                                        if (it.toInt() >= AdvertManager.compilationDrawAd.displayTime) {
                                            cancelTimer()
                                            if (!binding.flAdvert.isVisible) {
                                                holder.tvCountTxt.isVisible = false
                                                holder.llVip.isVisible = true
                                            }
                                            binding.tvCountTxt.isVisible = false
                                            binding.LlVip.isVisible = true
                                            binding.viewPager.endFakeDrag()
                                        }
                                    }
                                } else {
                                    if (!binding.flAdvert.isVisible) holder.llVip.isVisible = true
                                    binding.LlVip.isVisible = true
                                }
                            } else {
                                // No draw ad is ready yet: it plays the placeholder animation and
                                // requests one, so a later advert page can use it.
                                if (binding.flAdvert.isVisible) binding.LlVip.isVisible = true
                                holder.llAnimation.isVisible = true
                                AdMoreManager.getDrawAd(AdvertManager.compilationDrawAd) {
                                    drawViewAd = it
                                }
                                AnimationUtil.playWebpAnimation(
                                    holder.gifNoAd,
                                    R.drawable.compilation_no_ad_animation,
                                    3
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the reference as well, so a later cancel does nothing to a timer that has already
     * stopped.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Resumes playback unless the lock layer is showing, then refreshes if login, balance or
     * membership changed.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
        if (!binding.flLock.isVisible) {
            mVideoView?.resume()
        }
        // Login happened after getExtra: it hides the lock layer, clears MainManager.videos and
        // reloads, then returns to the current episode's page found by episode id.
        if (!isLogin && UserConfig.isLogin) {
            binding.flLock.isVisible = false
            //判断是否需要刷新列表
            MainManager.videos.clear()
            if (MainManager.currentCompilation?.episodicDramas.isNullOrEmpty()) {
                return
            }
            compilationPresenter.getData(true) {
                binding.viewPager.adapter =
                    CompilationAdapter(listCompilationEntity, this)
                binding.viewPager.currentItem =
                    listCompilationEntity.indexOf(listCompilationEntity.filter { MainManager.currentEpisode?.id == it.episode?.id }[0])
                startPlay(
                    listCompilationEntity.indexOf(listCompilationEntity.filter { MainManager.currentEpisode?.id == it.episode?.id }[0])
                )
                //查找所有剧集的锁状态
                compilationPresenter.getAllLock()
            }
        } else {
            // With no lock or advert layer visible and an episode page current, nothing needs a
            // refresh.
            if (!binding.flLock.isVisible && !binding.flAdvert.isVisible &&
                (listCompilationEntity.getOrNull(mCurPos) == null || listCompilationEntity.getOrNull(
                    mCurPos
                )?.episode != null)
            ) {
                return
            }
            // After 1200 ms it picks the sequence to return to: on an advert page the next entry's
            // episode, otherwise the current episode. That sequence is used as the page index
            // after the reload.
            CommUtil.runOnUIThread(1200) {
                if (MainManager.currentCompilation?.episodicDramas.isNullOrEmpty()) {
                    return@runOnUIThread
                }
                val compilationEntity = listCompilationEntity.getOrNull(mCurPos)
                val nextSequence = if (compilationEntity?.episode == null) {
                    listCompilationEntity.getOrNull(mCurPos + 1)?.episode?.sequence ?: 0
                } else {
                    compilationEntity.episode!!.sequence
                }
                if (isKCoinUpdate) {
                    compilationPresenter.updateKCoin()
                    isKCoinUpdate = false
                }
                if (isVipUpdate) {
                    // A new VIP stops the feed adverts before the reload, and the reloaded list
                    // then skips advert insertion in startPlay.
                    if (UserConfig.memberInfo.isVIP()) {
                        compilationPresenter.stopNewInfoAd()
                    }
                    compilationPresenter.getData(true) {
                        binding.viewPager.adapter =
                            CompilationAdapter(listCompilationEntity, this)
                        binding.viewPager.currentItem = nextSequence
                        binding.viewPager.post {
                            startPlay(nextSequence)
                        }
                        //查找所有剧集的锁状态
                        compilationPresenter.getAllLock()
                    }
                    isVipUpdate = false
                }
            }
        }
    }

    /**
     * Saves the playback position into MainManager and as the last watched video, using the
     * current episode's sequence and the compilation's title, cover and fakeId.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        mVideoView?.pause()
        MainManager.currentEpisodeTime = mVideoView?.currentPosition ?: 0
        if (MainManager.currentEpisode != null && MainManager.currentCompilation != null) {
            MainManager.setLastVideo(
                HistoryVideo(
                    MainManager.currentEpisode!!.sequence,
                    MainManager.currentCompilation!!.title,
                    mVideoView?.currentPosition ?: 0,
                    MainManager.currentCompilation!!.coverImgUrl,
                    MainManager.currentCompilation!!.fakeId
                )
            )
        }
    }

    /**
     * Setting mVideoView to null makes any pending getVideo callback in startPlay return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVideoView?.release()
        mVideoView = null
        drawViewAd = null
        cancelTimer()
        compilationPresenter.stopNewInfoAd()
    }

    /**
     * Shows a recommendation instead of leaving when the config is open. The first type shows it
     * when LocalInfo.isTodayFirst is true for the shared key, the second type every time, and the
     * third type when it is true for a key per fakeId; in every other case it goes back as usual.
     */
    override fun onBackPressed() {
        if (ConfigManager.recommendConfig.open && ConfigManager.recommendConfig.isFirstType() && LocalInfo.isTodayFirst(
                "home_compilation_recommend"
            )
        ) {
            compilationPresenter.showRecommend()
        } else if (ConfigManager.recommendConfig.open && ConfigManager.recommendConfig.isSecondType()) {
            compilationPresenter.showRecommend()
        } else if (ConfigManager.recommendConfig.open && ConfigManager.recommendConfig.isThirdType() && LocalInfo.isTodayFirst(
                "home_compilation_recommend${fakeId}"
            )
        ) {
            compilationPresenter.showRecommend()
        } else super.onBackPressed()
    }
}
