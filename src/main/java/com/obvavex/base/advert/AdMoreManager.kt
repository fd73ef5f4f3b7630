/*
 * Requests splash, interstitial, draw, feed, banner and rewarded ads from TTAdSdk for a given
 * AdEntity, and hands each outcome to a listener object that reports back through a Callback. Each
 * loader first checks for a current activity, SDK initialization and the entity's settings. It
 * then logs an ask event to both CollectAdEvent and UmengTrackingEvent, builds an AdSlot and
 * starts the load. Interstitial and rewarded requests can run in preload mode. The nullable vars
 * here hold such ads, and passing one back as the temp argument shows it and clears the matching
 * var. Home-page interstitials share a cooldown timestamp in AdvertManager.homeInsertAdTime.
 */
package com.obvavex.base.advert

import android.view.View
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectAdEvent
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.AdEntity
import com.obvavex.base.util.CommUtil

object AdMoreManager {

    /**
     * Reports false through the callback when no request can be made; otherwise the callback and
     * the container to render into go to SplashAdLoadListener.
     */
    fun loadSplashAd(frameLayout: FrameLayout, info: AdEntity?, callback: Callback<Boolean?>) {
        if (Contexts.currentActivity == null || !DataCollection.isInitAd() ||info==null ||!info.advertisementStatus) {
            callback.onResult(false)
            return
        }
        
        // The ask event is logged before the request, so it counts attempts even when the load
        // later fails.
        CollectAdEvent.UmeADAsk.collect("", info.advertisementType, info.advertisementName, info.gromoreId, 0,"",info.advertisementCode)
        UmengTrackingEvent.UmeADAsk.umClickEvent(hashMapOf("adAllianceName" to "", "adType" to info.advertisementType, "adName" to info.advertisementName,"adCodeBitsID" to info.gromoreId,"adidentification" to info.advertisementCode))

        //开屏广告参数
        val adSlot = AdSlot.Builder()
            .setCodeId(info.gromoreId)
            .setImageAcceptedSize(
                UIUtils.getScreenWidthInPx(Contexts.context),
                UIUtils.getScreenHeight(Contexts.context) - Contexts.dip2px(134f)
            )
            .build()
        // The splash image area is the full screen width by the screen height minus 134dp, which
        // leaves room below the ad. The SDK gives up on the load after 5000 ms.
        TTAdSdk.getAdManager().createAdNative(Contexts.currentActivity).loadSplashAd(adSlot, SplashAdLoadListener(callback,info,frameLayout), 5000)
    }

    /**
     * Cached full-screen ads for the home and find interstitial slots; both are cleared whenever a
     * passed-in ad is shown.
     */
    var mInterstitialAdLoad:TTFullScreenVideoAd?=null
    var mInterstitialAdFindLoad:TTFullScreenVideoAd?=null

    /**
     * On every guard failure this returns without calling the callback, so on those paths the
     * caller never gets a result.
     */
    fun interstitialAd(isPreload:Boolean=false, info: AdEntity?,mInterstitialAdTemp:TTFullScreenVideoAd?=null, callback: Callback<Boolean?>?=null) {
        // Home-page cooldown: while the current time is before homeInsertAdTime (set in
        // showInterstitialAd), no new home interstitial is requested. A value of 0 means no
        // cooldown has been set yet.
        if(info!=null&&info.isHomeInsertType&&info.displayTimeShow>0&&System.currentTimeMillis() < AdvertManager.homeInsertAdTime&&AdvertManager.homeInsertAdTime!=0L){
            return
        }

        // VIP members never get interstitials from this method.
        if(Contexts.currentActivity==null || UserConfig.memberInfo.isVIP || !DataCollection.isInitAd() ||info==null ||!info.advertisementStatus) return

        // A non-preload call that carries an already loaded ad shows it at once instead of making
        // a request. Both cached vars are then cleared, so the same ad is not shown again.
        if(!isPreload&&mInterstitialAdTemp!=null){
            showInterstitialAd(info,mInterstitialAdTemp,callback)
            mInterstitialAdLoad=null
            mInterstitialAdFindLoad=null
            return
        }

        CollectAdEvent.UmeADAsk.collect("",  info.advertisementType, info.advertisementName, info.gromoreId, 0,"",info.advertisementCode)
        UmengTrackingEvent.UmeADAsk.umClickEvent(hashMapOf("adAllianceName" to 0, "adType" to info.advertisementType, "adName" to info.advertisementName,"adCodeBitsID" to info.gromoreId,"adidentification" to info.advertisementCode))

        // PRELOAD fetches an ad for later display and LOAD fetches one for immediate use;
        // InterstitialAdListener also gets isPreload to tell the two apart.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(info.gromoreId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setAdLoadType(if(!isPreload) TTAdLoadType.LOAD else TTAdLoadType.PRELOAD)
            .build()
        //请求广告，调用效果类广告请求广告加载回调监听
        TTAdSdk.getAdManager().createAdNative(Contexts.currentActivity).loadFullScreenVideoAd(adSlot, InterstitialAdListener(info,isPreload,callback))

    }

