/*
 * Base callbacks for animation start and end; each default does nothing.
 */
package com.obvavex.base.components

/**
 * 动画状态监听器
 */
abstract class AnimStatusListener {
    open fun onStart(params: AnimationParams) {}
    open fun onEnd(params: AnimationParams) {}
}
