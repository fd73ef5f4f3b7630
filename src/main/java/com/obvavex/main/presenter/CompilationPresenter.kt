/*
 * Drives the episode player screen for one compilation. It loads the compilation and its episodes
 * and builds the activity's paged list of episodes, feed ads and a trailing recommendation slot.
 * For each page it decides whether playback may go on or a lock overlay must appear. checkLock is
 * the entry point: it fetches lock info in pages of 30 through getLock, then shows an ad unlock, a
 * coin unlock or a choice between them. An ad unlock runs adLock → goLock or goTwoLock and can
 * chain into another ad through checkKeepLock. State is shared with the activity (mCurPos,
 * listCompilationEntity) and with MainManager.currentCompilation, which the lock and list methods
 * dereference with !!, so getData must set it first.
 */
package com.obvavex.main.presenter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible

import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.LocalInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.pay.MemberListBean
import com.obvavex.base.pay.PayApi
import com.obvavex.base.util.CommUtil
import com.obvavex.fund.RechargeActivity
import com.obvavex.main.CompilationActivity
import com.obvavex.main.databinding.HomeActivityCompilationBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.CompilationEntity
import com.obvavex.main.model.entity.ContinueConfigEntity
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.module.MainManager
import com.obvavex.user.model.UserApi
import kotlin.jvm.internal.Ref

/**
 * Holds the activity and its view binding for its whole life and reads and writes the activity's
 * public state directly.
 */
class CompilationPresenter(val activity: CompilationActivity, val binding: HomeActivityCompilationBinding) {

    /**
     * When true, checkLock unlocks the first entry of currentCompilation.unlocks instead of the
     * page the user swiped to, and getAllLock(false) returns at once.
     */
    var isLoadLock = false

    //推荐的下一部合集
    var nextCompilation: Compilation? = null

    //广告解锁回调是否已处理
    private var lock = false

    /**
     * Reports through the callback whether playback at position is blocked. false means play, true
     * means blocked or not yet decidable. isForceLock re-runs the lock logic even for an episode
     * already known to be playable.
     */
    fun checkLock(position: Int, isForceLock: Boolean = false, callback: Callback<Boolean>) {
        activity.mCurPos = position
        // Ad entries (type 1) and the recommendation entry (type 3) carry no episode, so they are
        // never locked.
        if ((activity.listCompilationEntity[position] as CompilationEntity).episode == null) {
            binding.flLock.gone()
            callback.onResult(false)
            return
        }
        // No compilation is loaded yet, so report blocked without showing the overlay.
        if (MainManager.currentCompilation == null) {
            binding.flLock.gone()
            callback.onResult(true)
            return
        }
        currentEpisodic = (activity.listCompilationEntity[position] as CompilationEntity).episode
        //未初始化锁且可播放时直接放行
        if (!currentEpisodic!!.isInitLock && currentEpisodic?.canPlay == true && !isForceLock) {
            binding.flLock.gone()
            // Deferred onto the view's message queue, so this answer arrives after checkLock
            // returns, unlike the other branches.
            binding.flLock.post { callback.onResult(false) }
            return
        }
        // getLock runs this block at once if lock info is already set. Otherwise it runs after the
        // page request returns. If that page comes back empty, the block never runs and callback
        // is never called.
        getLock {
            if (currentEpisodic!!.needUnLock) {
                showLockInfoAd()
                // Re-arms adLock's reward handler so the next rewarded ad can unlock again.
                lock = false
                //需要解锁
                currentEpisodic = if (isLoadLock)
                    MainManager.currentCompilation!!.unlocks[0]
                else
                    currentEpisodic!!
                //重置当前 data 和位置,以锁上面的数据为准
                val tempList = activity.listCompilationEntity
                // The display list has ads mixed in, so an episode's index differs from its
                // sequence. For example, with one ad at index 3, sequence 5 sits at index 6. The
                // matching entry is looked up by id and the pager moves to it. [0] throws if no
                // entry matches.
                activity.mCurPos =
                    tempList.indexOf(tempList.filter { currentEpisodic!!.id == it.episode?.id }[0])
                binding.viewPager.currentItem = activity.mCurPos
                initLockView()
                //解锁界面展示埋点
                val epilationName = "《${MainManager.currentCompilation?.title}》第${currentEpisodic!!.sequence + 1}集"
                // Type 2 is used for the lock display and coin clicks; adLock reports type 1.
                CollectVideoEvent.UnlockDisplay.collect(
                    epilationName,
                    currentEpisodic!!.compilationsId,
                    currentEpisodic!!.sequence + 1,
                    2
                )
                //友盟埋点
                UmengTrackingEvent.UnlockDisplay.umClickEvent(
                    hashMapOf(
                        "videoName" to epilationName,
                        "videoID" to currentEpisodic!!.compilationsId,
                        "videoNumber" to currentEpisodic!!.sequence + 1,
                        "type" to 2
                    )
                )

                // The first three branches apply only to double-locked episodes the user can't
                // afford yet. Example: payNumber 60, KNumber 30 and isAdFirst show the ad panel;
                // isKCoinFirst shows the coin panel; neither shows the choice panel. With KNumber
                // 80, none of them match and the episode falls through to the coin panel in the
                // last chain.
                if (currentEpisodic!!.isDoubleLock
                    && UserConfig.KNumber < currentEpisodic!!.lockEpisode!!.payNumber
                    && currentEpisodic!!.isAdFirst
                ) {
                    showAdView(currentEpisodic!!)
                    callback.onResult(true)
                    return@getLock
                }
                if (currentEpisodic!!.isDoubleLock
                    && UserConfig.KNumber < currentEpisodic!!.lockEpisode!!.payNumber
                    && currentEpisodic!!.isKCoinFirst
                ) {
                    showKView(currentEpisodic!!)
                    callback.onResult(true)
                    return@getLock
                }
                if (currentEpisodic!!.isDoubleLock
                    && UserConfig.KNumber < currentEpisodic!!.lockEpisode!!.payNumber
                ) {
                    showChooseView(currentEpisodic!!)
                    callback.onResult(true)
                    return@getLock
                }
                // Single-lock cases: only a coin price shows the coin panel, only an ad config
                // shows the ad panel.
                if (currentEpisodic?.lockEpisode != null && currentEpisodic?.lockAdEpisode == null) {
                    showKView(currentEpisodic!!)
                    callback.onResult(true)
                } else if (currentEpisodic?.lockEpisode == null && currentEpisodic?.lockAdEpisode != null) {
                    showAdView(currentEpisodic!!)
                    callback.onResult(true)
                } else if (currentEpisodic!!.isDoubleLock) {
                    showKView(currentEpisodic!!)
                    callback.onResult(true)
                } else {
                    // Neither unlock path applies. The overlay is hidden, a toast says the episode
                    // can't be unlocked, and playback stays blocked.
                    binding.flLock.gone()
                    activity.showToast("当前剧集不可解锁")
                    callback.onResult(true)
                }
            } else {
                // needUnLock is false, so the episode plays.
                binding.flLock.gone()
                callback.onResult(false)
            }
        }
    }

