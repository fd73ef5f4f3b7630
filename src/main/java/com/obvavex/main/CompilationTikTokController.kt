/*
 * Hooks a compilation screen into the shared player controller so each progress tick can show or
 * hide a banner naming the next compilation.
 */
package com.obvavex.main

import android.view.View
import com.obvavex.main.player.TikTokController

class CompilationTikTokController(private val activity: CompilationActivity) :
    TikTokController(activity) {

    // Shows the "up next" hint during the last 3 seconds of the second-to-last video
    override fun setProgress(duration: Int, position: Int) {
        super.setProgress(duration, position)
        // Clips of 3000 ms or less never show the banner; for example, duration 10000 and position
        // 7500 leave 2500 ms, so it appears. Any failed check hides it again.
        if (duration > 3000 && duration - position <= 3000 && activity.compilationPresenter.nextCompilation != null && activity.mCurPos == activity.listCompilationEntity.size - 2) {
            activity.binding.tvNext.text = "即将为您播放《${activity.compilationPresenter.nextCompilation!!.title}》"
            activity.binding.slNxt.visibility = View.VISIBLE
        } else activity.binding.slNxt.visibility = View.GONE
    }
}
