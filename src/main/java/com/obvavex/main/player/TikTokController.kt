/*
 * Extends the player library's base controller with two overrides. getLayoutId returns 0, so no
 * layout resource is inflated. showNetWarning returns false, so the base controller's
 * mobile-network warning is skipped.
 */
package com.obvavex.main.player

import android.content.Context
import xyz.doikki.videoplayer.controller.BaseVideoController

/**
 * Controller of the vertical short-video players. It has no layout of its own: the page's
 * TikTokView / FindTikTokView is added as its control component.
 */
open class TikTokController(context: Context) : BaseVideoController(context) {

    override fun getLayoutId(): Int {
        return 0
    }

    // No mobile-network warning on short videos.
    override fun showNetWarning(): Boolean {
        return false
    }
}
