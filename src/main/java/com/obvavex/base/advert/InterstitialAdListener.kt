/*
 * Handles a full-screen video ad request used as an interstitial, in two modes set by isPreload.
 * In display mode the loaded ad is shown at once through AdMoreManager.showInterstitialAd with the
 * caller's callback. In preload mode nothing is shown; instead, the cached ad is stored in an
 * AdMoreManager field chosen by the AdEntity flags, for later use. Both modes log a fill event on
 * load, and errors log a request failure.
 */
package com.obvavex.base.advert

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class InterstitialAdListener(private val adEntity: AdEntity, private val isPreload:Boolean, private val callback: Callback<Boolean?>?) : TTAdNative.FullScreenVideoAdListener {

    override fun onError(code: Int, message: String?) {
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

    override fun onFullScreenVideoAdLoad(videoAd: TTFullScreenVideoAd?) {
        // A null ad ends here, with no callback and no fill event logged.
        if (videoAd == null){
            return
        }
        if (!isPreload) {
            AdMoreManager.showInterstitialAd(adEntity, videoAd, callback)
        }
        CollectAdEvent.UmeADPadding.collect("", adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode)
        UmengTrackingEvent.UmeADPadding.umClickEvent(hashMapOf(
            "adAllianceName" to 0,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId,
            "adidentification" to adEntity.advertisementCode))
    }

    override fun onFullScreenVideoCached(videoAd: TTFullScreenVideoAd?) {
        if (isPreload){
            // isFindInsert is checked first, so an entity with both flags true fills only
            // mInterstitialAdFindLoad. With neither flag set, the ad is not stored.
            when{
                adEntity.isFindInsert -> AdMoreManager.mInterstitialAdFindLoad = videoAd
                adEntity.isHomeInsertType -> AdMoreManager.mInterstitialAdLoad = videoAd
            }
        }
    }

    override fun onFullScreenVideoCached() {}
}
