/*
 * Describes one app event record as a data class whose default values fill in build, device, user
 * and channel details, so callers set only the fields specific to the event.
 */
package com.obvavex.base.model.entity

import android.os.Build
import com.obvavex.base.BuildConfig
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.util.DateUtil

/**
 * Each default is evaluated on every constructor call that omits it, so actionTime, oaid,
 * androidId, productUserId, appChannel and ua take their values at the moment the object is
 * created.
 */
data class AppEventEntity(
    var actionTime: String = DateUtil.getCurrentDateTime(),
    var adPositon: String = "AD_VIDEO_UNLOCK",
    var adUnion: String = "AD_CHUAN_SHAN_JIA",
    var appAdType: String = "AD_JILI_VIDEO",
    var appDetectLinkId: Long = 0L,
    var appEvent: String = "UNKNOWN",
    var appVersion: String = BuildConfig.versionCode.toString(),
    var batchId: String = "",
    var id: Long = 0L,
    var oaid: String = PublicInfo.oaid,
    var androidId: String = PublicInfo.androidId,
    var productUserId: Long = UserConfig.productUserId,
    var spreadChannelId: Long = 0L,
    var subUserId: Long = 0L,
    var appChannel: String = DataCollection.getChannel(),
    var phoneModel: String = Build.MODEL,
    var systemCode: String = Build.VERSION.SDK_INT.toString(),
    var ecpm: Double = 0.0,
    var orderId: Long = 0L,
    var moneyFen: Int = 0,
    var adAllianceName: String = "",
    var advertisementCode: String = "",
    var ua: String = PublicInfo.userAgentString
) : IEntity