    //初始化解锁类型
    private fun getLock(callback: Callback<Void?>) {
        // Fills lock info for the 30-episode page holding currentEpisodic. It updates the current
        // episode, then each matching entry in episodicDramas and in the display list, and only
        // then calls back.
        if (currentEpisodic!!.isInitLock) {
            callback.onResult(null)
            return
        }
        // Pages are 1-based and hold 30 episodes each. Sequence 45 gives page 45/30+1 = 2, which
        // covers sequences 30–59.
        MainApi.getCompilationLockList(MainManager.currentCompilation!!.fakeId, (currentEpisodic!!.sequence / 30 + 1), object : ResultObserver<PageResult<Episode>>() {
            override fun onResponse(result: PageResult<Episode>) {
                if (result.notEmpty) {
                    val lockList = result.body!!
                    //首先判断当前集数的锁定类型
                    if (lockList.any { it.videoId == currentEpisodic!!.videoId }) {
                        currentEpisodic?.initLockEpisode(lockList.filter { it.videoId == currentEpisodic!!.videoId }[0])
                    }
                    //再初始化这一页的解锁类型
                    val startIndex = currentEpisodic!!.sequence / 30
                    // Entry index of page p maps to episodicDramas[(p-1)*30 + index]. For example,
                    // entry 5 of page 2 updates index 35. getOrNull skips positions past the end
                    // of the list.
                    lockList.forEachIndexed { index, episode ->
                        val data = MainManager.currentCompilation?.episodicDramas?.getOrNull(startIndex * 30 + index)
                        if (data != null) {
                            MainManager.currentCompilation!!.episodicDramas[startIndex * 30 + index].initLockEpisode(episode)
                        }
                        // Each returned episode must also be in the display list, because [0]
                        // throws on an empty filter result.
                        activity.listCompilationEntity.filter { it.episode != null && it.episode!!.id == episode.id }[0].episode?.initLockEpisode(episode)
                    }
                    callback.onResult(null)
                }
            }
        })
    }

    //获取到全部的解锁信息
    fun getAllLock(isRefresh: Boolean = true, callback: Callback<Void?>? = null) {
        // With isRefresh false and all lock info already loaded, no request is made.
        if (isRefresh == false && isLoadLock) {
            callback?.onResult(null)
            return
        }
        // Requests pages 1 to size/30+1 at the same time. 65 episodes give pages 1–3; 60 also give
        // 1–3. Each observer gets its own page index and the shared optional callback.
        for (index in 1..(MainManager.currentCompilation!!.episodicDramas.size / 30 + 1)) {
            MainApi.getCompilationLockList(MainManager.currentCompilation!!.fakeId, index, GetAllLockObserver(index, this, callback))
        }
    }

