/*
 * onStart has an empty default, so an implementation need only supply onEnd, as
 * DefaultContainerView's endCallback does.
 */
package com.obvavex.base.components

import com.obvavex.base.components.anim.BasePlayerView

/**
 * Tells the container that started a player when that player begins and when it has stopped.
 */
interface AnimStatusCallback {
    fun onStart(player: BasePlayerView, params: AnimationParams) {}
    fun onEnd(player: BasePlayerView, params: AnimationParams)
}
