/*
 * Integer codes for the event kind an ActionModel carries, plus codes for the share target and
 * share source.
 */
package com.obvavex.base.model.collection

object ActionConstant {
    const val actionAd = 1// 广告
    const val actionClick = 2// 点击
    const val actionVideo = 3 // 视频

    const val sharePeople = 1
    const val shareCircle = 2

    const val findShareSource = 1
    const val videoShareSource = 2 // 视频
}