    //刷新最新需要解锁的剧集
    fun refreshLock(callback: Callback<Void?>? = null) {
        // Reloads the current page and the next one, unless the current page is the last by
        // size/30. With 65 episodes, sequence 45 reloads pages 2–3, while sequence 62 reloads only
        // page 3. startRef is one mutable Int shared by every observer.
        val start = (currentEpisodic!!.sequence / 30 + 1)
        val end = if ((currentEpisodic!!.sequence / 30 == MainManager.currentCompilation!!.episodicDramas.size / 30)) start else start + 1
        val startRef = Ref.IntRef().apply { element = start }
        for (index in start..end) {
            MainApi.getCompilationLockList(MainManager.currentCompilation!!.fakeId, index, RefreshLockObserver(startRef, end, index, this, callback))
        }
    }

    //广告解锁
    private fun showAdView(episode: Episode) {
        // total is how many consecutive episodes one ad unlocks, default 1. The last covered
        // episode is clamped to the end of the list, assuming sequence equals list index. Sequence
        // 9 with total 3 is labelled episodes 10–12. With only 11 episodes it becomes 10–11, and
        // when both ends match a single episode number is shown.
        binding.flNormalAd.visible()
        val continuousNumber = episode.lockAdEpisode?.total ?: 1
        val continuousList: Episode =
            MainManager.currentCompilation!!.episodicDramas.getOrNull(episode.sequence + continuousNumber - 1)
                ?: MainManager.currentCompilation!!.episodicDramas.last()
        binding.tvLock.text =
            if (episode.sequence == continuousList.sequence) "看广告解锁第${episode.sequence + 1}集" else "看广告解锁第${episode.sequence + 1}-${continuousList.sequence + 1}集"
        binding.flNormalAd.setOnClickListener {
            adLock(episode)
        }
        // Pauses the video so it doesn't keep playing behind the overlay.
        activity.mVideoView?.pause()
    }

    //选择解锁
    private fun showChooseView(episode: Episode) {
        // Shows both an ad and a coin option. The ad range label is built the same way as in
        // showAdView.
        val continuousNumber = episode.lockAdEpisode?.total ?: 1
        val continuousList: Episode =
            MainManager.currentCompilation!!.episodicDramas.getOrNull(episode.sequence + continuousNumber - 1)
                ?: MainManager.currentCompilation!!.episodicDramas.last()
        val title =
            "《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集"
        binding.flNormalDouble.visible()
        binding.tvNormalAd.text =
            if (episode.sequence == continuousList.sequence) "看广告解锁第${episode.sequence + 1}集" else "看广告解锁第${episode.sequence + 1}-${continuousList.sequence + 1}集"
        binding.flNormalDoubleAd.setOnClickListener {
            adLock(episode)
        }
        binding.flNormalDoubleKCoin.setOnClickListener {
            // getLogin(true) returning false stops the click before tracking or payment.
            if (!UserConfig.getLogin(true))
                return@setOnClickListener

            CollectVideoEvent.UnlockClick.collect(title, episode.compilationsId, episode.sequence + 1, type = 2)
            //友盟埋点
            UmengTrackingEvent.UnlockClick.umClickEvent(
                hashMapOf(
                    "videoName" to title,
                    "videoID" to episode.compilationsId,
                    "videoNumber" to episode.sequence + 1,
                    "type" to 2
                )
            )
            //K币解锁点击
            //k币购买
            UserConfig.canPay(episode.lockEpisode!!.payNumber) {
                // If the balance covers the price, the choice panel is swapped for the coin panel.
                // Otherwise the recharge screen opens with the compilation id, episode id and
                // required price.
                if (it) {
                    binding.flNormalDouble.gone()
                    showKView(episode)
                } else {
                    // The recharge mode argument is 0 when jumpTypeRecharge is 1, and 1 otherwise.
                    RechargeActivity.start(
                        activity,
                        if (Constants.jumpTypeRecharge == 1) 0 else 1,
                        MainManager.currentCompilation?.id ?: 0,
                        episode.id,
                        "解锁《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集需${episode.lockEpisode!!.payNumber}K币"
                    )
                }
            }
        }
    }

    //更新K币数量
    fun updateKCoin() {
        // With auto-buy on, buys the current episode directly. Otherwise it refreshes the balance
        // and re-runs checkLock on the current page with a no-op callback, so the overlay is
        // chosen again with the new balance.
        if (currentEpisodic == null)
            return
        if (Constants.isAuto)
            buyKCoin(currentEpisodic!!)
        else
            UserConfig.getKNumber {
                checkLock(activity.mCurPos) {}
            }
    }

