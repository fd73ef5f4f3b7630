/*
 * Handles a successful coin unlock of one episode. It hides the lock overlay, takes the episode's
 * pay number off the user's coin balance and clears the unlock flag on the matching compilation
 * entry. It then restarts playback at the current position and reports the unlock to both
 * trackers.
 */
package com.obvavex.main.presenter

import android.view.View
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectVideoEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.main.CompilationActivity
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.module.MainManager

class BuyKCoinResultObserver(
    private val presenter: CompilationPresenter,
    private val episode: Episode
) : ResultObserver<BaseResult>() {
    override fun onResponse(result: BaseResult) {
        presenter.binding.apply {
            flLock.visibility = View.GONE
        }
        // The balance is reduced here only after the server has answered.
        UserConfig.KNumber -= episode.lockEpisode!!.payNumber
        MainManager.currentCompilation?.episodicDramas!![episode.sequence].needUnLock = false

        presenter.activity.startPlay(presenter.activity.mCurPos)
        // Sequence is zero-based, so sequence 0 is shown and reported as episode 1.
        val title = "《${MainManager.currentCompilation?.title}》第${episode.sequence + 1}集"
        CollectVideoEvent.UnlockingSucceeded.collect(title, episode.compilationsId, episode.sequence+1)
        UmengTrackingEvent.UnlockingSucceeded.umClickEvent(hashMapOf("videoName" to title,
            "videoID" to episode.compilationsId,"videoNumber" to episode.sequence + 1))
    }
}
