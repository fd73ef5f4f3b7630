/*
 * Builds the account HTTP calls on top of BaseApi: WeChat code login, welfare registration, SMS
 * code sending, phone binding and the logoff action. Each method posts or puts a fixed parameter
 * map to a host taken from Constants and hands the parsed reply to the caller's ResultObserver.
 * Parameters are read from the shared UserConfig and PublicInfo state. Because registerTask reads
 * userInfo.authUserDTO, it only works after a login has filled in that user info.
 */
package com.obvavex.account.model

import com.obvavex.account.model.entity.UserStateEntity
import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity

/**
 * 登录注册相关api
 */
object AccountApi : BaseApi() {

    fun loginByCode(
        code: String,
        observer: ResultObserver<SimpleResult<UserInfoEntity>>
    ) {
        // The path depends on UserConfig.isLogin at call time: a logged-in user goes to the device
        // WeChat login path, and anyone else goes to the app path.
        postWithForm(
            Constants.getUserHost() + if (UserConfig.isLogin) "/user/app_device/weixin_login" else "/user/weixin_login/app",
            mapOf(
                "code" to code,
                "accountType" to "PRODUCT_ACCOUNT"
            ), observer
        )
    }

    fun registerTask(observer: ResultObserver<SimpleResult<UserStateEntity>>) {
        // The authUserDTO!! dereference throws if the stored user info has no auth DTO yet.
        postWithBody(
            Constants.getMiniHost() + "/welfare/ac_user/register",
            mapOf(
                "nickName" to UserConfig.userInfo.nickName,
                "headUrl" to UserConfig.userInfo.headerImage,
                "unionId" to UserConfig.userInfo.authUserDTO!!.uniqKey
            ), observer
        )
    }

    /**
     * 获取短信验证码
     */
    fun getCode(mobile: String, observer: ResultObserver<BaseResult>) {
        postWithForm(
            Constants.getUserHost() + "/user/mobile_login/mobile_send_code",
            mapOf(
                "mobile" to mobile,
                "device" to PublicInfo.deviceUUID
            ), observer
        )
    }

    /**
     * 绑定手机号
     */
    fun bindPhone(mobile: String, code: String, observer: ResultObserver<BaseResult>) {
        // Unlike the other calls, this one sends its form with PUT.
        putWithFrom(
            Constants.getUserHost() + "/user/mobile_login/binding_mobile",
            mapOf(
                "mobile" to mobile,
                "code" to code,
                "device" to PublicInfo.deviceUUID
            ), observer
        )
    }

    /**
     * 取消注销
     */
    fun cancelLogout(observer: ResultObserver<BaseResult>) {
        // Sends logoffAction as 1 in a JSON body to the logoff endpoint.
        postWithBody(
            Constants.getMiniHost() + "/welfare/ac_user/logoff",
            mapOf("logoffAction" to 1), observer
        )
    }

}
