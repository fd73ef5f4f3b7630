/*
 * Wraps the main module's backend endpoints. Each method builds a request path and a parameter
 * map, then hands them to one of the inherited BaseApi helpers (doGet, doDelete, postWithForm or
 * putWithFrom). Results come back only through the caller's ResultObserver, which is typed to the
 * expected wrapper: BaseResult, SimpleResult or PageResult. Methods with no observer parameter
 * (history recording, push binding, follow-up) pass a new DefaultResultObserver, so their callers
 * receive nothing back. The object keeps no mutable state of its own; its only fields are two
 * fixed configuration addresses.
 */
package com.obvavex.main.model

import com.obvavex.base.library.Contexts
import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.Constants
import com.obvavex.base.model.DefaultResultObserver
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.KeyProvider
import com.obvavex.main.model.entity.Banner
import com.obvavex.main.model.entity.Compilation
import com.obvavex.main.model.entity.CompilationClassify
import com.obvavex.main.model.entity.ContinueConfigEntity
import com.obvavex.main.model.entity.Episode
import com.obvavex.main.model.entity.ExchangeVIpEntity
import com.obvavex.main.model.entity.GetVipOrKCoinConfigEntity
import com.obvavex.main.model.entity.GroupTotalEntity
import com.obvavex.main.model.entity.RecommendEntity
import com.obvavex.main.model.entity.RewardEntity
import com.obvavex.main.model.entity.TheaterEntity
import com.obvavex.main.model.entity.Video

/**
 * Declared as an object, so every caller shares one instance and its inherited BaseApi helpers.
 */
object MainApi : BaseApi() {

    //获取历史播放记录
    fun getHistory(pageNum: Int, observer: ResultObserver<PageResult<Compilation>>) {
        // pageNum is converted to a string here, so page 2 is sent as "2".
        doGet("/cdp/user_history/compilations", mapOf("pageNum" to pageNum.toString()), observer)
    }

    //获取历史喜欢记录
    fun getLikeHistory(
        pageNum: Int,
        startTime: Long,
        endTime: Long,
        observer: ResultObserver<PageResult<Video>>
    ) {
        // pageNum goes as a string, but startTime and endTime are put into the map as Long values
        // unchanged.
        doGet(
            "/cdp/user_favorite/list",
            mapOf(
                "pageNum" to pageNum.toString(),
                "startTime" to startTime,
                "endTime" to endTime
            ),
            observer
        )
    }

    //获取订阅记录
    fun getSubscribeHistory(pageNum: Int, observer: ResultObserver<PageResult<Compilation>>) {
        doGet("/cdp/user_subscribe/compilations", mapOf("pageNum" to pageNum.toString()), observer)
    }

    //取消订阅剧集
    fun unSubscribe(compilationsId: Long, observer: ResultObserver<BaseResult>) {
        // Pairs with goSubscribe: the same compilation id under the key "id", sent as a DELETE
        // instead of a form POST.
        doDelete(
            "/cdp/compilations/unsubscribe",
            mapOf("id" to compilationsId),
            observer
        )
    }

    //订阅剧集
    fun goSubscribe(compilationsId: Long, observer: ResultObserver<BaseResult>) {
        // The path here has no leading slash, unlike unSubscribe's path.
        postWithForm(
            "cdp/compilations/subscribe",
            mapOf("id" to compilationsId),
            observer
        )
    }

    //取消预约
    fun unReservation(compilationsId: Long, observer: ResultObserver<BaseResult>) {
        // Mirrors the subscribe pair, but on the reminder endpoints used for reservations.
        doDelete(
            "/cdp/compilations/unsubscribe_remind",
            mapOf("id" to compilationsId),
            observer
        )
    }

    //预约剧集
    fun goReservation(compilationsId: Long, observer: ResultObserver<BaseResult>) {
        postWithForm(
            "cdp/compilations/subscribe_remind",
            mapOf("id" to compilationsId),
            observer
        )
    }

    //获取分类
    fun getClassifies(observer: ResultObserver<PageResult<CompilationClassify>>) {
        // The named argument skips the parameter map, so no query values are passed.
        doGet(
            "/cdp/index/compilations/classifies",
            observer = observer
        )
    }