    //k币解锁
    private fun showKView(episode: Episode) {
        // Buys without showing the panel only when auto-buy is on, the panel was shown before (the
        // LocalInfo flag keyed by showKView) and the balance covers the price of currentEpisodic.
        if (Constants.isAuto && !LocalInfo.isFirst(showKView) && UserConfig.KNumber >= currentEpisodic!!.lockEpisode!!.payNumber) {
            buyKCoin(episode)
            return
        }
        binding.cbAgree.isChecked = Constants.isAuto
        binding.cbAgree.setOnClickListener {
            // Sends the checkbox's new state as the account's auto-buy setting; ShowKViewObserver
            // handles the response.
            UserApi.get().setAutoBuy(binding.cbAgree.isChecked, ShowKViewObserver(this))
        }
        binding.llKLock.visible()
        // Marks the panel as already shown, so later calls may take the auto-buy path above.
        LocalInfo.setFirst(showKView, false)
        binding.tvKName.text = "解锁第${episode.sequence + 1}集"
        binding.tvLockKNumber.text = episode.lockEpisode!!.payNumber.toString()
        // The balance label fills in when the asynchronous fetch returns.
        UserConfig.getKNumber {
            binding.tvAccountKNumber.text = "$it"
        }
        binding.tvLockKCoin.setOnClickListener {
            val title = "《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集"

            CollectVideoEvent.UnlockClick.collect(
                title,
                episode.compilationsId,
                episode.sequence + 1,
                type = 2
            )
            //友盟埋点
            UmengTrackingEvent.UnlockClick.umClickEvent(
                hashMapOf(
                    "videoName" to title,
                    "videoID" to episode.compilationsId,
                    "videoNumber" to episode.sequence + 1,
                    "type" to 2
                )
            )
            //K币解锁点击
            if (!UserConfig.getLogin(true))
                return@setOnClickListener
            // Debounces taps under the key "showKLock".
            if (!CommUtil.isClickable("showKLock"))
                return@setOnClickListener
            //k币购买
            if (binding.flLock.visibility != View.VISIBLE) return@setOnClickListener
            buyKCoin(episode)
        }
    }

    //购买K币解锁
    private fun buyKCoin(episode: Episode) {
        // Checks the balance against the price. If it's enough, the purchase request goes out with
        // BuyKCoinResultObserver. Otherwise the recharge screen opens, as in showChooseView.
        UserConfig.canPay(episode.lockEpisode!!.payNumber) {
            if (it) {
                MainApi.buyVideo(
                    episode,
                    BuyKCoinResultObserver(this, episode)
                )
            } else {
                RechargeActivity.start(
                    activity,
                    if (Constants.jumpTypeRecharge == 1) 0 else 1,
                    MainManager.currentCompilation?.id ?: 0, episode.id,
                    "解锁《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集需${episode.lockEpisode!!.payNumber}K币"
                )
            }
        }
    }

    //广告解锁
    private fun adLock(episode: Episode, isContinue: Boolean = false) {
        // && binds tighter than ||, so the visibility check reads (overlay not visible &&
        // !isContinue). A continuation ad therefore goes ahead even when the overlay is hidden.
        if (!UserConfig.getLogin(true)
            || !CommUtil.isClickable("showAdLock")
            || binding.flLock.visibility != View.VISIBLE && !isContinue
        )
            return
        if (episode.lockAdEpisode == null) {
            Contexts.showToast("当前剧集不可看广告解锁")
            return
        }
        //需要根据是否连续解锁判断是否请求连续广告配置
        if (!isContinue) {
            // Only the first ad fetches the continuation count. The request is asynchronous, so
            // continueNumber keeps its earlier value (0 at start) until the reply arrives.
            checkContinueConfig()
        }
        val title =
            "《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集"
        //解锁界面触发埋点
        CollectVideoEvent.UnlockClick.collect(title, episode.compilationsId, episode.sequence + 1, type = 1)
        //友盟埋点
        UmengTrackingEvent.UnlockClick.umClickEvent(
            hashMapOf(
                "videoName" to title,
                "videoID" to episode.compilationsId,
                "videoNumber" to episode.sequence + 1,
                "type" to 1
            )
        )

        //看激励广告
        DataCollection.checkStateAd {
            // Shows the reward ad and calls back with true on success. The lock flag lets one
            // success reach the backend; later successes are ignored until checkLock or the
            // continue button clears it.
            AdMoreManager.lockAdvert(
                AdvertManager.lockAd,
                false,
                AdMoreManager.ttRewardVideoAdLoad
            ) {
                if (it && !lock) {
                    //通知后台解锁
                    if (!isContinue)
                        goLock(episode)
                    else //如果需要连续解锁，则请求一次接口变为已解锁状态
                        goTwoLock(episode)
                    lock = true
                }
            }
        }
    }

    private fun goLock(episode: Episode) {
        // 5-second debounce so a second success can't send a second unlock request.
        if (!CommUtil.isClickable("showGoLock", duration = 5 * 1000L))
            return
        activity.startLoading()
        //然后准备告诉后台当前解锁的集数,看完广告后需要调用的接口
        val continuousNumber = episode.lockAdEpisode?.total ?: 1
        val continuousList: Episode =
            MainManager.currentCompilation!!.episodicDramas.getOrNull(episode.sequence + continuousNumber - 1)
                ?: MainManager.currentCompilation!!.episodicDramas.last()
        val lockSuccessString =
            if (episode.sequence == continuousList.sequence) "恭喜您已解锁第${episode.sequence + 1}集" else "恭喜您已解锁第${episode.sequence + 1}-${continuousList.sequence + 1}集"
        // The ids sent come from currentCompilation.unlocks, not from episode. Up to total entries
        // are taken: total 3 with 2 pending unlocks sends both ids, and with 5 pending it sends
        // the first 3.
        val listId: MutableList<Int> = mutableListOf()
        if (MainManager.currentCompilation!!.unlocks.size >= continuousNumber)
            MainManager.currentCompilation!!.unlocks.subList(0, continuousNumber).forEach {
                listId.add(it.id.toInt())
            }
        else
            MainManager.currentCompilation!!.unlocks.forEach {
                listId.add(it.id.toInt())
            }
        // The success text is built before the request and handed to GoLockObserver.
        MainApi.buyAdVideo(episode, listId, GoLockObserver(episode, this, lockSuccessString))
    }

