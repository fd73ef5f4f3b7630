/*
 * Relays a splash ad's lifecycle to the caller as a Boolean: true when the ad is shown and false
 * when it is closed. Show and click also report the ad's ecpm and network name, read from
 * mediationManager and showEcpm, to AppEventManger and to both tracking channels, using the
 * begin-screen tag.
 */
package com.obvavex.base.advert

import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class SplashAdListener(private val callback: Callback<Boolean?>, private val adEntity: AdEntity): CSJSplashAd.SplashAdListener{

    override fun onSplashAdShow(splashAd: CSJSplashAd?){
        // A null ad skips both the callback and the logging, so the caller gets no true for it.
        if (splashAd == null){
            return
        }
        callback.onResult(true)
        AppEventManger.advertEvent(3, splashAd.mediationManager?.showEcpm?.ecpm, "AD_BEGIN_SCREEN", splashAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementCode)
        CollectAdEvent.UmeADExposure.collect(splashAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode)
        UmengTrackingEvent.UmeADExposure.umClickEvent(hashMapOf(
            "adAllianceName" to splashAd.mediationManager?.showEcpm?.sdkName,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId,
            "adidentification" to adEntity.advertisementCode))
    }

    override fun onSplashAdClick(splashAd: CSJSplashAd?) {
        if (splashAd == null){
            return
        }
        // Click passes 2 as the event code and show passes 3, the same codes the banner listener
        // uses.
        AppEventManger.advertEvent(2, splashAd.mediationManager?.showEcpm?.ecpm, "AD_BEGIN_SCREEN", splashAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementCode)
        CollectAdEvent.UmeADClick.collect(splashAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode)
        UmengTrackingEvent.UmeADClick.umClickEvent(hashMapOf(
            "adAllianceName" to splashAd.mediationManager?.showEcpm?.sdkName,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId,
            "adidentification" to adEntity.advertisementCode))
    }

    /**
     * Sent for any closeType and without a null check, so the caller gets false even when splashAd
     * is null.
     */
    override fun onSplashAdClose(splashAd: CSJSplashAd?, closeType: Int) {
        callback.onResult(false)
    }
}
