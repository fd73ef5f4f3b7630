/*
 * Listens to one rewarded-video ad and reports its show, click and video-finish to three event
 * channels, then tells the caller through the callback when the viewer may move on. The show,
 * click and finish handlers send the same data: the ecpm and network name from the ad's
 * mediationManager.showEcpm, read with safe calls so they arrive as null when missing, plus the
 * codes and names held in adEntity. The callback only ever receives true, from completion, close
 * and skip, so one ad can deliver it more than once.
 */
package com.obvavex.base.advert

import android.os.Bundle
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.obvavex.base.library.Callback
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

/**
 * Holds the ad being shown, its configuration entry and the caller's callback for the whole life
 * of one playback.
 */
class AdMoreManagerShowLockListener(
  private val ttRewardVideoAd: TTRewardVideoAd, private val adEntity: AdEntity, private val callback: Callback<Boolean>
) :
  TTRewardVideoAd.RewardAdInteractionListener {
  override fun onAdShow() {
    // The show handler passes 3 as the first argument where the click handler passes 2, so that
    // value is what separates the two events in this shared call.
    AppEventManger.advertEvent(
      3,
      ttRewardVideoAd.mediationManager?.showEcpm?.ecpm,
      "AD_JILI_VIDEO",
      ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
      adEntity.advertisementCode
    )
  
    // The fixed 0 and empty string sit in the same argument slots in all three collect calls of
    // this listener.
    CollectAdEvent.UmeADExposure.collect(
      ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
      adEntity.advertisementType,
      adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode,
    )
  
    // Exposure is reported through umClickEvent as well, with the same five map keys that the
    // click and finish handlers use.
    UmengTrackingEvent.UmeADExposure.umClickEvent(
      hashMapOf(
        "adAllianceName" to ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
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
      ttRewardVideoAd.mediationManager?.showEcpm?.ecpm,
      "AD_JILI_VIDEO",
      ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
      adEntity.advertisementCode
    )
  
    CollectAdEvent.UmeADClick.collect(
      ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
      adEntity.advertisementType,
      adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode,
    )

    UmengTrackingEvent.UmeADClick.umClickEvent(
      hashMapOf(
        "adAllianceName" to ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
        "adType" to adEntity.advertisementType,
        "adName" to adEntity.advertisementName,
        "adCodeBitsID" to adEntity.gromoreId,
        "adidentification" to adEntity.advertisementCode
      )
    )
  }
  
  /**
   * Closing the ad always sends true, whether or not the video was watched to the end.
   */
  override fun onAdClose() {
    callback.onResult(true)
  }
  
  override fun onVideoComplete() {
    // The callback fires before the completion events are collected. It runs again on close; each
    // caller acts on the first true only.
    callback.onResult(true)

    CollectAdEvent.UmeADVideoFinished.collect(
      ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
      adEntity.advertisementType,
      adEntity.advertisementName, adEntity.gromoreId, 0, "", adEntity.advertisementCode,
    )

    UmengTrackingEvent.UmeADVideoFinished.umClickEvent(
      hashMapOf(
        "adAllianceName" to ttRewardVideoAd.mediationManager?.showEcpm?.sdkName,
        "adType" to adEntity.advertisementType,
        "adName" to adEntity.advertisementName,
        "adCodeBitsID" to adEntity.gromoreId,
        "adidentification" to adEntity.advertisementCode
      )
    )
  }
  
  /**
   * A playback error sends nothing to the callback and records no event.
   */
  override fun onVideoError() {
  }
  
  override fun onRewardVerify(
    rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, verifyMsg: String?
  ) {
  }
  
  override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
  }
  
  /**
   * A skip is reported to the caller the same way as a completed video, with true.
   */
  override fun onSkippedVideo() {
    callback.onResult(true)
  }
}
