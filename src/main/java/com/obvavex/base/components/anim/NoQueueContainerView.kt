/*
 * Bypasses the queue: each params goes straight to play, and because current stays null,
 * endCallback only removes each finished player.
 */
package com.obvavex.base.components.anim

import android.content.Context

import com.obvavex.base.components.AnimationParams

/**
 * 不排队容器: every animation starts at once, next to those already playing.
 */
class NoQueueContainerView(context: Context) : DefaultContainerView(context) {

    override fun start(params: AnimationParams) {
        if (params.startTimestamp == 0L) params.startTimestamp = System.currentTimeMillis()
        play(params)
    }
}
