/*
 * Plays global animations over the current activity by adding per-queue container views to one
 * shared full-screen FrameLayout in the window's decor view. start filters by page names and
 * activity state, then obtains the container for the params' queueNo through getQueueView, which
 * uses the root from getCurrentViewRoot. stopAll takes that root out of the window.
 */
package com.obvavex.base.components

import android.view.ViewGroup
import android.widget.FrameLayout

import com.obvavex.base.R
import com.obvavex.base.components.anim.DefaultContainerView
import com.obvavex.base.components.anim.NoQueueContainerView
import com.obvavex.base.library.Contexts
import com.obvavex.base.util.removeFromParent

object AnimationPlayer {

    /**
     * 全局动画根目录
     */
    private fun getCurrentViewRoot(): FrameLayout? {
        val activity = Contexts.getCurrentActivity() ?: return null
        if (!activity.isRunning()) return null

        var rootView: FrameLayout? = activity.window.decorView.findViewById<FrameLayout?>(R.id.globalAnimRootView)
        // A view with this id but without the expected tag is not reused. Instead, a new root is
        // added over it at the decor view's full size.
        if (null == rootView || rootView.tag != "globalAnimRootView") {
            rootView = FrameLayout(activity)
            rootView.id = R.id.globalAnimRootView
            rootView.tag = "globalAnimRootView"
            (activity.window.decorView as ViewGroup).addView(rootView, ViewGroup.LayoutParams(-1, -1))
        }
        return rootView
    }

    /**
     * 查找相同queue视图
     */
    private fun getQueueView(no: Int): DefaultContainerView? {
        val rootView = getCurrentViewRoot() ?: return null
        // Each queue number gets one container, found by tag within the root. queueNone gets the
        // no-queue variant, and every other number gets the default one.
        var view: DefaultContainerView? = rootView.findViewWithTag<DefaultContainerView>("AnimPlayerView_root_$no")
        if (null == view) {
            view = if (no == AnimationParams.queueNone) {
                NoQueueContainerView(rootView.context)
            } else {
                DefaultContainerView(rootView.context)
            }
            view.tag = "AnimPlayerView_root_$no"
            rootView.addView(view, -1, -1)
        }
        return view
    }

    /**
     * 播放动画
     */
    fun start(params: AnimationParams) {
        val activity = Contexts.getCurrentActivity() ?: return

        // 验证允许播放页面
        params.allowPageNames?.let {
            // Filters compare the activity's fully qualified class name. An empty array is treated
            // like null and imposes no limit.
            if (it.isNotEmpty() && !it.contains(activity.javaClass.name)) return
        }
        // 验证禁止播放页面
        params.disallowPageNames?.let {
            if (it.isNotEmpty() && it.contains(activity.javaClass.name)) return
        }

        if (!activity.isRunning() || !activity.allowGlobalAnim(params)) return

        val queue = getQueueView(params.queueNo)
        queue?.start(params)
    }

    /**
     * 停止所有动画
     */
    fun stopAll() {
        // getCurrentViewRoot creates the root when it is absent, so this can add a root only to
        // remove it. A later call builds a new root if the old one is no longer found in the decor
        // view.
        val rootView = getCurrentViewRoot() ?: return
        if (rootView.isAttachedToWindow) {
            rootView.removeFromParent()
        }
    }

}