    //获取第二次看广告配置
    var continueNumber = 0
    /**
     * Loads how many follow-up ads may be offered. An empty reply leaves continueNumber unchanged.
     */
    private fun checkContinueConfig() {
        MainApi.getContinueRule(object :
            ResultObserver<SimpleResult<ContinueConfigEntity>>() {
            override fun onResponse(result: SimpleResult<ContinueConfigEntity>) {
                if (result.notEmpty) {
                    continueNumber = result.body!!.continuousUnlockNum
                }
            }
        })
    }

    //判断是否需要二次解锁
    fun checkKeepLock(lockSuccessString: String) {
        // Without pending unlocks, or with continueNumber at 0 or less, the overlay closes and the
        // current page plays.
        if (MainManager.currentCompilation!!.unlocks.isEmpty() || continueNumber <= 0) {
            binding.flLock.gone()
            activity.startPlay(activity.mCurPos)
            return
        }
        // The follow-up offer always targets the first pending unlock, and its range label is
        // built as in showAdView.
        val episode = MainManager.currentCompilation!!.unlocks[0]
        val continuousNumber = episode.lockAdEpisode?.total ?: 1
        val continuousList: Episode =
            MainManager.currentCompilation!!.episodicDramas.getOrNull(episode.sequence + continuousNumber - 1)
                ?: MainManager.currentCompilation!!.episodicDramas.last()
        val lockWillString =
            if (episode.sequence == continuousList.sequence) "再看1个广告解锁第${episode.sequence + 1}集" else "再看1个广告解锁第${episode.sequence + 1}-${continuousList.sequence + 1}集"
        // Resets the overlay so only the continue panel is visible.
        initLockView()
        CollectClickEvent.ContinuousReleaseShow.collect()
        UmengTrackingEvent.ContinuousReleaseShow.umClickEvent()
        binding.flAdContinue.visible()
        binding.tvHasLock.text = lockSuccessString
        binding.tvKeep.text = lockWillString
        // Declining the follow-up plays the current page and hides the overlay.
        binding.ivClose.setOnClickListener {
            CollectClickEvent.CancelButtonClick.collect()
            UmengTrackingEvent.CancelButtonClick.umClickEvent()
            activity.startPlay(activity.mCurPos)
            binding.flLock.gone()
        }
        binding.tvKeep.setOnClickListener {
            CollectClickEvent.ReleaseButtonClick.collect()
            UmengTrackingEvent.ReleaseButtonClick.umClickEvent()
            // Passes isContinue so the reward goes to goTwoLock; clearing lock afterwards lets
            // that reward be handled.
            adLock(episode, true)
            lock = false
        }
    }

    private fun goTwoLock(episode: Episode) {
        // Same as goLock, but with its own debounce key and GoTwoLockObserver.
        if (!CommUtil.isClickable("showTwoGoLock", duration = 5 * 1000L))
            return
        activity.startLoading()
        //然后准备告诉后台当前解锁的集数,看完广告后需要调用的接口
        val listId: MutableList<Int> = mutableListOf()
        val continuousNumber = episode.lockAdEpisode?.total ?: 1
        if (MainManager.currentCompilation!!.unlocks.size >= continuousNumber)
            MainManager.currentCompilation!!.unlocks.subList(0, continuousNumber).forEach {
                listId.add(it.id.toInt())
            }
        else
            MainManager.currentCompilation!!.unlocks.forEach {
                listId.add(it.id.toInt())
            }
        val continuousList: Episode =
            MainManager.currentCompilation!!.episodicDramas.getOrNull(episode.sequence + continuousNumber - 1)
                ?: MainManager.currentCompilation!!.episodicDramas.last()
        val lockSuccessString =
            if (episode.sequence == continuousList.sequence) "恭喜您已解锁第${episode.sequence + 1}集" else "恭喜您已解锁第${episode.sequence + 1}-${continuousList.sequence + 1}集"
        MainApi.buyAdVideo(episode, listId, GoTwoLockObserver(episode, this, lockSuccessString))
    }

