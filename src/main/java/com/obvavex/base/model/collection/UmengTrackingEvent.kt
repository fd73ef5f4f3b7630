/*
 * Gives each analytics event a fixed identifier by making it a singleton object under one sealed
 * base class, and sends any of them to the Umeng analytics SDK through a single shared method. A
 * caller picks an object such as LogIn or BannerClick and calls umClickEvent on it, optionally
 * with a map of attributes. The base class holds only the identifier, and the method passes that
 * identifier, the caller's map or a one-entry fallback map, and the context from
 * Contexts.getContext() to MobclickAgent.onEventObject. No other state is kept between calls.
 */
package com.obvavex.base.model.collection

import com.obvavex.base.library.Contexts
import com.umeng.analytics.MobclickAgent

/**
 * Being sealed, the class can only be subclassed in its own module and package, so the set of
 * event kinds is closed; here they are the objects below, each created once and shared. The
 * identifier is private, so outside code can neither read nor change it and can only report it
 * through umClickEvent. The default argument applies only when a subclass passes no identifier,
 * and every object below passes its own string literal.
 */
sealed class UmengTrackingEvent (private val eventId: String = ""){

    /**
     * The out projection on the value type lets callers pass maps with narrower value types, for
     * example a MutableMap<String, String> or a MutableMap<String, Int>, without copying them, and
     * it also stops this method from putting entries into the caller's map. The default is a new
     * empty HashMap built on each call, so calling umClickEvent() with no argument takes the empty
     * branch below, exactly like passing null.
     */
    fun umClickEvent(map: MutableMap<String, out Any?>? = HashMap<String, Any?>()) {
        // isNullOrEmpty treats a null map and a map with zero entries alike. Example:
        // umClickEvent(), umClickEvent(null) and umClickEvent(mutableMapOf()) all take the first
        // branch, while umClickEvent(mutableMapOf("id" to 5)) takes the second and reports the
        // single attribute id with value 5.
        if (map.isNullOrEmpty()) {
            // When the caller supplies no attributes, the event is still sent with exactly one
            // attribute, key click with value click, so every report carries at least one key and
            // value pair. This fixed map is built fresh on each call, and it is used for every
            // event object alike, including the ones named for shows or page views rather than
            // clicks.
            MobclickAgent.onEventObject(Contexts.getContext(), eventId, hashMapOf<String, Any>("click" to "click"))
        } else {
            // The caller's map is handed over as it is, with no added click entry and no check of
            // its keys or values, so the reported attributes are exactly the entries the caller
            // put in, under this object's identifier.
            MobclickAgent.onEventObject(Contexts.getContext(), eventId, map)
        }
    }

    //注册登录事件
    object LogIn: UmengTrackingEvent("Ume_Log_in")

    //冷启动激活(数据采集)
    object ColdInitiate: UmengTrackingEvent("cold_initiate")

    //归因上报
    object AttributionReporting: UmengTrackingEvent("Attribution_reporting")

    //ADClick点击
    object UmeADClick: UmengTrackingEvent("Ume_ADClick")

    //ADExposure曝光
    object UmeADExposure: UmengTrackingEvent("Ume_ADExposure")

    //热启动激活(数据采集)
    object HotInitiate: UmengTrackingEvent("hot_initiate")

    //活跃用户时长(数据采集)
    object ActiveUserTime: UmengTrackingEvent("Active_user")

    //ADAsk发起
    object UmeADAsk: UmengTrackingEvent("Ume_ADAsk")

    //Request请求失败
    object UmenRequestFailure: UmengTrackingEvent("Umen_Request_failure")

    //ADPadding填充
    object UmeADPadding: UmengTrackingEvent("Ume_ADPadding")

    //UmeFillFailure填充失败
    object UmeFillFailure: UmengTrackingEvent("UmeFillFailure")

    //ADvideo_finished播放完成
    object UmeADVideoFinished: UmengTrackingEvent("Ume_ADvideo_finished")

    //VideoExposure曝光
    object VideoExposure: UmengTrackingEvent("Ume_VideoExposure")

    //VideoPlayback播放
    object VideoPlayback: UmengTrackingEvent("Ume_VideoPlayback")

    //解锁弹窗展示
    object UnlockDisplay: UmengTrackingEvent("Unlock_display")

    //解锁点击
    object UnlockClick: UmengTrackingEvent("Unlock_click")

