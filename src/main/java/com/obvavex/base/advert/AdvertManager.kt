/*
 * Caches advert configuration for each placement code in a process-wide singleton. getAllAdConfig
 * sends one ServerApi.getAdvert request per cached placement, and each callback overwrites only
 * its own AdEntity field. getColdSplashCode fetches the cold-start placement on demand and hands
 * it straight to a callback without caching it. The Long properties wrap PublicInfo reads and
 * writes under fixed keys, so their values live outside this object and every caller shares them.
 */
package com.obvavex.base.advert

import com.obvavex.base.library.Callback
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.AdEntity
import com.obvavex.base.model.entity.SimpleResult

/**
 * <广告配置缓存>
 */
object AdvertManager {

    //广告位编码
    const val coldSplashType = "SS_Android_open_cold"//冷启动页面弹广告位
    /**
     * Each code here is sent as the first argument of ServerApi.getAdvert. Apart from
     * coldSplashType, every code fills exactly one AdEntity field in getAllAdConfig.
     */
    const val lockType = "SS_Play_Videounlock"//播放视频解锁
    const val infoTypePlayVideo = "SS_Android_info"//播放视频详情信息页
    const val infoTypeOut = "SS_Android_leave_info"//我的页面返回弹出页面信息页
    const val infoTypeLock = "SS_Android_Videounlock_info"//播放视频解锁
    const val hotSplashType = "SS_Android_open_hot"//热启动广告位页面
    const val findDrawType = "SS_Android_draw"//发现页面列表广告位
    const val findInsertType = "SS_Android_Insert_findpage"//非连续剧视频列表播放插屏广告
    const val videoDrawType = "SS_Android_video_draw"//连续剧视频列表播放
    const val homeInsertType = "SS_Android_Insert_homepage"//首页进入插屏广告
    const val bannerType = "SS_Android_banner"//banner
    const val rewardFindFreeAdType = "SS_Android_finddraw_ADfree"//非连续剧视频ad广告免看
    const val rewardCompilationFreeAdType = "SS_Android_videodraw_ADfree"//连续剧视频ad广告免看
    const val compilationPauseInsertType = "SS_Android_Insert_videopause"//连续剧视频暂停后返回插屏广告


    //免广告时间
    //首页进入插屏广告  频率
    var homeInsertAdTime: Long
        get() = PublicInfo.getLong("AdvertManager_homeInsertAdTime", 0L)
        set(value) {
            // Every one of these properties reads with a default of 0L, so a key that was never
            // saved reads as 0. The key strings must stay unchanged, or values saved under the old
            // key are no longer read back.
            PublicInfo.saveLong("AdvertManager_homeInsertAdTime", value)
        }
    //非连续剧视频ad广告免看  免看时间
    var findDrawAdFreeTime: Long
        get() = PublicInfo.getLong("AdvertManager_findDrawAdFreeTime", 0L)
        set(value) {
            PublicInfo.saveLong("AdvertManager_findDrawAdFreeTime", value)
        }
    //连续剧视频ad广告免看  免看时间
    var compilationDrawAdFreeTime: Long
        get() = PublicInfo.getLong("AdvertManager_compilationDrawAdFreeTime", 0L)
        set(value) {
            PublicInfo.saveLong("AdvertManager_compilationDrawAdFreeTime", value)
        }
    //我的页面返回弹出页面信息页  频率
    var logoutInfoAdTime: Long
        get() = PublicInfo.getLong("AdvertManager_logoutInfoAdTime", 0L)
        set(value) {
            PublicInfo.saveLong("AdvertManager_logoutInfoAdTime", value)
        }
    //连续剧视频暂停后返回插屏广告    频率
    var compilationInsertAdTime: Long
        get() = PublicInfo.getLong("AdvertManager_compilationInsertAdTime", 0L)
        set(value) {
            PublicInfo.saveLong("AdvertManager_compilationInsertAdTime", value)
        }


    /**
     * Set to true only when the lockType response arrives, whether or not it carries a body. The
     * other twelve responses never touch it, so true does not mean the rest have loaded.
     */
    var adInit = false

