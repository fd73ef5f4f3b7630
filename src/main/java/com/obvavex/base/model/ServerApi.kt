/*
 * Gathers the app's server calls. Each one builds a parameter map and passes it, with a path and
 * an observer, to the GET, form POST or body POST helpers of BaseApi. A path that starts with a
 * host from Constants goes to that service; the rest are given as relative paths. Fire-and-forget
 * reports pass a new DefaultResultObserver, so their result never reaches the caller. deviceLogin
 * reads UserConfig.keyEntity with !!, so it throws unless a key entity has been stored before the
 * call.
 */
package com.obvavex.base.model

import com.obvavex.base.BuildConfig
import com.obvavex.base.model.collection.ActionModel
import com.obvavex.base.model.entity.AdEntity
import com.obvavex.base.model.entity.AppEventEntity
import com.obvavex.base.model.entity.AutoBuyEntity
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.BatchIdEntity
import com.obvavex.base.model.entity.CompilationBatch
import com.obvavex.base.model.entity.ConfigEntity
import com.obvavex.base.model.entity.KeyEntity
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UpdateEntity
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.base.util.RSAUtils
import com.obvavex.base.util.StringUtil

object ServerApi: BaseApi() {
    const val actionExposure = "2"
    const val actionPlay = "3"
    const val actionPlayFinish = "4"

