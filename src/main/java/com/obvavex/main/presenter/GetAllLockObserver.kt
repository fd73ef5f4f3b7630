/*
 * Copies one page of server lock states onto the episodes in MainManager's current compilation and
 * onto the activity's entity list. For page 1 only, it then marks the presenter's lock loading as
 * done and calls the callback on the UI thread after 200 ms.
 */
package com.obvavex.main.presenter

import com.obvavex.base.library.Callback
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.CommUtil
import com.obvavex.main.model.entity.CompilationEntity
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.module.MainManager

//获取所有加锁状态
class GetAllLockObserver (
        private val page :Int,
        private val presenter: CompilationPresenter,
        private val callback: Callback<Void?>?
) : ResultObserver<PageResult<Episode>>() {
    override fun onResponse(result: PageResult<Episode>) {
        if (result.notEmpty){
            val list = result.body!!
            val i = page
            val presenter = presenter
            list.forEachIndexed { index,iventory->
                val episode = MainManager.currentCompilation?.episodicDramas?.getOrNull((i - 1) *30 +index)
                if (episode != null) {
                    MainManager.currentCompilation?.episodicDramas?.getOrNull((i - 1) *30 +index)!!.initLockEpisode(iventory)
                }
                // The entity list is matched by episode id, not by position.
                val lockEpisode = presenter.activity.listCompilationEntity.filter { it.episode?.id==iventory.id }
                lockEpisode[0].episode?.initLockEpisode(iventory)
            }
        }

        // This also runs when the page came back empty, so page 1 still calls the callback.
        if (page==1) {
            CommUtil.runOnUIThread(200) {
                presenter.isLoadLock = true
                callback?.onResult(null)    //完成第一页加锁状态后，处理后续事项
            }
        }
    }
}