    /**
     * Fast path: when the cached compilation matches, the list is built, episodes exist and the
     * last episode's lock info is set, nothing is fetched.
     */
    fun getData(isRefresh: Boolean = false, callback: Callback<Void?>) {
        if (!isRefresh && MainManager.currentCompilation != null
            && MainManager.currentCompilation!!.fakeId == activity.fakeId
            && activity.listCompilationEntity.isNotEmpty()
            && !MainManager.currentCompilation!!.episodicDramas.isNullOrEmpty()
            && MainManager.currentCompilation!!.episodicDramas.last().isInitLock
        ) {
            callback.onResult(null)
            return
        }
        // When the cached compilation matches, the list is rebuilt at once and the detail reply
        // below only updates subscribe.
        if (MainManager.currentCompilation?.fakeId == activity.fakeId) {
            getList(callback)
        }

        MainApi.getCompilationDetail(
            activity.fakeId,
            object : ResultObserver<SimpleResult<Compilation>>() {
                override fun onResponse(result: SimpleResult<Compilation>) {
                    // A reply with a null or blank fakeId shows a toast and closes the screen.
                    if (result.body?.fakeId.isNullOrBlank()) {
                        activity.showToast("合集为空，请稍后重试")
                        activity.finish()
                    } else {
                        if (MainManager.currentCompilation?.fakeId != activity.fakeId) {
                            // A different compilation replaces the cached one before its episode
                            // list is loaded.
                            MainManager.currentCompilation = result.body!!
                            getList(callback)
                        } else {
                            if (MainManager.currentCompilation?.fakeId == activity.fakeId) {
                                MainManager.currentCompilation?.apply {
                                    subscribe = result.body!!.subscribe
                                }
                            }
                        }
                    }
                }
            })
    }

    fun getList(callback: Callback<Void?>) {

        // Titles longer than 15 characters keep their first 14 plus "...", so a 20-character title
        // becomes 17 characters.
        binding.tvTitle.text = MainManager.currentCompilation!!.title.let {
            if (it.length > 15)
                it.substring(0, 14) + "..."
            else
                it
        }

        MainApi.getCompilationList(activity.fakeId, object :
            ResultObserver<PageResult<Episode>>() {
            override fun onResponse(result: PageResult<Episode>) {
                if (result.notEmpty) {
                    // An empty page leaves the episodes unchanged, and the callback is never
                    // called.
                    MainManager.currentCompilation!!.episodicDramas = result.body!!
                    binding.tvNumber.text = MainManager.currentCompilation!!.showNumberText

                    advert(callback)
                }
            }
        })
    }

    fun advert(callback: Callback<Void?>) {
        // The activity's list is replaced first and stays empty until addAll below.
        activity.listCompilationEntity = ArrayList()
        val tempList = mutableListOf<CompilationEntity>()
        MainManager.currentCompilation!!.episodicDramas.forEach {
            tempList.add(CompilationEntity(2, it))
        }
        // Draw ads are inserted only for non-VIP users, when the ad is enabled and its free period
        // has passed.
        if (!UserConfig.memberInfo.isVIP()
            && AdvertManager.compilationDrawAd.advertisementStatus
            &&
            System.currentTimeMillis() > AdvertManager.compilationDrawAdFreeTime
        ) {//付费短剧信息流广告
            // The draw ad view is stored on the activity when it arrives, separate from the
            // placeholder entries.
            AdMoreManager.getDrawAd(AdvertManager.compilationDrawAd) {
                activity.drawViewAd = it
            }
            // Example: 20 episodes, start index 3, interval 5. advertCount = (20-3)/5 = 3, the
            // first ad goes at 3, then showIndex = 3+6i gives 9, 15 and 21. The +index-1 term
            // accounts for ads already inserted, so 5 episodes sit between ads.
            val advertCount =
                (MainManager.currentCompilation!!.episodicDramas.size - AdvertManager.compilationDrawAd.episodicDramaIndexShow) /
                        AdvertManager.compilationDrawAd.displayIntervalShow
            if (AdvertManager.compilationDrawAd.episodicDramaIndexShow < tempList.size)
                tempList.add(
                    AdvertManager.compilationDrawAd.episodicDramaIndexShow,
                    CompilationEntity(1)
                )
            if (advertCount > 0) {
                for (index in 1..advertCount) {
                    val showIndex =
                        AdvertManager.compilationDrawAd.episodicDramaIndexShow + 1 + AdvertManager.compilationDrawAd.displayIntervalShow * index + index - 1
                    if (showIndex < tempList.size)
                        tempList.add(showIndex, CompilationEntity(1))
                }
            }
        }
        activity.listCompilationEntity.addAll(tempList)
        // Fetches a recommendation when none is cached or the cached one is the current
        // compilation. The end slot is added only for a non-blank fakeId, and the callback fires
        // on success and on failure.
        if (nextCompilation == null || nextCompilation!!.fakeId == MainManager.currentCompilation!!.fakeId) {
            MainApi.getFinishRecommend(
                MainManager.currentCompilation!!.id,
                object : ResultObserver<SimpleResult<Compilation>>() {
                    override fun onResponse(result: SimpleResult<Compilation>) {
                        nextCompilation = result.body
                        if (!result.body?.fakeId.isNullOrBlank())
                            activity.listCompilationEntity.add(CompilationEntity(3))
                        callback.onResult(null)
                    }

                    override fun onFail(code: String, e: Throwable) {
                        nextCompilation = null
                        callback.onResult(null)
                    }
                })
        } else {
            // Reuses the cached recommendation and adds its slot without a request.
            activity.listCompilationEntity.add(CompilationEntity(3))
            callback.onResult(null)
        }
    }

