/*
 * Handles the result of a native feed ad request. For each self-rendered ad, it builds a view
 * through FeedAdUtils and passes it to the callback straight away, with no render step. Failure
 * and fill reporting match DrawAdListener, but the express branch is reversed: express ads yield
 * null here. Each built view is wired to a FeedAdInteractionListener, so later clicks and
 * impressions are reported.
 */
package com.obvavex.base.advert

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity

class FeedAdListener(private val callback: Callback<View?>, private val adEntity: AdEntity) : TTAdNative.FeedAdListener {

    /**
     * The callback gets null before the failure is reported. errorMsg defaults to an empty string
     * for both collectors, and adAllianceName is sent as 0.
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

    override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
        // A null or empty list ends with null and logs no fill event.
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
        // The callback is called once per ad; a missing mediation manager or an express ad yields
        // null for that ad.
        ads.forEach { ad ->
            ad.mediationManager?.let {
                if (it.isExpress) {
                    callback.onResult(null)
                } else {
                    // currentActivity is cast to a nullable Activity, so when it is null, null is
                    // passed on to FeedAdUtils; the fourth argument is always null here.
                    val feedView = FeedAdUtils.getFeedAdFromFeedInfo(adEntity,ad, Contexts.currentActivity as Activity?,
                            null, FeedAdInteractionListener(ad, adEntity))
                    callback.onResult(feedView)
                }
            }?: callback.onResult(null)
        }
    }

}
