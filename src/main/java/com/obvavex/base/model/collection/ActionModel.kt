/*
 * Wraps one collected event in the field that matches type, together with device, app and user
 * details read when the model is built.
 */
package com.obvavex.base.model.collection

import android.os.Build
import com.obvavex.base.BuildConfig
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.util.DateUtil

data class ActionModel(
    var type: Int = ActionConstant.actionAd,
    var advertEventModel: AdvertEventModel? = null,
    var clickEventModel: ClickEventModel? = null,
    var videoEventModel: VideoEventModel? = null
) : IEntity {
    /**
     * These properties sit in the class body, so the data-class equals, hashCode and toString
     * ignore them. Each instance snapshots the values current at construction, and copy takes
     * fresh ones.
     */
    val time: String = DateUtil.getCurrentDateTime()
    val uid = PublicInfo.currentUid
    val versionName = BuildConfig.versionName
    val versionCode = BuildConfig.versionCode
    val model: String = Build.MODEL
    val system = Build.VERSION.SDK_INT
    val channel = DataCollection.getChannel()
    val network = Contexts.getNetName1()
    val device: String = Build.DEVICE
    val oaid = PublicInfo.oaid
    val androidId = PublicInfo.androidId
    val keyId = PublicInfo.keyId
    val sId = PublicInfo.deviceUUID
    val clientId = Constants.clientId
    val batchId = PublicInfo.batchId
    val BID = PublicInfo.BId
    val ua = PublicInfo.userAgentString
}
