package com.obvavex.base.model.collection

object AdvertConstant {
    /**
     * Upload types are sent as text names rather than numbers.
     */
    const val adUploadBannerType = "AD_BANNER_SCREEN"//banner
    const val adUploadInfoType = "AD_INFO_SCREEN"//信息流
    const val adUploadRewardType = "AD_JILI_VIDEO"//激励视频
    const val adUploadBeginType = "AD_BEGIN_SCREEN"//启动页
    const val adUploadInnerType = "AD_INNER_SCREEN"//插屏
    const val adUploadDrawType = "AD_DRAW_SCREEN"//draw

    /**
     * Each lock group restarts from 1, so values overlap and only their field tells them apart.
     */
    const val lockADClick = 1 //广告点击
    const val lockKCoinClick = 2 //k币点击

    const val lockClick = 1 //点击
    const val lockCountdown = 2 //倒计时

    const val lockDialogNew = 1 //新规则
    const val lockDialogNormal = 2 //原来的样式


    /**
     * Playback sources are numbered 1 to 10.
     */
    const val playTheaterPage = 1 // 剧场页面
    const val playFindPage = 2 // 发现页面
    const val playWatchRecord = 3 //历史记录
    const val playMyBinge = 4 //我的追剧
    const val playMyLike = 5 //我的喜欢
    const val playFromPush = 6 //推送
    const val playHotSearchList = 7 //热搜
    const val playSearchResult = 8 //搜索结果
    const val playRecommendDialog = 9 //推荐剧集
    const val playDetailRecommend = 10 //剧集详情推荐
}