    /**
     * The interaction listener is attached before any show, so the ad's events reach the callback.
     */
    internal fun showInterstitialAd(info: AdEntity,mInterstitialAd: TTFullScreenVideoAd, callback: Callback<Boolean?>?=null){
        mInterstitialAd.setFullScreenVideoAdInteractionListener(InterstitialAdInteractionListener(callback,mInterstitialAd,info))
        if(info.isHomeInsertType){
            // Starts the cooldown that interstitialAd checks. displayTimeShow is in seconds, so 30
            // gives now plus 30000 ms. It is set before the page check below, so the cooldown
            // starts even when the ad is then not shown.
            AdvertManager.homeInsertAdTime=System.currentTimeMillis()+info.displayTimeShow*1000
            // If the user is not on tab 0 of the main activity and displayLimit is on, the ad is
            // not shown; without displayLimit it shows on any page.
            if(!info.isHomeInsertType||Constants.currentTab!=0||(Contexts.currentActivity?.pageClassName!="com.obvavex.main.MainActivity")){
                if(info.displayLimit)return
            }
            mInterstitialAd.showFullScreenVideoAd(Contexts.currentActivity)
        }else if(info.isFindInsert){
            // Same page rule for the find interstitial, but for tab 1, and no cooldown is set
            // here.
            if(!info.isFindInsert||Constants.currentTab!=1||(Contexts.currentActivity?.pageClassName!="com.obvavex.main.MainActivity")){
                if(info.displayLimit)return
            }
            mInterstitialAd.showFullScreenVideoAd(Contexts.currentActivity)

        }else{
            // Every other interstitial type shows with no page check.
            mInterstitialAd.showFullScreenVideoAd(Contexts.currentActivity)
        }
    }


    /**
     * Reports null through the callback when no request can be made; otherwise the loaded view
     * comes back through DrawAdListener.
     */
    fun getDrawAd(info: AdEntity?, callback: Callback<View?>) {
        if(Contexts.currentActivity==null || UserConfig.memberInfo.isVIP || !DataCollection.isInitAd() ||info==null ||!info.advertisementStatus) {
            callback.onResult(null)
            return
        }
        CollectAdEvent.UmeADAsk.collect("",  info.advertisementType, info.advertisementName, info.gromoreId, 0,"",info.advertisementCode)
        UmengTrackingEvent.UmeADAsk.umClickEvent(hashMapOf("adAllianceName" to 0, "adType" to info.advertisementType, "adName" to info.advertisementName,"adCodeBitsID" to info.gromoreId,"adidentification" to info.advertisementCode))

        // Image height is the screen height minus a bottom margin. The margin is 87dp for a find
        // draw ad with displayTime above 0, 60dp for a find draw ad otherwise, and 80dp for any
        // other entity.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(info.gromoreId)
            .setImageAcceptedSize(UIUtils.getScreenWidthInPx(Contexts.context),
                UIUtils.getScreenHeight(Contexts.context)-Contexts.dip2px(if(info.isFindDraw) if(info.displayTime>0) 87f else 60f else 80f))
            .setAdCount(1)
            .setIsAutoPlay(true)
            .build()

            //请求广告，调用feed广告异步请求接口，加载到广告后，拿到广告素材自定义渲染
        TTAdSdk.getAdManager().createAdNative(Contexts.currentActivity).loadDrawFeedAd(adSlot, DrawAdListener(callback,info))

    }

    /**
     * Same guard and logging as getDrawAd, but the request goes through loadFeedAd and the result
     * comes back through FeedAdListener.
     */
    fun getFeedAd(info: AdEntity?, callback: Callback<View?>) {
        if(Contexts.currentActivity==null || UserConfig.memberInfo.isVIP || !DataCollection.isInitAd() ||info==null ||!info.advertisementStatus) {
            callback.onResult(null)
            return
        }

        CollectAdEvent.UmeADAsk.collect("",  info.advertisementType, info.advertisementName, info.gromoreId, 0,"",info.advertisementCode)
        UmengTrackingEvent.UmeADAsk.umClickEvent(hashMapOf("adAllianceName" to 0, "adType" to info.advertisementType, "adName" to info.advertisementName,"adCodeBitsID" to info.gromoreId,"adidentification" to info.advertisementCode))

        val mediationAdSlot = MediationAdSlot.Builder()
            .setMuted(true) //CSJ模板广告设置静音
            .build()
        // Same margin rule as getDrawAd, except the default for non-find entities is 42dp.
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(info.gromoreId)
            .setImageAcceptedSize(UIUtils.getScreenWidthInPx(Contexts.context),
                UIUtils.getScreenHeight(Contexts.context)-Contexts.dip2px(if(info.isFindDraw) if(info.displayTime>0) 87f else 60f else 42f))
            .setAdCount(1)
            .setIsAutoPlay(true)
            .setMediationAdSlot(mediationAdSlot)
            .build()


        TTAdSdk.getAdManager().createAdNative(Contexts.currentActivity).loadFeedAd(adSlot, FeedAdListener(callback,info))

    }