    //解锁成功
    object UnlockingSucceeded: UmengTrackingEvent("Unlocking_succeeded")

    //大家都在追+想看展示
    object CollectionShow: UmengTrackingEvent("Theater_collection_show")

    //大家都在追+想看点击
    object CollectionClick: UmengTrackingEvent("Theater_collection_click")

    //发现页精选集合展示
    object DiscoverCollectionShow: UmengTrackingEvent("discover_collection_show")

    //发现页精选集合点击
    object DiscoverCollectionClick: UmengTrackingEvent("discover_collection_click")

    //Banner展示
    object BannerShow: UmengTrackingEvent("banner_show")

    //Banner点击
    object BannerClick: UmengTrackingEvent("banner_click")

    //漂浮窗
    object LevitationPlayer: UmengTrackingEvent("Levitation_player")

    //追剧页点击喜欢
    object MyLikeClick: UmengTrackingEvent("my_like_click")

    //追剧页追剧展示
    object MyFavoriteShow: UmengTrackingEvent("My_favorite_show")

    //追剧页录制视频点击
    object RecordVideoClick: UmengTrackingEvent("record_video_click")

    //追剧页观看记录（设置页入口）
    object ViewRecordShow: UmengTrackingEvent("Viewing_record_show")

    //追剧页观看记录入口点击
    object ViewingRecordClick: UmengTrackingEvent("Viewing_record_click")

    //追剧页推荐位点击给予喜欢
    object GiveLikeClick: UmengTrackingEvent("give_like_click")

    //追剧页推荐位点击添加追剧
    object AddDramaClick: UmengTrackingEvent("add_drama_click")

    //追剧页顶部栏区域展示
    object TheaterTopShow: UmengTrackingEvent("theater_top_show")

    //追剧页顶部栏区域点击
    object TheaterTopClick: UmengTrackingEvent("theater_top_click")

    //追剧页推荐分类点击
    object TheaterClassificationClick: UmengTrackingEvent("theater_classification_click")

    //追剧页浏览
    object TheaterPage: UmengTrackingEvent("theater_page")

    //我的页浏览
    object HomeMinePage: UmengTrackingEvent("My_page")

    //首页追剧精选
    object HomeWatchDrama: UmengTrackingEvent("Home_Watch_drama")

    //首页剧集推荐
    object HomeSelection: UmengTrackingEvent("Home_selection")

    //暂停弹窗展示
    object PauseVideo: UmengTrackingEvent("Pause_video_play")

    //暂回播放
    object PlayBack: UmengTrackingEvent("Video_playback")

    //会员K币展示
    object KCoinShow: UmengTrackingEvent("member_K_show")

    //K币获取浏览
    object KAcquisitionShow: UmengTrackingEvent("Kcoin_acquisition_show")

    //K币消耗浏览
    object KConsumptionShow: UmengTrackingEvent("Kcoin_consumption_show")

    //支付弹窗展示
    object PayWindowShow: UmengTrackingEvent("pay_window_show")

    //支付关闭
    object PayWindowClose: UmengTrackingEvent("money_popup_closes_click")

    //福利弹窗展示
    object NewFoleyPopupShow: UmengTrackingEvent("new_Foley_popup_show")

    //点击展示全集/观看广告解锁
    object NewAdUnlockClick: UmengTrackingEvent("AD_unlock_click")

    //免费解锁点击
    object NewFreeUnlockClick: UmengTrackingEvent("Free_unlock_click")

    //会员页浏览
    object MembershipPage: UmengTrackingEvent("Purchase_membership_show")

    //会员购买记录页面
    object MemberPurchaseHistoryShow: UmengTrackingEvent("Member_purchase_history_show")

    //发现页搜索点击
    object DiscoverSearchClick: UmengTrackingEvent("discover_search_click")

    //追剧页搜索点击
    object TheaterSearchClick: UmengTrackingEvent("theater_search_click")

    //搜索页展示
    object SearchPageShow: UmengTrackingEvent("Search_page_show")

    //历史搜索词点击
    object HistoricalSearchTermsClick: UmengTrackingEvent("Historical_search_terms_click")

    //搜索联想展示
    object SearchAssociationShow: UmengTrackingEvent("Search_association_show")

    //结果页展示
    object ResultPageShow: UmengTrackingEvent("Result_page_show")

    //无结果页展示
    object NoResultPageShow: UmengTrackingEvent("No_result_page_show")

