/*
 * Keeps a queue and at most one playing player in current; start enqueues and playNext pulls
 * params off the head until one yields a player. When that player ends, endCallback removes it
 * and, if it is still current, clears current and plays the next.
 */
package com.obvavex.base.components.anim

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import com.obvavex.base.components.AnimStatusCallback
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.module.ModuleRouter

/**
 * 动画队列容器: plays the animations of one queue one after another. The player for each
 * params comes from the modules ([ModuleRouter.handleGlobalAnimation]).
 * - queueFloat: params that arrive while another plays are dropped, not queued;
 * - orderFirst / orderSingleTop go to the head of the queue;
 * - params that waited longer than [AnimationParams.isTimeout] allows are skipped.
 */
open class DefaultContainerView(context: Context) : FrameLayout(context) {

    private val queue = ArrayList<AnimationParams>()
    private var current: BasePlayerView? = null
    /**
     * Main-looper handler, so end handling runs on the UI thread after the player's own end
     * callbacks have returned.
     */
    private val handler = Handler(Looper.getMainLooper())

    protected val endCallback = object : AnimStatusCallback {
        override fun onEnd(player: BasePlayerView, params: AnimationParams) {
            handler.post {
                removeView(player)
                if (current === player) {
                    current = null
                    playNext()
                }
            }
        }
    }

    open fun start(params: AnimationParams) {
        if (params.startTimestamp == 0L) params.startTimestamp = System.currentTimeMillis()
        // Dropped only when something is already playing; a queueFloat arriving at an idle
        // container is still queued and played.
        if (current != null && params.queueNo == AnimationParams.queueFloat) return
        if (params.order == AnimationParams.orderFirst || params.order == AnimationParams.orderSingleTop) {
            queue.add(0, params)
        } else {
            queue.add(params)
        }
        playNext()
    }

    private fun playNext() {
        while (current == null && queue.isNotEmpty()) {
            val next = queue.removeAt(0)
            // Expired params and params no module plays are discarded and the loop tries the next,
            // so one bad entry doesn't stall the queue.
            if (next.isTimeout()) continue
            val player = play(next) ?: continue
            current = player
        }
    }

    /**
     * Adds the module's player for params to this container and starts it; null when no module
     * plays it.
     */
    protected fun play(params: AnimationParams): BasePlayerView? {
        val player = ModuleRouter.handleGlobalAnimation(this, params) ?: return null
        // A player that already has a parent isn't added again, since addView throws for a view
        // that has one.
        if (player.parent == null) {
            addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        player.start(params, endCallback)
        return player
    }
}