    /**
     * Rewarded ads kept for later display, one var per entity kind (find free, compilation and
     * lock). lockAdvert clears the matching var after showing the ad.
     */
    var ttFindRewardVideoAdLoad:TTRewardVideoAd?=null
    var ttCompilationRewardVideoAdLoad:TTRewardVideoAd?=null
    var ttRewardVideoAdLoad:TTRewardVideoAd?=null

    /**
     * Reports null through the callback when no request can be made.
     */
    fun loadBannerAd(info: AdEntity?, callback: Callback<View?>) {
        if(Contexts.currentActivity==null || UserConfig.memberInfo.isVIP || !DataCollection.isInitAd() ||info==null ||!info.advertisementStatus) {
            callback.onResult(null)
            return
        }

        CollectAdEvent.UmeADAsk.collect("",  info.advertisementType, info.advertisementName, info.gromoreId, 0,"",info.advertisementCode)
        UmengTrackingEvent.UmeADAsk.umClickEvent(hashMapOf("adAllianceName" to 0, "adType" to info.advertisementType, "adName" to info.advertisementName,"adCodeBitsID" to info.gromoreId,"adidentification" to info.advertisementCode))


        // banner 使用 TTAdNative.loadBannerExpressAd
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(info.gromoreId)
            .setImageAcceptedSize(
                Contexts.screenWidth - Contexts.dip2px(30f),
                Contexts.dip2px(160f)
            )
            .setAdCount(1)
            .build()

        // The banner slot is the screen width minus 30dp wide and 160dp high; the result comes
        // back through BannerAdListener.
        TTAdSdk.getAdManager().createAdNative(Contexts.currentActivity).loadBannerExpressAd(adSlot, BannerAdListener(callback,info))
    }

    /**
     * Unlike the other loaders, this has no VIP or advertisementStatus check. Every early return
     * here leaves the callback uncalled.
     */
    fun lockAdvert(info: AdEntity,isPreload:Boolean=false,tempRewardVideoAdLoad: TTRewardVideoAd?=null,
                   callback: Callback<Boolean>) {
        // The check runs per advertisementType with a 4000 ms window, so a repeat call inside that
        // window is dropped.
        if(!CommUtil.isClickable(info.advertisementType, 4000L))return  //短时间重复点击拦截

        if(Contexts.currentActivity==null)return

        // Showing a passed-in ad clears one cached var, chosen in this order: isLockType, then
        // isRewardFindFreeAdType, otherwise the compilation var.
        if(!isPreload&&tempRewardVideoAdLoad!=null){
            showLock(callback,tempRewardVideoAdLoad,info)
            if(info.isLockType) ttRewardVideoAdLoad=null
            else if(info.isRewardFindFreeAdType) ttFindRewardVideoAdLoad=null
            else ttCompilationRewardVideoAdLoad=null
            return
        }
        // The ask event is logged before the SDK-initialization check below, so an attempt is
        // recorded even when no request follows.
        CollectAdEvent.UmeADAsk.collect("", info.advertisementType, info.advertisementName, info.gromoreId, 0,"",info.advertisementCode)
        UmengTrackingEvent.UmeADAsk.umClickEvent(hashMapOf("adAllianceName" to 0, "adType" to info.advertisementType, "adName" to info.advertisementName,"adCodeBitsID" to info.gromoreId,"adidentification" to info.advertisementCode))

        //创建广告请求参数AdSlot
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(info.gromoreId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setAdLoadType(if(isPreload) TTAdLoadType.PRELOAD else TTAdLoadType.LOAD)
            .build()
        // Only a user-facing load shows the failure toast; a preload just stops.
        if(!DataCollection.isInitAd()){
            if(!isPreload)Contexts.showToast("广告加载失败，请稍后重试")
            return
        }
        TTAdSdk.getAdManager().createAdNative(Contexts.currentActivity).loadRewardVideoAd(adSlot,LockAdvertRewardListener(isPreload,info,callback))
    }

    /**
     * Attaches AdMoreManagerShowLockListener, with the callback and the entity, before showing the
     * ad on the current activity.
     */
    internal fun showLock(callback: Callback<Boolean>,ttRewardVideoAd: TTRewardVideoAd,info: AdEntity) {
        ttRewardVideoAd.setRewardAdInteractionListener(AdMoreManagerShowLockListener(ttRewardVideoAd,info,callback))
        ttRewardVideoAd.showRewardVideoAd(Contexts.currentActivity)
    }

}