    //获取VIP数据
    private var memberListBean: MemberListBean? = null
    /**
     * Caches the cheapest plan by nowMoneyFen. An empty reply returns null without caching, so the
     * next call asks again.
     */
    fun getVip(callback: Callback<MemberListBean?>) {
        if (memberListBean != null) {
            callback.onResult(memberListBean)
            return
        }
        PayApi.memberList(object :
            ResultObserver<PageResult<MemberListBean>>() {
            override fun onResponse(result: PageResult<MemberListBean>) {
                if (result.notEmpty) {
                    memberListBean = result.body!!.sortedBy { it.nowMoneyFen }[0]
                    callback.onResult(memberListBean)
                } else {
                    callback.onResult(null)
                }
            }
        })
    }

    /**
     * infoView is the feed ad under playback and infoLockView the one on the lock overlay.
     * infoLockViewTime records when infoLockView loaded, in milliseconds.
     */
    private var infoView: View? = null
    private var infoLockView: View? = null
    private var infoLockViewTime = 0L
    /**
     * Scheduled rotation tasks for the two feed ads. They are non-null once rotation has started.
     */
    private var runnable: Runnable? = null
    private var runnableLockAd: Runnable? = null

    /**
     * Loads the playback feed ad, debounced by isClickable, and records that a load has started.
     * The ad shows only when the current page is a video. The VIP price line is filled in whatever
     * the ad state.
     */
    private fun addInfoAd() {
        if (!CommUtil.isClickable())
            return
        isLoadInfoAd = true
        if (!UserConfig.memberInfo.isVIP()
            && AdvertManager.infoAdPlayVideo.advertisementStatus
        ) {
            if (runnable == null)
                startNewInfoAd(AdvertManager.infoAdPlayVideo)
            AdMoreManager.getFeedAd(
                AdvertManager.infoAdPlayVideo
            ) {
                CommUtil.logTest("$it")
                // A null ad exits the lambda and keeps the previous infoView.
                this.infoView = it ?: return@getFeedAd
                // The view is detached from any old parent first, because a View can have only one
                // parent.
                if (infoView!!.parent != null) {
                    (infoView!!.parent as ViewGroup).removeView(infoView)
                }
                binding.flAdInfo.addView(infoView)

                if (activity.listCompilationEntity.getOrNull(activity.mCurPos)?.isTypeVideo() == true) {
                    binding.tvCountTxt.gone()
                    binding.flAdInfo.visible()
                    binding.ivCloseAd.visible()
                    binding.LlVip.gone()
                }
            }
        }
        getVip {
            if (it != null)
                binding.tvVipnNumber.text = CommUtil.getFenTwoNumber(it.nowMoneyFen) + "元"
        }
        // Closing the ad swaps its area for the VIP row.
        binding.ivCloseAd.setOnClickListener {
            binding.flAdInfo.gone()
            binding.ivCloseAd.gone()
            binding.tvCountTxt.gone()
            binding.LlVip.visible()
        }
    }