    //搜索词上报
    object SearchTermReporting: UmengTrackingEvent("Search_term_reporting")

    //搜索页热搜剧名称点击
    object SearchHotTVClick: UmengTrackingEvent("Search_hot_TV_click")

    //搜索页热联想剧名称点击
    object SearchAssociationTVClick: UmengTrackingEvent("Search_association_TV_click")

    //结果页点击剧集
    object ResultEpisodeClick: UmengTrackingEvent("Result_episode_click")

    //无结果页热播剧名称点击
    object FruitlessSearchHotTVClick: UmengTrackingEvent("fruitless_Search_hot_TV_click")

    //内容分享点击
    object ContentShareClick: UmengTrackingEvent("content_Share_click")

    //内容分享浮层展示
    object ContentShareWindowShow: UmengTrackingEvent("content_Share_window_show")

    //中转页面分享渠道点击
    object SharingChannelClick: UmengTrackingEvent("Sharing_channel_click")

    //设置抽卡给会员入口
    object DrawMemberClick: UmengTrackingEvent("draw_member_click")

    //设置我的观看记录入口点击
    object MyViewingRecordClick: UmengTrackingEvent("My_viewing_record_click")

    //盛装分享卡片（我的观看记录）展示
    object FeaturedSlotShow: UmengTrackingEvent("Featured_slot_show")

    //盛装分享卡片(我的观看记录)分享点击
    object FeaturedSlotClick: UmengTrackingEvent("Featured_slot_click")

    //悬浮录制展示
    object SuspensionRecordingShow: UmengTrackingEvent("Suspension_recording_show")

    //悬浮图标点击
    object SuspensionRecordingClick: UmengTrackingEvent("Suspension_recording_click")

    //关闭悬浮
    object SuspensionRecordOffClick: UmengTrackingEvent("Suspension_record_off_click")

    //播放失败浏览
    object PlayFailureShow: UmengTrackingEvent("Play_failure_show")

    //播放失败点击
    object ChangeClick: UmengTrackingEvent("change_click")

    //查看订阅
    object SubscriptionEntryClick: UmengTrackingEvent("Subscription_entry_click")

    //订阅制
    object SubscribeToShow: UmengTrackingEvent("Subscribe_to_show")

    //连续发布制
    object ContinuousReleaseShow: UmengTrackingEvent("Continuous_release_show")

    //发布
    object ReleaseButtonClick: UmengTrackingEvent("Release_button_click")

    //取消
    object CancelButtonClick: UmengTrackingEvent("Cancel_button_click")

    //精选合集详情入口
    object DiscoverDetailsEntryClick: UmengTrackingEvent("Discover_details_entry_click")

    //播放页详情入口
    object PlayDetailsEntryClick: UmengTrackingEvent("Play_details_entry_click")

    //简介展开点击
    object SynopsisClick: UmengTrackingEvent("synopsis_click")

    //精选合集详情页浏览
    object CollectionDetailsPageShow: UmengTrackingEvent("Collection_details_page_show")

    //拆查查看喜欢
    object ChaiLikeClick: UmengTrackingEvent("Chai_Like_click")

    //一键订阅
    object SubscribeToClick: UmengTrackingEvent("Subscribe_to_click")

    //取消订阅
    object UnsubscribeClick: UmengTrackingEvent("unsubscribe_click")

    //立即购买
    object PaypurchaseClick: UmengTrackingEvent("Paypurchase_click")

    //到期提醒展示
    object PaymentReminderShow: UmengTrackingEvent("Payment_reminder_show")

    //到期提醒点击
    object PaymentReminderClick: UmengTrackingEvent("Payment_reminder_click")

    //片单列表弹窗展示
    object CollectionListPopupShow: UmengTrackingEvent("Collection_list_popup_show")

    //退出留存
    object ExitRetentionShow: UmengTrackingEvent("Exit_retention_show")

    //会员免广
    object DrawAdFreeClick: UmengTrackingEvent("draw_ad_free_click")

    //内容推荐展示
    object ContentRecommendationShow: UmengTrackingEvent("Content_recommendation_show")

    //内容合集展示
    object RecommendationCollectionShow: UmengTrackingEvent("Recommendation_collection_show")

    //内容合集点击
    object RecommendationCollectionClick: UmengTrackingEvent("Recommendation_collection_click")
}
