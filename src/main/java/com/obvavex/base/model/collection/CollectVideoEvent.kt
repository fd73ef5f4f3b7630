/*
 * Reports video-related analytics events by turning a fixed event identifier plus call-site
 * details into a VideoEventModel and handing it to DataCollection.click. Each nested object is a
 * singleton subclass that only supplies its own identifier string, so callers pick an event such
 * as VideoPlayback and call collect or show on it. Both methods share the same path: build the
 * model, then pass it with the constant 3. They differ only in how many fields they fill. No state
 * is kept between calls.
 */
package com.obvavex.base.model.collection

/**
 * The identifier is private and fixed at construction, so each object always reports under the one
 * string given in its declaration. The default empty string applies only if a subclass passes
 * nothing, and none of the objects here do.
 */
sealed class CollectVideoEvent(private val eventId: String = "") {

    /**
     * Fills every model field from the arguments. Omitted ones fall back to videoNumber 0, source
     * 1, type 1 and an empty classification, which match the model's own defaults. For example,
     * collect("A", 12) sends compilationsId 12, videoNumber 0, source 1 and type 1.
     */
    fun collect(videoName: String, compilationsId: Long, videoNumber: Int = 0, source: Int = 1, type: Int = 1, classification: String = "") {
        // The first argument is the same constant 3 in both methods, so every event from this
        // class reaches DataCollection.click with that value.
        DataCollection.click(
            3,
            VideoEventModel(eventId, videoName, compilationsId, videoNumber, classification, source, type)
        )
    }

    /**
     * Lighter variant for exposure-style events that carries only a name and a classification.
     * compilationsId stays 0, videoNumber stays 0, and source and type stay 1, taken from the
     * model defaults.
     */
    fun show(videoName: String="",classification: String = "") {
        // classification must be passed by name here. Passed positionally as the third argument,
        // it would land in the Long compilationsId slot and not compile.
        DataCollection.click(
            3,
            VideoEventModel(eventId,videoName,classification=classification)
        )
    }


    //Ume_VideoExposure
    //视频曝光事件
    object VideoExposure : CollectVideoEvent("Ume_VideoExposure")

    //Ume_VideoPlayback
    //视频播放事件
    object VideoPlayback : CollectVideoEvent("Ume_VideoPlayback")

    //Unlock_display
    //解锁事件
    object UnlockDisplay : CollectVideoEvent("Unlock_display")

    //Unlock_click
    //解锁点击
    object UnlockClick : CollectVideoEvent("Unlock_click")

    //Unlocking_succeeded
    //解锁成功
    object UnlockingSucceeded : CollectVideoEvent("Unlocking_succeeded")

    //discover_collection_show
    //剧场-发现-猜你喜欢
    object DiscoverCollectionShow : CollectVideoEvent("discover_collection_show")

    //discover_collection_click
    //剧场-发现-猜你喜欢点击事件
    object DiscoverCollectionClick : CollectVideoEvent("discover_collection_click")

    //Theater_collection_show
    //剧场-合集-猜你喜欢
    object CollectionShow : CollectVideoEvent("Theater_collection_show")

    //Theater_collection_click
    //剧场-合集-猜你喜欢
    object CollectionClick : CollectVideoEvent("Theater_collection_click")

    //theater_top_show
    //剧场-首页顶部推荐
    object TheaterTopShow : CollectVideoEvent("theater_top_show")

    //theater_top_click
    //剧场-首页顶部推荐
    object TheaterTopClick : CollectVideoEvent("theater_top_click")

    //add_drama_click
    //剧场添加追剧记录
    object AddDramaClick : CollectVideoEvent("add_drama_click")

    //give_like_click
    //给个赞
    object GiveLikeClick : CollectVideoEvent("give_like_click")

    //Viewing_record_click
    //观看记录点击
    object ViewingRecordClick : CollectVideoEvent("Viewing_record_click")

    //My_favorite_show
    //我的追剧
    object MyFavoriteShow : CollectVideoEvent("My_favorite_show")

    //Search_hot_TV_click
    //搜索剧场-热门剧名点击
    object SearchHotTVClick : CollectVideoEvent("Search_hot_TV_click")

    //Search_association_TV_click
    //搜索剧场-association-TV点击
    object SearchAssociationTVClick : CollectVideoEvent("Search_association_TV_click")

    //Result_episode_click
    //搜索剧场-显示结果-剧集点击
    object ResultEpisodeClick : CollectVideoEvent("Result_episode_click")

    //fruitless_Search_hot_TV_click
    //搜索剧场-无结果-热门剧点击
    object FruitlessSearchHotTVClick : CollectVideoEvent("fruitless_Search_hot_TV_click")

    //content_Share_click
    //剧场-分享
    object ContentShareClick : CollectVideoEvent("content_Share_click")

    //Featured_slot_click
    //剧场-精选-合集
    object FeaturedSlotClick : CollectVideoEvent("Featured_slot_click")

    //Play_failure_show
    //播放失败
    object PlayFailureShow : CollectVideoEvent("Play_failure_show")

    //Discover_details_entry_click
    //发现-详情入口点击
    object DiscoverDetailsEntryClick : CollectVideoEvent("Discover_details_entry_click")

    //Play_details_entry_click
    //播放-详情入口
    object PlayDetailsEntryClick : CollectVideoEvent("Play_details_entry_click")

    //synopsis_click
    //剧场内容简介
    object SynopsisClick : CollectVideoEvent("synopsis_click")

    //Collection_details_page_show
    //合集详情页面曝光
    object CollectionDetailsPageShow : CollectVideoEvent("Collection_details_page_show")

    //Chai_Like_click
    //猜你喜欢点击
    object ChaiLikeClick : CollectVideoEvent("Chai_Like_click")

    //Subscribe_to_click
    //订阅
    object SubscribeToClick : CollectVideoEvent("Subscribe_to_click")

    //unsubscribe_click
    //取消订阅
    object UnsubscribeClick : CollectVideoEvent("unsubscribe_click")

    //Recommendation_collection_show
    //发现页剧场-推荐合集
    object RecommendationCollectionShow : CollectVideoEvent("Recommendation_collection_show")

    //Recommendation_collection_click
    //发现页剧场-推荐合集
    object RecommendationCollectionClick : CollectVideoEvent("Recommendation_collection_click")
}
