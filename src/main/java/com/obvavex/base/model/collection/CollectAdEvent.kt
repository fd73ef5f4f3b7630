package com.obvavex.base.model.collection

/**
 * Each subclass fixes the event ID it sends, so callers pick an ad lifecycle stage by object
 * rather than passing the ID string.
 */
sealed class CollectAdEvent(private val eventId: String = "") {
    /**
     * @param adAllianceName 填写聚合平台名称。如"toutiao 或者 loopme"
     * @param adType 广告类型。"开屏 banner 插屏 激励"
     * @param adName 填写广告单元ID
     * @param adCodeBitsID 填写广告位ID
     * @param adErrorCode 填写错误码
     * @param adidentification 填写具体错误文本如 各个厂商广告加载过程中output的返回信息
     */
    fun collect(
        adAllianceName: String?,
        adType: String = "",
        adName: String = "",
        adCodeBitsID: String = "",
        adErrorCode: Int = 0,
        adErrorMsg: String = "",
        adidentification: String = ""
    ) {
        // Every ad event is sent as type 1; a null alliance name is sent as empty text and the
        // error code is sent as text, so 0 means no error code was given.
        DataCollection.click(
            1,
            AdvertEventModel(
                eventId,
                adAllianceName = adAllianceName ?: "",
                adTypeString = adType,
                adName = adName,
                adCodeBitsID = adCodeBitsID,
                adErrorCode = adErrorCode.toString(),
                adErrorMsg = adErrorMsg,
                adidentification = adidentification
            )
        )
    }

    object UmeADAsk : CollectAdEvent("Ume_ADAsk")//广告请求
    object UmeADPadding : CollectAdEvent("Ume_ADPadding")//广告填充
    object UmeADExposure : CollectAdEvent("Ume_ADExposure")//广告曝光
    object UmeADVideoFinished : CollectAdEvent("Ume_ADvideo_finished")//广告视频播放完成
    object UmeADClick : CollectAdEvent("Ume_ADClick")//广告点击

    /**
     * Request failure and fill failure share this collect signature and are expected to fill
     * adErrorCode and adErrorMsg.
     */
    object UmenRequestFailure : CollectAdEvent("Umen_Request_failure")//广告请求失败
    object UmeFillFailure : CollectAdEvent("UmeFillFailure")//广告填充失败
}
