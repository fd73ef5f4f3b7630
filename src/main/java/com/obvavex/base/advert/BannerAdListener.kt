/*
 * Handles the result of a banner express ad request. A load error, or a null or empty list, sends
 * null to the callback, and a load error is also logged as a request failure to both tracking
 * channels. A loaded list logs a fill event, then hands the first ad to
 * BannerExpressAdInteractionListener and renders it; that listener delivers the view later.
 */
package com.obvavex.base.advert

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class BannerAdListener(private val callback: Callback<View?>, private val adEntity: AdEntity): TTAdNative.NativeExpressAdListener{

    override fun onError(code: Int, message: String?) {
        callback.onResult(null)
        CollectAdEvent.UmenRequestFailure.collect("", adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, code, message?:"", adEntity.advertisementCode)
        UmengTrackingEvent.UmenRequestFailure.umClickEvent(hashMapOf(
            "adAllianceName" to 0,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId,
            "adErrorCode" to code,
            "adErrorMsg" to (message ?: ""),
            "adidentification" to adEntity.advertisementCode))
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
        // Null and empty lists both end here, with nothing logged.
        if (ads.isNullOrEmpty()) {
            callback.onResult(null)
            return
        }
        CollectAdEvent.UmeADPadding.collect("", adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode)
        UmengTrackingEvent.UmeADPadding.umClickEvent(hashMapOf(
            "adAllianceName" to 0,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId))
        // Only ads[0] is used. The listener is attached before render() so that the render outcome
        // and later show and click events reach it.
        ads[0].setExpressInteractionListener(BannerExpressAdInteractionListener(ads, adEntity, callback))
        ads[0].render()
    }
}
