/*
 * Drives the login screen. It sends SMS codes and reports success through smsCodeResult. It also
 * runs WeChat login: it gets an auth code from WxProvider, exchanges it through
 * AccountApi.loginByCode, records analytics, stores the account in UserConfig, and refreshes
 * member and number data before invoking the optional callback.
 */
package com.obvavex.account.viewmodel

import androidx.lifecycle.MutableLiveData

import com.daohen.social.wx.library.WxProvider
import com.obvavex.account.model.AccountApi
import com.obvavex.base.app.BaseViewModel
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UserInfoEntity

class LoginViewModel : BaseViewModel() {

    /**
     * 通用结果通知
     */
    val commonResult by lazy { MutableLiveData<Boolean>() }

    val smsCodeResult by lazy { MutableLiveData<Boolean>() }

    fun sendSmsCode(mobile: String) {
        startLoading()
        AccountApi.getCode(mobile, object : ResultObserver<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                stopLoading()
                // A failed request still stops loading and posts false.
                smsCodeResult.value = result.isSuccess
            }
        })
    }

    fun loginWechat(callback: Callback<UserInfoEntity?>? = null) {
        WxProvider.get().loginCode {
            // The global Contexts loader is used here, whereas sendSmsCode uses the view model's
            // own loader.
            Contexts.startLoading()
            AccountApi.loginByCode(
                it, object : ResultObserver<SimpleResult<UserInfoEntity>>() {
                    override fun onResponse(result: SimpleResult<UserInfoEntity>) {
                        Contexts.stopLoading()
                        // With a null body the loader stops, but nothing is stored and the
                        // callback is never invoked.
                        if (result.body != null) {
                            // A true productUserRegist maps to 1 and false maps to 2, and the same
                            // value goes to both trackers.
                            CollectClickEvent.LogIn.collect(if (result.body!!.productUserRegist) 1 else 2)
                            UmengTrackingEvent.LogIn.umClickEvent(
                                hashMapOf(
                                    "type" to if (result.body!!.productUserRegist) 1 else 2
                                )
                            )
                            UserConfig.setCurrentAccount(result.body!!)
                            // Nesting the calls orders them as: member update, then number update,
                            // then the callback, so the caller sees fully refreshed user data.
                            UserConfig.updateMember(true) {
                                UserConfig.updateNumber {
                                    callback?.onResult(result.body)
                                }
                            }

                        }
                    }
                })
        }
    }
}