    //获取分类里的剧集
    fun getClassifyCompilations(
        pageNum: Int,
        homeClassifyId: Long,
        observer: ResultObserver<PageResult<Compilation>>
    ) {
        // Both values are converted to strings before being passed.
        doGet(
            "/cdp/index/compilations/classify",
            mapOf(
                "pageNum" to pageNum.toString(),
                "homeClassifyId" to homeClassifyId.toString()
            ),
            observer
        )
    }

    //获取banner
    fun getBanner(observer: ResultObserver<PageResult<Banner>>) {
        // bannerType is fixed at "1". appId is KeyProvider's WeChat app id with "-MID-ANDROID"
        // appended, so an id of "abc" is sent as "abc-MID-ANDROID".
        doGet(
            "/cdp/banner/list", mapOf(
                "bannerType" to "1",
                "appId" to KeyProvider.getWeChatAppId() + "-MID-ANDROID"
            ), observer
        )
    }

    //获取短剧详情
    fun getCompilationDetail(fakeId: String, observer: ResultObserver<SimpleResult<Compilation>>) {
        // fakeId is concatenated straight into the path; this method does no encoding.
        doGet("/cdp/compilations/v2/" + fakeId, observer = observer)
    }

    //获取短剧剧集
    fun getCompilationList(fakeId: String, observer: ResultObserver<PageResult<Episode>>) {
        // Uses the same fakeId as getCompilationDetail but a different path prefix, and returns a
        // page of Episode items.
        doGet("/cdp/static_resp/episodic_drama/dramas/" + fakeId, observer = observer)
    }

    //获取需要购买剧集信息
    fun getCompilationLockList(fakeId: String, pageNum: Int, observer: ResultObserver<PageResult<Episode>>) {
        // Unlike most paged calls here, pageNum is passed as an Int rather than a string.
        doGet("/cdp/episodic_drama/v3/dramas/" + fakeId + "/locks",
            mapOf("pageNum" to pageNum), observer)
    }

    //添加剧集到历史记录
    fun addVideoHistory(videoId: Long, episodicDramaId: Long) {
        // The result is never seen by the caller because a fresh DefaultResultObserver receives
        // it.
        postWithForm(
            "/cdp/user_history/video", mapOf("videoId" to videoId, "episodicDramaId" to episodicDramaId), DefaultResultObserver()
        )
    }

    //获取剧集播放信息
    fun getVideo(episodicDramaId: Long, videoFakeId: String, observer: ResultObserver<SimpleResult<Video>>) {
        // The video fake id goes into the path, and the drama id goes into the parameter map.
        doGet("/cdp/video/v4/" + videoFakeId, mapOf("episodicDramaId" to episodicDramaId), observer)
    }

    //收藏或取消收藏
    fun addOrDeleteLikeVideo(like: Boolean, videoId: Long, observer: ResultObserver<BaseResult>) {
        // like=true sends a form POST to the add endpoint; like=false sends a DELETE to the delete
        // endpoint. Both send the same page value, and only the position value differs.
        if (like) {
            postWithForm(
                "/cdp/user_favorite/intact/add", mapOf(
                    "contentId" to videoId,
                    "page" to "/page/compilation/play",
                    "position" to "/position/favorite/add"
                ), observer
            )
        } else {
            doDelete(
                "/cdp/user_favorite/intact/delete", mapOf(
                    "contentId" to videoId,
                    "page" to "/page/compilation/play",
                    "position" to "/position/favorite/delete"
                ), observer
            )
        }
    }

    //购买当前视频
    fun buyVideo(episode: Episode, observer: ResultObserver<BaseResult>) {
        // With no lockEpisode the method shows a toast and returns before any request. The
        // observer is never called, so a caller waiting on it gets no callback.
        if (episode.lockEpisode == null) {
            Contexts.showToast("当前剧集不可解锁")
            return
        }
        // The !! cannot throw here because of the null check above. The episode id goes into the
        // path, and lockId goes into the form body.
        postWithForm(
            "cdp/payment/episodic_drama/" + episode.id,
            mapOf("lockId" to episode.lockEpisode!!.id),
            observer
        )
    }

