/*
 * Receives load and render results for a splash ad and puts the rendered view into the given
 * FrameLayout. A load failure reports false to the callback and records a failure event. A render
 * success records a load event, passes later ad events to SplashAdListener with the same callback
 * and entity, and swaps the splash view into the container. Load success and render failure do
 * nothing, so a render failure never reaches the callback.
 */
package com.obvavex.base.advert

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

//开屏广告加载
class SplashAdLoadListener(
    private val callback: Callback<Boolean?>,
    private val adEntity: AdEntity,
    private val frameLayout: FrameLayout
) :
    TTAdNative.CSJSplashAdListener {
    override fun onSplashLoadSuccess(ad: CSJSplashAd?) {

    }

    override fun onSplashLoadFail(err: CSJAdError?) {
        // False is reported before recording. A missing error is recorded as code -1 with an empty
        // message.
        callback.onResult(false)
        CollectAdEvent.UmenRequestFailure.collect(
            "",
            adEntity.advertisementType,
            adEntity.advertisementName,
            adEntity.gromoreId,
            err?.code ?: -1,
            err?.msg ?: "",
            adEntity.advertisementCode
        )
        UmengTrackingEvent.UmenRequestFailure.umClickEvent(
            hashMapOf(
                "adAllianceName" to "",
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adErrorCode" to (err?.code ?: -1),
                "adErrorMsg" to (err?.msg ?: ""),
                "adidentification" to adEntity.advertisementCode
            )
        )
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        // A null ad returns without recording or displaying anything, and the callback is not
        // called.
        if (ad == null) return

        CollectAdEvent.UmeADPadding.collect(
            "",
            adEntity.advertisementType,
            adEntity.advertisementName,
            adEntity.gromoreId,
            0,
            "",
            adEntity.advertisementCode
        )

        UmengTrackingEvent.UmeADPadding.umClickEvent(
            hashMapOf(
                "adAllianceName" to "",
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode
            )
        )
        // The listener is set before the view is attached, so events from the displayed ad go to
        // SplashAdListener.
        ad.setSplashAdListener(SplashAdListener(callback,adEntity))
        val splashView: View = ad.splashView
        // The view is first detached from any earlier parent, because addView throws
        // IllegalStateException for a view that already has a parent. removeAllViews then clears
        // whatever the container was showing before.
        UIUtils.removeFromParent(splashView)
        frameLayout.removeAllViews()
        frameLayout.addView(splashView)
    }

    /**
     * This method is empty, so after a render failure the caller hears nothing from this listener.
     */
    override fun onSplashRenderFail(ad: CSJSplashAd?, info: CSJAdError?) {

    }

}
