/*
 * Relays the lifecycle of a full-screen video ad to a nullable Boolean callback and to three event
 * recorders. A show reports true to the callback and then records an event through AppEventManger,
 * CollectAdEvent and UmengTrackingEvent. A bar click records the same three kinds of event without
 * touching the callback. Close and skip each report false, so the same ad can give the caller true
 * and later false. Each event reads the sdk name and ecpm from the ad's mediation manager when the
 * event happens, and either value may be null.
 */
package com.obvavex.base.advert

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class InterstitialAdInteractionListener(
    private val callback: Callback<Boolean?>?,
    private val mInterstitialAd: TTFullScreenVideoAd,
    private val adEntity: AdEntity
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    override fun onAdShow() {
        // The callback runs before any recording, so an exception thrown by the callback would
        // stop the three events below from being recorded.
        callback?.onResult(true)

        // The first argument marks this as the show event, while onAdVideoBarClick passes 2. The
        // slot label is the same for every event in this listener.
        AppEventManger.advertEvent(
            3,
            mInterstitialAd.mediationManager?.showEcpm?.ecpm,
            "AD_INNER_SCREEN",
            mInterstitialAd.mediationManager?.showEcpm?.sdkName,
            adEntity.advertisementCode
        )

        // Error code 0 and an empty message fill the error slots, which the failure paths in the
        // other listeners fill with real values.
        CollectAdEvent.UmeADExposure.collect(
            mInterstitialAd.mediationManager?.showEcpm?.sdkName,
            adEntity.advertisementType,
            adEntity.advertisementName,
            adEntity.gromoreId,
            0,
            "",
            adEntity.advertisementCode
        )


        UmengTrackingEvent.UmeADExposure.umClickEvent(
            hashMapOf(
                "adAllianceName" to mInterstitialAd.mediationManager?.showEcpm?.sdkName,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode
            )
        )
    }

    override fun onAdVideoBarClick() {
        AppEventManger.advertEvent(
            2,
            mInterstitialAd.mediationManager?.showEcpm?.ecpm,
            "AD_INNER_SCREEN",
            mInterstitialAd.mediationManager?.showEcpm?.sdkName,
            adEntity.advertisementCode
        )

        CollectAdEvent.UmeADClick.collect(
            mInterstitialAd.mediationManager?.showEcpm?.sdkName,
            adEntity.advertisementType,
            adEntity.advertisementName,
            adEntity.gromoreId,
            0,
            "",
            adEntity.advertisementCode
        )

        UmengTrackingEvent.UmeADClick.umClickEvent(
            hashMapOf(
                "adAllianceName" to mInterstitialAd.mediationManager?.showEcpm?.sdkName,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode
            )
        )
    }

    override fun onAdClose() {
        callback?.onResult(false)
    }

    /**
     * Completion records nothing and leaves the callback alone. The callback only hears about
     * show, close and skip.
     */
    override fun onVideoComplete() {
    }

    override fun onSkippedVideo() {
        // A skip reports false just as a close does. If the SDK also calls onAdClose after a skip,
        // the callback receives false twice.
        callback?.onResult(false)
    }
}
