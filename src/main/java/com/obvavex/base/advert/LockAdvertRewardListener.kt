/*
 * Handles the load result of a reward video ad in one of two modes chosen by isPreload. In direct
 * mode, a failed load shows a toast and a loaded ad goes straight to AdMoreManager.showLock along
 * with the callback. In preload mode nothing is shown, and the cached ad is stored in one of three
 * AdMoreManager fields. Both modes record failures and successful loads through CollectAdEvent and
 * UmengTrackingEvent. This listener never calls the callback itself; it only passes it on to
 * showLock.
 */
package com.obvavex.base.advert

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class LockAdvertRewardListener(
    private val isPreload:Boolean,
    private val adEntity: AdEntity,
    private val callback: Callback<Boolean>
) : TTAdNative.RewardVideoAdListener {

    //广告监听
    override fun onError(code: Int, message: String?) {
        // Only a direct load shows the toast. A failed preload is recorded without telling the
        // user.
        if (!isPreload) Contexts.showToast("广告加载失败，请稍后重试")
        // A null message is recorded as an empty string, and the alliance name is empty because no
        // ad exists to read an sdk name from.
        CollectAdEvent.UmenRequestFailure.collect(
            "",
            adEntity.advertisementType,
            adEntity.advertisementName,
            adEntity.gromoreId,
            code,
            message ?: "",
            adEntity.advertisementCode
        )
        // Unlike the CollectAdEvent call, this call records the alliance name as the number 0
        // rather than an empty string.
        UmengTrackingEvent.UmenRequestFailure.umClickEvent(
            hashMapOf(
                "adAllianceName" to 0,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adErrorCode" to code,
                "adErrorMsg" to (message ?: ""),
                "adidentification" to adEntity.advertisementCode
            )
        )
    }

    override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
        // A null ad stops here, so nothing is shown and no load event is recorded.
        if (ttRewardVideoAd == null) return;
        // The ad is shown before the load events are recorded. In preload mode it is not shown
        // here but kept in onRewardVideoCached instead.
        if (!isPreload) AdMoreManager.showLock(callback,ttRewardVideoAd,adEntity)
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
                "adAllianceName" to 0,
                "adType" to adEntity.advertisementType,
                "adName" to adEntity.advertisementName,
                "adCodeBitsID" to adEntity.gromoreId,
                "adidentification" to adEntity.advertisementCode
            )
        )
    }

    /**
     * The no-argument overload does nothing. Caching happens only in the overload that receives
     * the ad.
     */
    override fun onRewardVideoCached() {}

    override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd?) {
        // Only preloads store the ad. The checks run in order, so an entity that is both lock type
        // and find-free type goes into ttRewardVideoAdLoad. The stored value replaces any ad
        // already in that field and can be null.
        if(isPreload){
            if (adEntity.isLockType){
                AdMoreManager.ttRewardVideoAdLoad = ttRewardVideoAd
            }else if (adEntity.isRewardFindFreeAdType){
                AdMoreManager.ttFindRewardVideoAdLoad = ttRewardVideoAd
            }else{
                // An entity that is neither lock type nor find-free type falls through to the
                // compilation field.
                AdMoreManager.ttCompilationRewardVideoAdLoad = ttRewardVideoAd
            }
        }
    }

}
