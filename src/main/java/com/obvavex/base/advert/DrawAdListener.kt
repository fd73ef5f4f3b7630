/*
 * Receives the result of a draw-feed ad request and turns it into a View, or null, delivered
 * through the supplied callback. A failed request or an empty result gives null straight away. A
 * successful load first logs a fill event, then hands each express ad to a DrawAdRenderListener,
 * which delivers its view only once rendering finishes.
 */
package com.obvavex.base.advert

import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class DrawAdListener(private val callback: Callback<View?>, private val adEntity: AdEntity) : TTAdNative.DrawFeedAdListener {

    /**
     * Null is delivered before any failure reporting runs, so the caller gets its result first;
     * adAllianceName is 0 here, as no ad network is attached yet.
     */
    override fun onError(errorCode: Int, errorMsg: String?) {
        callback.onResult(null)
        CollectAdEvent.UmenRequestFailure.collect("", adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, errorCode, errorMsg
                ?: "",adEntity.advertisementCode)
        UmengTrackingEvent.UmenRequestFailure.umClickEvent(hashMapOf("adAllianceName" to 0,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adErrorCode" to errorCode,
                "adErrorMsg" to (errorMsg ?: ""),
                "adidentification" to adEntity.advertisementCode))
    }

    override fun onDrawFeedAdLoad(ads: MutableList<TTDrawFeedAd>?) {
        // A null or empty list is treated like an error but logs no failure or fill event.
        if (ads == null || ads.isEmpty()) {
            callback.onResult(null)
            return
        }
        CollectAdEvent.UmeADPadding.collect("", adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "",adEntity.advertisementCode)
        UmengTrackingEvent.UmeADPadding.umClickEvent(hashMapOf("adAllianceName" to 0,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode))

        // The callback is invoked once per ad. Only an express ad with a mediation manager defers
        // its result to rendering; any other ad gets null at once.
        ads.forEach { ad ->
            ad.mediationManager?.let {
                ad.setCanInterruptVideoPlay(true)
                if (it.isExpress) {
                    ad.setExpressRenderListener(DrawAdRenderListener(callback, ad, adEntity))
                    ad.render()
                } else {
                    callback.onResult(null)
                }
            }?: callback.onResult(null)
        }
    }

}