    /**
     * 版本更新
     */
    fun checkAppVersion(observer: ResultObserver<SimpleResult<UpdateEntity>>) {
        val parameters = mapOf("clientId" to Constants.clientId,
            "versionCode" to BuildConfig.versionCode)
        doGet(Constants.getConfigHost() +"/application_manage_config/api/app_version/info", parameters, observer)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(uid: Long, observer: ResultObserver<SimpleResult<UserInfoEntity>>) {
        // The uid is sent as a string under the targetId key.
        val parameters = mutableMapOf("targetId" to uid.toString())
        doGet("/api/user/getUserInfo", parameters, observer)
    }


    /**
     * 上报支付成功
     */
    fun orderUpdate(orderId: Long, observer: ResultObserver<BaseResult>) {
        // Sent as form fields, unlike the other POSTs here, which send a body.
        postWithForm(Constants.getWealHost()+"/wealth/api/pay_order/done", mapOf("orderId" to orderId), observer)
    }

    /**
     * 上报设备_关键行为
     */
    fun appEvent(appEventEntity: AppEventEntity) {
        // The entity is nested under the appEvent key. No observer is taken from the caller, so
        // the result stays with the DefaultResultObserver.
        postWithBody(Constants.getBladeHost()+"/blade/app_events_log/report_app_event", mapOf("appEvent" to appEventEntity),
            DefaultResultObserver())
    }

    fun reportStatistic(tempActionModels: MutableList<ActionModel>, observer: ResultObserver<BaseResult>) {
        postWithBody("/attribute_server_api/app_buried_point/collect", mapOf("list" to tempActionModels), observer)
    }

    fun getBatchId(observer: ResultObserver<SimpleResult<BatchIdEntity>>) {
        // Both identifiers are read from PublicInfo at call time, and nothing here checks whether
        // they are set.
        doGet(Constants.getBladeHost() + "/blade/app_events_log/get_batchid_by_phone_params",
            mapOf("oaid" to PublicInfo.oaid, "androidId" to PublicInfo.androidId), observer)
    }

    /**
     * 获取短剧投放配置
     */
    fun getCompilation(batchId: String, observer: ResultObserver<SimpleResult<CompilationBatch>>) {
        doGet("/cdp/launch/getMediaSpreadInfo", mapOf("batchId" to batchId), observer)
    }

    /**
     * 登录
     */
    fun deviceLogin(observer: ResultObserver<SimpleResult<UserInfoEntity>>) {
        // The same SHA-256 digest of androidId, keyId and clientId joined together is sent twice:
        // plain as contentKey, and RSA-encrypted with the stored public key as enContent.
        // reqTimestamp is in milliseconds. Each !! on keyEntity throws NullPointerException if no
        // key entity is stored.
        postWithBody(Constants.getUserHost()+"/user/app_device/login?accountType=PRODUCT_ACCOUNT", mapOf(
            "oaid" to PublicInfo.oaid,
            "androidId" to PublicInfo.androidId,
            "keyId" to PublicInfo.keyId,
            "ssId" to PublicInfo.deviceUUID,
            "enContent" to RSAUtils.publicEncrypt(StringUtil.getSHA256Str(PublicInfo.androidId+PublicInfo.keyId+Constants.clientId),
                RSAUtils.getPublicKey(UserConfig.keyEntity!!.publicKey)),
            "enUUid" to UserConfig.keyEntity!!.uniqueKey,
            "reqTimestamp" to System.currentTimeMillis(), // 请求发送时的系统时间，应用端生成
            "contentKey" to StringUtil.getSHA256Str(PublicInfo.androidId+PublicInfo.keyId+Constants.clientId),// SHA256(明文)，明文为设备标识与clientId的拼接
        ), observer)
    }

    /**
     * 设备注册
     */
    fun deviceBind(observer: ResultObserver<BaseResult>) {
        // Sends the same device fields and contentKey digest as deviceLogin, but without
        // enContent, enUUid or the timestamp.
        postWithBody(Constants.getUserHost()+"/user/app_device/binding_device?accountType=PRODUCT_ACCOUNT",
            mapOf("oaid" to PublicInfo.oaid,
                "androidId" to PublicInfo.androidId,
                "keyId" to PublicInfo.keyId,
                "ssId" to PublicInfo.deviceUUID,
                "contentKey" to StringUtil.getSHA256Str(PublicInfo.androidId+PublicInfo.keyId+Constants.clientId)// SHA256(明文)，明文为设备标识与clientId的拼接
            ), observer)
    }


    /**
     * 获取非对称加密key
     */
    fun getKey(observer: ResultObserver<SimpleResult<KeyEntity>>) {
        // Null parameters, so the POST carries no map from this side.
        postWithBody(Constants.getUserHost()+"/user/app_device/encrypt_key", null, observer)
    }


    /**
     * K币余额
     */
    fun getKCoinAmount(observer: ResultObserver<SimpleResult<Int>>) {
        // Balance query with no parameters; the result is a plain Int inside SimpleResult.
        doGet(Constants.getWealHost()+"/wealth/api/balance/user_balance", null, observer)
    }

    /**
     * 是否开启广告
     */
    fun getAdOpen(observer: ResultObserver<SimpleResult<Boolean>>) {
        doGet(Constants.getMiniHost() + "/welfare/user_ad/config", null, observer)
    }

    /**
     * 用户激活app上报接口
     */
    fun appActiveLog() {
        // createTime falls back to 0 when authUserDTO is null. productUserCreateTime is sent as
        // UserConfig holds it.
        postWithBody(Constants.getReportHost() + "/app_active_log", mapOf("productUserId" to UserConfig.productUserId,
            "createTime" to (UserConfig.userInfo.authUserDTO?.createTime ?: 0L),
            "appVersion" to BuildConfig.versionName,
            "productUserCreateTime" to UserConfig.userInfo.productUserCreateTime), DefaultResultObserver())
    }


    /**
     * App 端上报应用程序使用时间(进入前台与退出到后台的时间)
     */
    fun upAppTime(start: Long, end: Long) {
        postWithBody(Constants.getReportHost() + "/client_dwell_time", mapOf("startTime" to start,
            "endTime" to end), DefaultResultObserver())
    }

    /**
     * 激励事件上报接口
     */
    fun upActionEvent(actionType: String, number: Int, needPay: Boolean) {
        // These keys use hyphens, unlike the camelCase keys elsewhere, so they must stay exactly
        // as written. number goes under video-sequence and needPay under require-payment.
        postWithBody(Constants.getReportHost() + "/action_event", mapOf("actionType" to actionType,
            "video-sequence" to number,
            "require-payment" to needPay), DefaultResultObserver())
    }

    /**
     * 拉取自动购买配置
     */
    fun getAutoBuyConfig(observer: ResultObserver<SimpleResult<AutoBuyEntity>>) {
        doGet("/cdp/payment/auto_buy/info", null, observer)
    }

    /**
     * 落地页广告
     */
    fun getAdvert(code: String, observer: ResultObserver<SimpleResult<AdEntity>>) {
        doGet("/cdp/advertisement/get_by_advertise_code", mapOf("advertiseCode" to code), observer)
    }

    /**
     * 视频播放错误上报
     */
    fun upAppVideoError(url: String) {
        // errorType is fixed at 2, and the failing URL goes in message.
        postWithBody(Constants.getReportHost() + "/error_push", mapOf("errorType" to 2, "message" to url), DefaultResultObserver())
    }

    /**
     * 全局配置
     */
    fun getConfig(code: String, observer: ResultObserver<SimpleResult<ConfigEntity>>) {
        // This path has no leading slash and no host prefix, unlike the other relative paths in
        // this object.
        doGet("cdp/app/app_param/get",mapOf("code" to code), observer)
    }

    /**
     * 上报
     */
    fun reportStatisticNew(tempAction: ActionModel, observer: ResultObserver<SimpleResult<Int>>) {
        postWithBody(Constants.getReportHost() + "/product_action_event", mapOf("" to tempAction), observer)
    }

}
