/*
 * Defines a closed set of tracking events as singleton objects, each fixing an eventId and a
 * clickId; collect then reports one occurrence using those two values. An event given only eventId
 * gets an empty clickId. Several events share one eventId and are told apart by clickId alone.
 * KAcquisitionShow, KConsumptionShow and MemberPurchaseHistoryShow all send "Order_record_show",
 * and NewAdUnlockClick and NewFreeUnlockClick both send "new_Foley_popup_click".
 * ReleaseButtonClick and CancelButtonClick work the other way round: they share a clickId and
 * differ by eventId. The ids are private and constant, so collect is the only path out, and calls
 * need no set-up or order.
 */
package com.obvavex.base.model.collection

/**
 * 数据收集点击事件
 * @property clickId 点击事件的id
 * @property eventId 事件的id
 */
sealed class CollectClickEvent(
    private val clickId: String = "",
    private val eventId: String = ""
) {
    /** 冷启动*/
    object ColdInitiate : CollectClickEvent("cold_initiate", "Ume_APPinitiate")

    /** 热启动*/
    object HotInitiate : CollectClickEvent("hot_initiate", "Ume_APPinitiate")

    /** 活跃用户*/
    object ActiveUserTime : CollectClickEvent("Active_user", "Ume_ActiveUser")

    /** 漂浮播放器*/
    object LevitationPlayer : CollectClickEvent("Levitation_player", "Ume_LevitationPlayer")

    /** 登录*/
    object LogIn : CollectClickEvent(eventId = "Ume_Log_in")

    /** 上报*/
    object AttributionReporting : CollectClickEvent(eventId = "Attribution_reporting")

    /** 主页精选*/
    object HomeSelection : CollectClickEvent(eventId = "Home_selection")

    /** 主页追剧*/
    object HomeWatchDrama : CollectClickEvent(eventId = "Home_Watch_drama")

    /** 我的*/
    object HomeMinePage : CollectClickEvent(eventId = "My_page")

    /** 剧场页面展示*/
    object TheaterPage : CollectClickEvent(eventId = "theater_page")

    /** 剧场分类点击*/
    object TheaterClassificationClick : CollectClickEvent(eventId = "theater_classification_click")

    /** 观看记录页面*/
    object ViewRecordShow : CollectClickEvent(eventId = "Viewing_record_show")

    /** 观看记录界面左侧分类点击 */
    object RecordVideoClick : CollectClickEvent(eventId = "record_video_click")

    /** 我的喜欢点击 */
    object MyLikeClick : CollectClickEvent(eventId = "my_like_click")

    /** 暂停播放展示 */
    object PauseVideo : CollectClickEvent(eventId = "Pause_video_play")

    /** 回放点展示 */
    object PlayBack : CollectClickEvent(eventId = "Video_playback")

    /** 会员K币展示*/
    object KCoinShow : CollectClickEvent(eventId = "member_K_show")

    /** K币获取展示*/
    object KAcquisitionShow : CollectClickEvent("Kcoin_acquisition_show", "Order_record_show")

    /** K币消耗展示*/
    object KConsumptionShow : CollectClickEvent("Kcoin_consumption_show", "Order_record_show")

    /** 充值窗口展示*/
    object PayWindowShow : CollectClickEvent(eventId = "pay_window_show")

    /** 充值窗口点击关闭*/
    object PayWindowClose : CollectClickEvent(eventId = "money_popup_closes_click")

    /** 新版弹窗展示*/
    object NewFoleyPopupShow : CollectClickEvent(eventId = "new_Foley_popup_show")

    /** 新版弹窗看广告解锁点击*/
    object NewAdUnlockClick : CollectClickEvent("AD_unlock_click", "new_Foley_popup_click")

    /** 新版弹窗免费解锁点击*/
    object NewFreeUnlockClick : CollectClickEvent("Free_unlock_click", "new_Foley_popup_click")

    /** 会员购买展示*/
    object MembershipPage : CollectClickEvent(eventId = "Purchase_membership_show")

    /** 会员购买记录展示*/
    object MemberPurchaseHistoryShow : CollectClickEvent(
        "Member_purchase_history_show",
        "Order_record_show"
    )

    /** 发现搜索点击*/
    object DiscoverSearchClick : CollectClickEvent(eventId = "discover_search_click")

    /** 剧场搜索点击*/
    object TheaterSearchClick : CollectClickEvent(eventId = "theater_search_click")

    /** 搜索页展示*/
    object SearchPageShow : CollectClickEvent(eventId = "Search_page_show")

    /** 历史搜索项点击*/
    object HistoricalSearchTermsClick :
        CollectClickEvent(eventId = "Historical_search_terms_click")

    /** 搜索联想展示*/
    object SearchAssociationShow : CollectClickEvent(eventId = "Search_association_show")

    /** 结果页展示*/
    object ResultPageShow : CollectClickEvent(eventId = "Result_page_show")

    /** 无结果页展示*/
    object NoResultPageShow : CollectClickEvent(eventId = "No_result_page_show")

    /** 搜索词上报*/
    object SearchTermReporting : CollectClickEvent(eventId = "Search_term_reporting")

    /** 内容分享弹窗展示*/
    object ContentShareWindowShow : CollectClickEvent(eventId = "content_Share_window_show")

    /** 分享渠道点击*/
    object SharingChannelClick : CollectClickEvent(eventId = "Sharing_channel_click")

    /** 领取会员点击*/
    object DrawMemberClick : CollectClickEvent(eventId = "draw_member_click")

    /** 我的观看记录点击*/
    object MyViewingRecordClick : CollectClickEvent(eventId = "My_viewing_record_click")

    /** 推广位展示*/
    object FeaturedSlotShow : CollectClickEvent(eventId = "Featured_slot_show")

    /** 悬浮记录展示*/
    object SuspensionRecordingShow : CollectClickEvent(eventId = "Suspension_recording_show")

    /** 悬浮记录点击*/
    object SuspensionRecordingClick : CollectClickEvent(eventId = "Suspension_recording_click")

    /** 悬浮记录关闭点击*/
    object SuspensionRecordOffClick : CollectClickEvent(eventId = "Suspension_record_off_click")

    /** 切换点击*/
    object ChangeClick : CollectClickEvent(eventId = "change_click")

    /** 订阅入口点击*/
    object SubscriptionEntryClick : CollectClickEvent(eventId = "Subscription_entry_click")

    /** 订阅展示*/
    object SubscribeToShow : CollectClickEvent(eventId = "Subscribe_to_show")

    /** 连更弹窗展示*/
    object ContinuousReleaseShow : CollectClickEvent(eventId = "Continuous_release_show")

    /** 连更弹窗确定点击*/
    object ReleaseButtonClick :
        CollectClickEvent(eventId = "Release_button_click", clickId = "Continuous_release_button_click")

    /** 连更弹窗取消点击*/
    object CancelButtonClick :
        CollectClickEvent(eventId = "Cancel_button_click", clickId = "Continuous_release_button_click")

    /** 支付购买点击*/
    object PaypurchaseClick : CollectClickEvent(eventId = "Paypurchase_click")

    /** 支付提醒展示*/
    object PaymentReminderShow : CollectClickEvent(eventId = "Payment_reminder_show")

    /** 支付提醒点击*/
    object PaymentReminderClick : CollectClickEvent(eventId = "Payment_reminder_click")

    /** 合集弹窗展示*/
    object CollectionListPopupShow : CollectClickEvent(eventId = "Collection_list_popup_show")

    /** 退出挽留展示*/
    object ExitRetentionShow : CollectClickEvent(eventId = "Exit_retention_show")

    /** 领取免广告点击*/
    object DrawAdFreeClick : CollectClickEvent(eventId = "draw_ad_free_click")

    /** 内容推荐展示*/
    object ContentRecommendationShow :
        CollectClickEvent(eventId = "Content_recommendation_show")

    /**
     * Builds a new ClickEventModel on every call from the object's fixed ids and the caller's
     * arguments, then hands it to DataCollection.click. Nothing is stored between calls, so the
     * same object can report any number of times. Every argument defaults to zero or an empty
     * string, so callers pass only the fields that matter for that event. For example,
     * ViewRecordShow.collect(time = 1500L) sends eventId "Viewing_record_show", an empty clickId
     * and time 1500, with type, channel, price and button all 0 and classificationName empty. A
     * caller can't tell an explicit zero or empty value from an omitted one.
     */
    fun collect(
        type: Int = 0,
        time: Long = 0L,
        classificationName: String = "",
        channel: Int = 0,
        price: Int = 0,
        button: Int = 0
    ) {
        // 2: 点击事件类型
        DataCollection.click(
            2,
            ClickEventModel(
                eventId = eventId,
                clickId = clickId,
                time = time,
                type = type,
                classificationName = classificationName,
                channel = channel,
                price = price,
                button = button
            )
        )
    }
}
