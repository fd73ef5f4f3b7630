/*
 * Follows one rendered banner ad through render, show and click, always reading ads[0] from the
 * list that BannerAdListener passed in. Render success hands the ad's express view to the
 * callback, and render failure hands it null. Show and click events report the ad's ecpm and
 * network name to AppEventManger and to both tracking channels. These values are read through
 * mediationManager and showEcpm, and if either link is null, null is passed instead.
 */
package com.obvavex.base.advert

import android.view.View
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

/**
 * banner广告交互回调
 */
class BannerExpressAdInteractionListener(
    private val ads: List<TTNativeExpressAd>, private val adEntity: AdEntity, private val callback: Callback<View?>) : TTNativeExpressAd.ExpressAdInteractionListener {

    override fun onAdClicked(view: View?, type: Int) {
        // Passes 2 as the event code with the banner screen tag; onAdShow passes 3 with the same
        // tag.
        AppEventManger.advertEvent(2, ads[0].mediationManager?.showEcpm?.ecpm, "AD_BANNER_SCREEN", ads[0].mediationManager?.showEcpm?.sdkName, adEntity.advertisementCode)
        CollectAdEvent.UmeADClick.collect(ads[0].mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode)
        UmengTrackingEvent.UmeADClick.umClickEvent(hashMapOf(
            "adAllianceName" to ads[0].mediationManager?.showEcpm?.sdkName,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId,
            "adidentification" to adEntity.advertisementCode))
    }

    /**
     * Exposure is recorded here, when the ad is shown, not on render success.
     */
    override fun onAdShow(view: View?, type: Int) {
        AppEventManger.advertEvent(3, ads[0].mediationManager?.showEcpm?.ecpm, "AD_BANNER_SCREEN", ads[0].mediationManager?.showEcpm?.sdkName, adEntity.advertisementCode)
        CollectAdEvent.UmeADExposure.collect(ads[0].mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode)
        UmengTrackingEvent.UmeADExposure.umClickEvent(hashMapOf(
            "adAllianceName" to ads[0].mediationManager?.showEcpm?.sdkName,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId,
            "adidentification" to adEntity.advertisementCode))
    }

    /**
     * Logged as a request failure, the same event BannerAdListener.onError uses, so load errors
     * and render errors share one category.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        callback.onResult(null)
        CollectAdEvent.UmenRequestFailure.collect("", adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, code, msg?:"", adEntity.advertisementCode)
        UmengTrackingEvent.UmenRequestFailure.umClickEvent(hashMapOf(
            "adAllianceName" to 0,
            "adType" to adEntity.advertisementType,
            "adName" to adEntity.advertisementName,
            "adCodeBitsID" to adEntity.gromoreId,
            "adErrorCode" to code,
            "adErrorMsg" to (msg ?: ""),
            "adidentification" to adEntity.advertisementCode))
    }

    /**
     * The view comes from ads[0], not from the view argument, and width and height are not used.
     */
    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        callback.onResult(ads[0].expressAdView)
    }
}