    //↓↓↓↓↓↓↓↓↓↓↓↓↓↓锁定待播信息流↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    private fun showLockInfoAd(isRefresh: Boolean = false) {
        // Reloads the lock-overlay ad when none exists, when forced, or when the current one is
        // older than displayNewTimeShow seconds. For example, 30 means a reload after 30000 ms.
        if (!UserConfig.memberInfo.isVIP()
            && AdvertManager.infoAdLock.advertisementStatus
        ) {
            if (runnableLockAd == null)
                startNewInfoAd(AdvertManager.infoAdLock)
            // The container is shown early when a playback feed ad already exists.
            if (infoView != null) binding.flLockAdvert.visible()
            if (infoLockView == null
                || isRefresh
                || (System.currentTimeMillis() - infoLockViewTime) > AdvertManager.infoAdLock.displayNewTimeShow * 1000
            ) {//判断刷新新的广告,展示时间大于配置时间 信息流解锁广告
                AdMoreManager.getFeedAd(
                    AdvertManager.infoAdLock
                ) {
                    if (it != null) {
                        infoLockViewTime = System.currentTimeMillis()
                        this.infoLockView = it
                        if (infoLockView!!.parent != null) {
                            (infoLockView!!.parent as ViewGroup).removeView(infoLockView)
                        }
                        binding.flLockAdInfo.addView(infoLockView)
                        binding.flLockAdvert.visible()
                        binding.ivLockCloseAd.setOnClickListener {
                            binding.flLockAdvert.gone()
                        }
                    } else {
                        // A failed load hides the container.
                        binding.flLockAdvert.gone()
                    }
                }
            }
        }
    }

    //↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑开启后展示信息流广告↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑↑
    private var isLoadInfoAd: Boolean = false
    /**
     * Ignored while the ad container is hidden. If asked to show before any ad exists, it starts a
     * load; once a load has already started, it shows the VIP row instead of an empty ad area.
     */
    fun showAdInView(show: Boolean) {
        if (binding.flAdvert.visibility != View.VISIBLE) return
        var isShow = show
        if (show && infoView == null) {
            if (isLoadInfoAd) {
                isShow = false
            }
             addInfoAd()
        }

        binding.tvCountTxt.gone()
        binding.flAdInfo.isVisible = isShow
        binding.ivCloseAd.isVisible = isShow
        binding.LlVip.isVisible = !isShow
    }

    //↓↓↓↓↓↓↓↓↓开启新的剧集轮播函数集合↓↓↓↓↓↓↓↓↓↓↓↓↓
    //infoAd 当前要展示的对象
    private fun startNewInfoAd(infoAd: AdEntity) {
        // An interval of 0 or less turns rotation off.
        if (infoAd.displayNewTimeShow <= 0) return
        // Cancels any pending task of the same kind before replacing it, so only one chain per
        // kind runs.
        CommUtil.removeRunnable(if (infoAd.isInfoTypePlayVideo) runnable else runnableLockAd)
        if (infoAd.isInfoTypePlayVideo) runnable = Runnable {
            addInfoAd()//播放视频广告时换广告
            startNewInfoAd(infoAd)
        } else runnableLockAd = Runnable {
            // The lock-ad task refreshes and reschedules only while the overlay is visible; after
            // that the chain ends.
            if (binding.flLock.visibility == View.VISIBLE) {
                showLockInfoAd(true)//锁定待播广告时，判断解锁是弹窗后换广告
                startNewInfoAd(infoAd)
            }
        }
        // displayNewTimeShow is in seconds.
        CommUtil.runOnUIThread(
            infoAd.displayNewTimeShow * 1000L,
            if (infoAd.isInfoTypePlayVideo) runnable!! else runnableLockAd!!
        )
    }

    /**
     * Cancels both rotations and drops both ad views, so the next showing loads fresh ads.
     */
    fun stopNewInfoAd() {
        CommUtil.removeRunnable(runnable)
        CommUtil.removeRunnable(runnableLockAd)
        infoView = null
        infoLockView = null
        binding.flAdvert.gone()
        binding.flLockAdvert.gone()
    }

    //↑↑↑↑↑↑↑↑↑↑↑↑↑开启新的剧集轮播函数集合↑↑↑↑↑↑↑↑↑↑↑↑↑

    private fun initLockView() {
        // Shows the overlay with every unlock panel hidden; callers then reveal one.
        binding.flLock.visible()//显示解锁层
        binding.flNormalAd.gone()
        binding.llKLock.gone()
        binding.flNormalDouble.gone()
        binding.flAdContinue.gone()
    }

    //当前解锁集数
    private var currentEpisodic: Episode? = null

    /**
     * Key for the LocalInfo flag that records whether the coin panel has been shown.
     */
    private val showKView = "SHOW_K_VIEW"

    //推荐弹窗↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓↓
    fun showRecommend() {
        // Pauses playback and tracks the display. With no compilation loaded the screen closes;
        // otherwise a recommendation dialog opens that an outside touch can't dismiss.
        activity.mVideoView?.pause()
        //内容推荐显示
        CollectClickEvent.ContentRecommendationShow.collect()
        //友盟埋点
        UmengTrackingEvent.ContentRecommendationShow.umClickEvent()
        if (MainManager.currentCompilation == null) {
            activity.finish()
            return
        }
        RecommendDialog(this, activity)
            .apply {
                setCanceledOnTouchOutside(false)
            }.show()
    }

    /**
     * Reveals the playback ad area for eligible users, preloads the reward ads and loads ad config
     * if it isn't ready. It then starts the first feed ad load, so one is usually under way before
     * showAdInView runs.
     */
    init {
        if (!UserConfig.memberInfo.isVIP()
            && AdvertManager.infoAdPlayVideo.advertisementStatus
        ) {
            binding.flAdvert.visible()
        }
        //预加载解锁广告
        DataCollection.checkStateAd {
            if (it) {
                AdMoreManager.lockAdvert(AdvertManager.lockAd, true) {}
                if (AdvertManager.rewardCompilationFreeAd.advertisementStatus
                    && !UserConfig.memberInfo.isVIP()
                ) {
                    AdMoreManager.lockAdvert(AdvertManager.rewardCompilationFreeAd, true) {}
                }
            }
        }
        if (!AdvertManager.adInit) {
            AdvertManager.getAllAdConfig()
        }
        addInfoAd()
    }
}

/**
 * GONE also removes the view from layout, unlike INVISIBLE.
 */
private inline fun View.visible() {
    visibility = View.VISIBLE
}

private inline fun View.gone() {
    visibility = View.GONE
}
