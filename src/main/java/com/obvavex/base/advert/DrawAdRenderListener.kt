/*
 * Finishes the draw-feed flow that DrawAdListener starts: once the SDK has rendered an express ad,
 * the ad's own view goes to the caller's callback, or null on failure. Each later click or
 * impression is reported to AppEventManger, CollectAdEvent and UmengTrackingEvent. The reports are
 * tagged "AD_DRAW_SCREEN" and carry the ecpm and sdkName read from the ad's mediation manager;
 * these are null wherever the manager or its showEcpm is missing.
 */
package com.obvavex.base.advert

import android.view.View
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class DrawAdRenderListener(private val callback: Callback<View?>, private val drawAd: TTDrawFeedAd, private val adEntity: AdEntity) : MediationExpressRenderListener {

    /**
     * The result is drawAd.adView, not the view argument the SDK passes in.
     */
    override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
        callback.onResult(drawAd.adView)
    }

    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        callback.onResult(null)
    }

    override fun onAdClick() {
        // Code 2 is passed for clicks and 3 for impressions in onAdShow. adAllianceName carries
        // sdkName here, while the load-stage events in DrawAdListener send 0.
        AppEventManger.advertEvent(2, drawAd.mediationManager?.showEcpm?.ecpm, "AD_DRAW_SCREEN", drawAd.mediationManager?.showEcpm?.sdkName,adEntity.advertisementCode)
        CollectAdEvent.UmeADClick.collect(drawAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "",adEntity.advertisementCode)
        UmengTrackingEvent.UmeADClick.umClickEvent(hashMapOf("adAllianceName" to drawAd.mediationManager?.showEcpm?.sdkName,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode))
    }

    override fun onAdShow() {
        AppEventManger.advertEvent(3, drawAd.mediationManager?.showEcpm?.ecpm, "AD_DRAW_SCREEN", drawAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementCode)
        CollectAdEvent.UmeADExposure.collect(drawAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "",adEntity.advertisementCode)
        UmengTrackingEvent.UmeADExposure.umClickEvent(hashMapOf("adAllianceName" to drawAd.mediationManager?.showEcpm?.sdkName,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode))
    }
}
