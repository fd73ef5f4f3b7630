/*
 * Gives the player a TextureView-based render view. Each createRenderView call builds a new
 * TextureRenderView for the given context, and create() hands out a fresh factory.
 */
package com.obvavex.main.player

import android.content.Context
import xyz.doikki.videoplayer.render.IRenderView
import xyz.doikki.videoplayer.render.RenderViewFactory
import xyz.doikki.videoplayer.render.TextureRenderView

/**
 * Render view factory of the short-video players: a TextureView render view, scaled by the
 * video view's screen scale type (CompilationActivity uses center crop).
 */
class TikTokRenderViewFactory : RenderViewFactory() {

    companion object {
        /**
         * JvmStatic exposes create as a plain static method, so Java callers need not go through
         * Companion.
         */
        @JvmStatic
        fun create(): TikTokRenderViewFactory {
            return TikTokRenderViewFactory()
        }
    }

    override fun createRenderView(context: Context): IRenderView {
        return TextureRenderView(context)
    }
}
