/*
 * Base class for views that play one AnimationParams: start stores the params and container
 * callback and tells both listeners; stopSelf tells them of the end at most once per start.
 */
package com.obvavex.base.components.anim

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.obvavex.base.components.AnimStatusCallback
import com.obvavex.base.components.AnimationParams

/**
 * 全局动画播放视图: a player plays one [AnimationParams] and calls [stopSelf] when it is done;
 * the params' listener and the container's callback hear of the start and the end.
 */
open class BasePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var stopped = false
        private set

    protected var params: AnimationParams? = null
    private var statusCallback: AnimStatusCallback? = null

    init {
        // Subclasses draw in onDraw.
        setWillNotDraw(false)
    }

    open fun start(params: AnimationParams, statusCallback: AnimStatusCallback?) {
        this.params = params
        this.statusCallback = statusCallback
        stopped = false
        // A params that already has a timestamp, such as one stamped by a container on arrival,
        // keeps it, so waiting time counts toward its timeout.
        if (params.startTimestamp == 0L) params.startTimestamp = System.currentTimeMillis()
        params.listener?.onStart(params)
        statusCallback?.onStart(this, params)
    }

    open fun stopSelf() {
        if (stopped) return
        stopped = true
        val p = params ?: return
        p.listener?.onEnd(p)
        statusCallback?.onEnd(this, p)
        // Cleared so the ended player keeps no reference to its container.
        statusCallback = null
    }
}
