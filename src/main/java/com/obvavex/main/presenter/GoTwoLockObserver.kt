/*
 * Follows the same success steps as GoLockObserver, except that it leaves the lock overlay alone.
 * It also lowers the presenter's consecutive-unlock count before it refreshes the lock states and
 * calls checkKeepLock.
 */
package com.obvavex.main.presenter

import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.module.MainManager

class GoTwoLockObserver(
        private val episode: Episode,
        private val presenter: CompilationPresenter,
        private val lockSuccessString :String
) : ResultObserver<BaseResult>() {
    override fun onResponse(result: BaseResult) {
        AppEventManger.advertEvent(5)
        // The episode number is sequence + 1, so sequence 4 is reported as episode 5.
        val title = "《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集"
        CollectVideoEvent.UnlockingSucceeded.collect(title, episode.compilationsId, episode.sequence+1)
        UmengTrackingEvent.UnlockingSucceeded.umClickEvent(hashMapOf("videoName" to title,
                "videoID" to episode.compilationsId,"videoNumber" to episode.sequence + 1))

        presenter.activity.stopLoading()

        // The count drops once for each confirmed response, not when the request is sent.
        presenter.continueNumber -= 1 //连续解锁次数减少

        presenter.activity.showToast("剧集解锁成功")

        presenter.refreshLock {
            presenter.checkKeepLock(lockSuccessString)
        }
    }
}