    //广告解锁视频
    /**
     * listId 其他已看视频id
     * */
    fun buyAdVideo(
        episode: Episode,
        listId: List<Int>? = null,
        observer: ResultObserver<BaseResult>
    ) {
        // Collects the optional query string that is appended to the path below.
        var str = ""
        // Same guard as buyVideo, but on lockAdEpisode; the observer is again not notified on this
        // path.
        if (episode.lockAdEpisode == null) {
            Contexts.showToast("当前剧集不可解锁")
            return
        }
        // The first id opens the query with "?" and later ids join with "&". For listId [3, 7] str
        // becomes "?specifyUnlockDramaIds=3&specifyUnlockDramaIds=7". A null or empty list leaves
        // str empty.
        listId?.forEachIndexed() { index: Int, item: Int ->
            str += if (index == 0) {
                "?specifyUnlockDramaIds=$item"
            } else {
                "&specifyUnlockDramaIds=$item"
            }
        }
        // The extra drama ids travel in the path's query string, while lockId travels in the form
        // map.
        postWithForm(
            "/cdp/payment/ads_unlock/episodic_drama/${episode.id}$str",
            mapOf("lockId" to episode.lockAdEpisode!!.id),
            observer
        )
    }

    //获取分区
    fun getRecommend(observer: ResultObserver<PageResult<RecommendEntity>>) {
        // Requests section groups of type "1", passed as a string.
        doGet(
            "/cdp/section_group",
            mapOf("sectionGroupTypeValue" to "1"),
            observer
        )
    }

    //获取推荐短剧集
    fun getFindRecommend(pageNum: Int, pageSize: Int, observer: ResultObserver<PageResult<Compilation>>) {
        // Both page number and page size come from the caller.
        doGet("/cdp/index/compilations/app/compilations",
            mapOf(
                "pageNum" to pageNum,
                "pageSize" to pageSize
            ), observer)
    }

    //刷新签到奖励
    fun getRetention(observer: ResultObserver<SimpleResult<RewardEntity>>) {
        // Passing null means no parameter map is sent.
        doGet("/cdp/app/theater/retrieve/present", null, observer)
    }

    //新人福利计时
    fun getNewTime(observer: ResultObserver<SimpleResult<RewardEntity>>) {
        // Fixes the active value to "NEW".
        doGet("/cdp/app/theater/active/expiration_time", mapOf("active" to "NEW"), observer)
    }

    //获取新人福利次数
    fun getNewNumber(observer: ResultObserver<SimpleResult<RewardEntity>>) {
        doGet("/cdp/app/theater/new/user/present", null, observer)
    }

    //推送绑定
    fun bindRegisID(registrationID: String, productUserId: Int = 0) {
        // productUserId defaults to 0 when the caller omits it. The response goes to a
        // DefaultResultObserver.
        postWithForm(
            "/cdp/push/registration_id",
            mapOf(
                "registrationId" to registrationID,
                "productUserId" to productUserId
            ),
            DefaultResultObserver()
        )
    }

    //推送绑定
    fun bindGeTuiCID(cid: String, productUserId: Int = 0) {
        // Same shape as bindRegisID, sending cid instead of registrationId.
        postWithForm(
            "/cdp/push/cid", mapOf(
                "cid" to cid,
                "productUserId" to productUserId
            ), DefaultResultObserver()
        )
    }


    //获取组数据
    fun getGroup(index: Int = 1, observer: ResultObserver<SimpleResult<GroupTotalEntity>>) {
        // The group type is passed as the Int 1 here, while getRecommend passes the string "1".
        // index defaults to 1.
        doGet(
            "/cdp/section_group/section_page",
            mapOf("sectionGroupTypeValue" to 1, "index" to index),
            observer
        )
    }

    //获取该组的分区内容
    fun getSectionCompilation(sectionId: Long, offset: Int = 1, observer: ResultObserver<PageResult<Compilation>>) {
        // offset defaults to 1 when not supplied.
        doGet("/cdp/section_group/compilations", mapOf("sectionId" to sectionId,
            "offset" to offset ), observer)
    }

    //获取每个组下面每个分区的内容
    fun getSectionsByRecommend(index: Int = 1, offset: Int = 1, observer: ResultObserver<PageResult<TheaterEntity>>) {
        // The page size is fixed at 4; only index and offset vary.
        doGet("/cdp/section_group/sections_by_recommend",
            mapOf("sectionGroupTypeValue" to 1, "index" to index, "pageSize" to 4,
            "offset" to offset
            ), observer)
    }

    //追剧
    fun joinCompilation(compilationsId: Long) {
        // A GET whose response goes to a DefaultResultObserver, so callers cannot learn whether it
        // succeeded.
        doGet(
            "/cdp/compilations/follow_up",
            mapOf("compilationsId" to compilationsId),
            DefaultResultObserver()
        )
    }