    //广告配置缓存
    //非连续剧视频列表播放
    var findDrawAd = AdEntity()
    //连续剧视频列表播放
    var compilationDrawAd = AdEntity()

    /**
     * Every cached field starts as an empty AdEntity() rather than null, so readers get a non-null
     * object even before or without a successful response.
     */
    var lockAd = AdEntity()
    var bannerAd = AdEntity()
    var findInsertAd = AdEntity()
    var homeInsertAd = AdEntity()
    var hotSplashAd = AdEntity()
    //播放视频详情信息页
    var infoAdPlayVideo = AdEntity()
    //我的页面返回弹出页面信息页
    var infoAdOut = AdEntity()
    //播放视频解锁信息页
    var infoAdLock = AdEntity()
    //非连续剧视频ad广告免看
    var rewardFindFreeAd = AdEntity()
    //连续剧视频ad广告免看
    var rewardCompilationFreeAd = AdEntity()
    //连续剧视频暂停后返回插屏广告
    var compilationPauseInsertAd = AdEntity()

    /**
     * Unlike the other placements, the cold-start config is returned to the caller through
     * callback and never stored in a field.
     */
    fun getColdSplashCode(callback: Callback<AdEntity?>) {
        ServerApi.getAdvert(coldSplashType, object : ResultObserver<SimpleResult<AdEntity>>() {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                // result.body is nullable, and the callback receives it unchanged, so a successful
                // but empty response also arrives as null.
                callback.onResult(result.body)
            }

            // Failure is reported as null too, so callers cannot tell a failed request from an
            // empty body.
            override fun onFail(code: String, e: Throwable) {
                callback.onResult(null)
            }
        })
    }

    /**
     * Fires thirteen independent requests, and each callback writes only its own field, so no
     * response depends on another and their order does not matter. Only onResponse is overridden,
     * so a failed request leaves its field at its previous value.
     */
    fun getAllAdConfig() {
        ServerApi.getAdvert(lockType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                // Runs before the notEmpty check, so adInit turns true even when the lock response
                // is empty.
                adInit = true
                // notEmpty guards the body!! below, and an empty response keeps the earlier value,
                // initially AdEntity().
                if (result.notEmpty) {
                    lockAd = result.body!!
                }
            }
        })

        ServerApi.getAdvert(hotSplashType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    hotSplashAd = result.body!!
                }
            }
        })

        ServerApi.getAdvert(findDrawType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    findDrawAd = result.body!!
                }
            }
        })

        ServerApi.getAdvert(findInsertType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    findInsertAd = result.body!!
                }
            }
        })

        ServerApi.getAdvert(homeInsertType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    homeInsertAd = result.body!!
                }
            }
        })

        ServerApi.getAdvert(bannerType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    bannerAd = result.body!!
                }
            }
        })

        // The response for videoDrawType is stored in compilationDrawAd.
        ServerApi.getAdvert(videoDrawType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    compilationDrawAd = result.body!!
                }
            }
        })


        ServerApi.getAdvert(infoTypePlayVideo, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    infoAdPlayVideo = result.body!!
                }
            }
        })

        ServerApi.getAdvert(infoTypeOut, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    infoAdOut = result.body!!
                }
            }
        })

        ServerApi.getAdvert(infoTypeLock, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    infoAdLock = result.body!!
                }
            }
        })

        ServerApi.getAdvert(rewardFindFreeAdType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    rewardFindFreeAd = result.body!!
                }
            }
        })

        ServerApi.getAdvert(rewardCompilationFreeAdType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    rewardCompilationFreeAd = result.body!!
                }
            }
        })

        // Calling getAllAdConfig again repeats all thirteen requests and replaces fields with the
        // newer bodies, while empty responses leave the cached ones in place.
        ServerApi.getAdvert(compilationPauseInsertType, object : ResultObserver<SimpleResult<AdEntity>>(null, false) {
            override fun onResponse(result: SimpleResult<AdEntity>) {
                if (result.notEmpty) {
                    compilationPauseInsertAd = result.body!!
                }
            }
        })
    }

}
