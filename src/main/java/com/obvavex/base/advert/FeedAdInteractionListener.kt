/*
 * Reports user interaction with one native feed ad; FeedAdListener attaches it when it builds the
 * ad's view through FeedAdUtils. A click or an impression sends the same fields to AppEventManger,
 * CollectAdEvent and UmengTrackingEvent. They are tagged "AD_INFO_SCREEN" and carry the ecpm and
 * sdkName read from the ad's mediation manager; both stay null when the manager or its showEcpm is
 * absent.
 */
package com.obvavex.base.advert

import android.view.View
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class FeedAdInteractionListener(private val feedAd: TTFeedAd, private val adEntity: AdEntity) : TTNativeAd.AdInteractionListener {

    override fun onAdClicked(view: View?, nativeAd: TTNativeAd?) {
        // Code 2 marks a click; onAdShow sends 3. The CollectAdEvent arguments mirror the Umeng
        // map keys, so both sinks receive matching fields.
        AppEventManger.advertEvent(2, feedAd.mediationManager?.showEcpm?.ecpm, "AD_INFO_SCREEN", feedAd.mediationManager?.showEcpm?.sdkName,adEntity.advertisementCode)
        CollectAdEvent.UmeADClick.collect(feedAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "",adEntity.advertisementCode)
        UmengTrackingEvent.UmeADClick.umClickEvent(hashMapOf("adAllianceName" to feedAd.mediationManager?.showEcpm?.sdkName,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode))
    }

    override fun onAdCreativeClick(view: View?, nativeAd: TTNativeAd?) {

    }

    /**
     * adAllianceName carries sdkName here, whereas the load-stage events in FeedAdListener send 0
     * for it.
     */
    override fun onAdShow(nativeAd: TTNativeAd?) {
        AppEventManger.advertEvent(3, feedAd.mediationManager?.showEcpm?.ecpm, "AD_INFO_SCREEN", feedAd.mediationManager?.showEcpm?.sdkName,adEntity.advertisementCode)
        CollectAdEvent.UmeADExposure.collect(feedAd.mediationManager?.showEcpm?.sdkName, adEntity.advertisementType, adEntity.advertisementName, adEntity.gromoreId, 0, "",adEntity.advertisementCode)
        UmengTrackingEvent.UmeADExposure.umClickEvent(hashMapOf("adAllianceName" to feedAd.mediationManager?.showEcpm?.sdkName,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode))
    }
}