    //打开自动购买
    fun autoBuy(compilationsId: Long, observer: ResultObserver<BaseResult>) {
        // Always sends autoBuy=true; nothing in this object sends false.
        putWithFrom(
            "/cdp/compilations/auto_buy",
            mapOf("compilationsId" to compilationsId, "autoBuy" to true),
            observer
        )
    }

    //获取连续签到配置
    fun getContinueRule(observer: ResultObserver<SimpleResult<ContinueConfigEntity>>){
        // Sends no parameters.
        doGet("/cdp/app/user/get_user_continue_rule", null, observer)
    }

    //获取搜索主页推荐关键字
    fun getSearchKeyList(observer: ResultObserver<PageResult<String>>){
        // Returns keyword strings for the search home page, with no parameters.
        doGet("/cdp/server_api/compilations/search_word_list", null, observer)
    }

    //获取热播榜
    fun getHotList(observer: ResultObserver<PageResult<Compilation>>){
        // Unpaged form of the hot list; getHotPageList is the paged variant.
        doGet("/cdp/server_api/compilations/hot_list", null, observer)
    }

    //获取热播榜分页
    fun getHotPageList(pageNum: Int, observer: ResultObserver<PageResult<Compilation>>){
        // The page size is fixed at 21, the same as getThinkPageList.
        doGet("/cdp/server_api/compilations/hot_list_page", mapOf("pageNum" to pageNum,
            "pageSize" to 21), observer)
    }


    //获取搜索结果
    fun getSearchList(keyword: String, observer: ResultObserver<PageResult<Compilation>>){
        // Sends only the keyword, with no page parameters.
        doGet("/cdp/server_api/compilations/search_list", mapOf("keyword" to keyword), observer)
    }

    //获取搜索关联分页
    fun getThinkPageList(keyword: String, pageNum: Int, observer: ResultObserver<PageResult<Compilation>>){
        doGet("/cdp/server_api/compilations/associate_list_page", mapOf("keyword" to keyword, "pageNum" to pageNum,
            "pageSize" to 21), observer)
    }

    /**
     * 获取是否开启VIP兑换配置或者K币价格配置
     * */
    private val updateTestUrl =
        "http://test-config.example/am/config_file/CLIENT_CONFIG_FILE/188/261/f457c545a9ded88f18ecee47145a72c0_1"
    /**
     * Used whenever Constants.isDevEnv() is false; updateTestUrl is used otherwise.
     */
    private val updateUrl =
        "https://config.example/am/config_file/CLIENT_CONFIG_FILE/119/214/4e732ced3463d06de0ca9a15b6153677_1"
    /**
     * Passes a full address instead of a relative path, chosen by environment on every call.
     */
    fun getIsVipOrKCoinConfig(observer: ResultObserver<SimpleResult<GetVipOrKCoinConfigEntity>>){
        doGet(
            if (!Constants.isDevEnv()) updateUrl else updateTestUrl,
            observer = observer
        )
    }

    /**
     * 兑换VIP
     * */
    fun exChangeVip(
        observer: ResultObserver<SimpleResult<ExchangeVIpEntity>>
    ) {
        // Builds its address by prefixing Constants.getWealHost() to the path instead of using a
        // bare relative path.
        doGet(
            Constants.getWealHost() + "/wealth/api/balance_exchange_membership/exchange",
            observer = observer
        )
    }


    //获取点赞推荐列表
    fun getRecommendLikeList(pageNum: Int, compilationsId: Long, observer: ResultObserver<PageResult<Compilation>>){
        // The page size is fixed at 9, and compilationsId is passed alongside the page number.
        doGet("/cdp/index/compilations/app_recommend", mapOf(
            "pageNum" to pageNum,
            "pageSize" to 9,
            "compilationsId" to compilationsId
        ), observer)
    }

    //获取看完推荐列表
    fun getFinishRecommend(compilationsId: Long, observer: ResultObserver<SimpleResult<Compilation>>){
        // Returns a single recommended Compilation wrapped in SimpleResult, not a page.
        doGet("/cdp/index/compilations/app_watch_over_recommend", mapOf("compilationsId" to compilationsId), observer)
    }

    //获取预约列表
    fun getReservationList(pageNum: Int, observer: ResultObserver<PageResult<Compilation>>){
        // The page size is fixed at 10.
        doGet("cdp/compilations/subscribe_remind_list", mapOf("pageNum" to pageNum,
            "pageSize" to 10), observer)
    }
}
