/*
 * Handles a successful unlock of one episode. It fires advert event 5, reports the unlock to both
 * trackers, stops the loading indicator, shows a success toast and hides the lock overlay. It then
 * reloads the lock states, and only once that reload is done does it pass the stored message to
 * checkKeepLock.
 */
package com.obvavex.main.presenter

import android.view.View
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.module.MainManager

class GoLockObserver(
    private val episode: Episode,
    private val presenter: CompilationPresenter,
    private val lockSuccessString: String
) : ResultObserver<BaseResult>() {
    override fun onResponse(result: BaseResult) {
        AppEventManger.advertEvent(5)
        val title = "《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集"
        CollectVideoEvent.UnlockingSucceeded.collect(
            title,
            episode.compilationsId,
            episode.sequence + 1
        )
        UmengTrackingEvent.UnlockingSucceeded.umClickEvent(
            hashMapOf(
                "videoName" to title,
                "videoID" to episode.compilationsId,
                "videoNumber" to episode.sequence + 1
            )
        )
        presenter.activity.stopLoading()
        presenter.activity.showToast("剧集解锁成功")
        presenter.binding.apply {
            flLock.visibility = View.GONE
        }

        // checkKeepLock runs inside the refresh callback, so it sees the updated lock states and
        // not the old ones.
        presenter.refreshLock {
            presenter.checkKeepLock(lockSuccessString)
        }
    }
}
