/*
 * Maps one page of lock states onto the compilation's episodes and onto the activity's entities,
 * in the same way as GetAllLockObserver. Several of these observers share one start counter. Each
 * response, empty or not, raises the counter by one. The response that takes it one past end
 * schedules the callback on the UI thread after 100 ms, whatever order the responses arrive in.
 */
package com.obvavex.main.presenter

import com.obvavex.base.library.Callback
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.util.CommUtil
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.module.MainManager
import kotlin.jvm.internal.Ref

class RefreshLockObserver(
    private val start: Ref.IntRef,
    private val end: Int,
    private val page: Int,
    private val presenter: CompilationPresenter,
    private val callback: Callback<Void?>?
) : ResultObserver<PageResult<Episode>>() {
    override fun onResponse(result: PageResult<Episode>) {
        if (result.notEmpty) {
            val list = result.body!!
            val i = page
            val presenter = presenter
            list.forEachIndexed { index, iventory ->
                val episode =
                    MainManager.currentCompilation?.episodicDramas?.getOrNull((i - 1) * 30 + index)
                if (episode != null) {
                    MainManager.currentCompilation?.episodicDramas?.getOrNull((i - 1) * 30 + index)!!
                        .initLockEpisode(iventory)
                }

                val lockEpisode =
                    presenter.activity.listCompilationEntity.filter { it.episode?.id == iventory.id }
                lockEpisode[0].episode?.initLockEpisode(iventory)
            }
        }
        start.element += 1
        // With end 3, the callback fires on the response that raises start from 3 to 4.
        if ((start.element - 1) == end) {
            CommUtil.runOnUIThread(100) {
                callback?.onResult(null)
            }
        }
    }
}
