/*
 * Bottom-sheet dialog that shares a compilation to WeChat as a web page. show() opens the sheet,
 * then records the window-show event in both tracking systems. It builds the share URL, title and
 * text, and wires the close, Moments and friend buttons. Each share button schedules a dismiss and
 * logs the channel. It then loads the cover image through the activity's Glide requests and calls
 * WxProvider.shareWebpage only once the bitmap is ready.
 */
package com.obvavex.base.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.daohen.social.wx.library.WxProvider
import com.obvavex.base.app.AppProxy
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.databinding.DialogShareBinding
import com.obvavex.base.dialog.BaseBottomSheetDialog
import com.obvavex.base.model.Constants
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.util.CommUtil

class ShareDialog(val activity: BaseActivity) : BaseBottomSheetDialog(activity) {
    /**
     * Assigned only in getBindingView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogShareBinding

    override fun initView(view: View) {

    }

    override fun getBindingView(context: Context): View {
        binding = DialogShareBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * Listeners are set after super.show(), and every call replaces the previous ones. The new
     * listeners capture this call's url, title and text.
     */
    fun show(title: String, describe: String?, imageUrl: String, compilationsId: Long) {
        super.show()
        // Source is 1 when the activity manager holds exactly one activity and 2 for any other
        // count, zero included. The same value goes to both trackers here and in the click
        // handlers.
        CollectClickEvent.ContentShareWindowShow.collect( if (AppProxy.activityManager.all.size==1) 1 else 2)
        UmengTrackingEvent.ContentShareWindowShow.umClickEvent(mutableMapOf("source" to if (AppProxy.activityManager.all.size==1) 1 else 2))
        // Values are interpolated without URL encoding. For example, id 42 gives
        // "<host>/share?compilationsId=42&clientId=<clientId>".
        val url = "${Constants.getWebHost()}/share?compilationsId=${compilationsId}&clientId=${Constants.clientId}"
        val shareTitle = "快来和我一起看《$title》,内容太精彩了"
        // A null or blank description falls back to the fixed promotional text.
        val shareContent = if (describe.isNullOrBlank()) "刷刷短剧，热门短剧免费看" else "$describe"
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvWeiXinCircle.setOnClickListener {
            // The dismiss runs 500 ms later on the UI thread; the image load below starts right
            // away.
            CommUtil.runOnUIThread(500){
                dismiss()
            }
            CollectClickEvent.SharingChannelClick.collect(if (AppProxy.activityManager.all.size==1) 1 else 2, channel = 2)//分享渠道，1-分享好友，2-分享朋友圈
            UmengTrackingEvent.SharingChannelClick.umClickEvent(mutableMapOf("source" to if (AppProxy.activityManager.all.size==1) 1 else 2,"channel" to 2))
            // If glideRequests is null, the safe-call chain stops and nothing is shared. The image
            // is scaled to 100x100 and skips the disk cache.
            this.activity.glideRequests?.asBitmap()?.override(100, 100)?.diskCacheStrategy(DiskCacheStrategy.NONE)?.load(imageUrl)
                ?.into(object : CustomTarget<Bitmap>() {
                    // Sharing happens only here. A failed load does not reach this callback, so no
                    // share is sent.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val wxsp = WxProvider.get()
                        wxsp.shareWebpage(
                            url,
                            shareTitle,
                            shareContent,
                            resource,
                            true
                        )
                    }

                    // Empty because the bitmap is not kept after it is handed to shareWebpage.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        }
        binding.tvWeiXinPeople.setOnClickListener {
            CommUtil.runOnUIThread(500){
                dismiss()
            }
            CollectClickEvent.SharingChannelClick.collect(if (AppProxy.activityManager.all.size==1) 1 else 2, channel = 1)//分享渠道，1-分享好友，2-分享朋友圈
            UmengTrackingEvent.SharingChannelClick.umClickEvent(mutableMapOf("source" to if (AppProxy.activityManager.all.size==1) 1 else 2,"channel" to 1))
            this.activity.glideRequests?.asBitmap()?.override(100, 100)?.diskCacheStrategy(DiskCacheStrategy.NONE)?.load(imageUrl)
                ?.into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val wxsp = WxProvider.get()
                        // false is paired with the friend button, which is tracked as channel 1.
                        wxsp.shareWebpage(url, shareTitle, shareContent, resource, false)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                })
        }
    }

}
