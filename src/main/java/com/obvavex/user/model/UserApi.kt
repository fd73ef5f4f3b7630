/*
 * Exposes the user endpoints through one shared instance built on BaseApi's request helpers. Each
 * method only picks a path and parameters and passes the caller's ResultObserver on, so every
 * result arrives through that observer. Cancellation and auto-renew requests use relative paths,
 * while message requests are prefixed with Constants.getMiniHost().
 */
package com.obvavex.user.model

import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.user.model.entity.MessageEntity

class UserApi private constructor() : BaseApi() {
    companion object {
        private var instance: UserApi? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards.
         */
        fun get(): UserApi {
            if (instance == null) {
                instance = UserApi()
            }
            return instance!!
        }
    }

    /**
     * 注销
     */
    fun cancelUser(isCancel: Boolean = false, observer: ResultObserver<SimpleResult<Int>>) {
        // True posts to the add path and the default false posts to del, and neither sends form
        // fields.
        val url = if (isCancel) "/api/user/cancel/add" else "/api/user/cancel/del"
        postWithForm(url, null, observer)
    }

    /**
     * 注销状态
     */
    fun getCancelState(observer: ResultObserver<SimpleResult<String>>) {
        postWithForm("/api/user/cancel/exist", null, observer)
    }

    /**
     * 判断是否没读消息
     */
    fun getMessageUnread(observer: ResultObserver<SimpleResult<Int>>) {
        doGet(Constants.getMiniHost() + "/welfare/ac_user/noReadNum", null, observer)
    }

    /**
     * 消息列表
     */
    fun getMessage(pageNumber: Int, observer: ResultObserver<PageResult<MessageEntity>>) {
        // The page size is fixed at 15, so only the page number varies.
        doGet(
            Constants.getMiniHost() + "/welfare/ac_user/notice", mapOf(
                "pageNo" to pageNumber,
                "pageSize" to 15
            ), observer
        )
    }

    /**
     * 阅读消息
     */
    fun readMessage(noteId: Long, observer: ResultObserver<BaseResult>) {
        doGet(Constants.getMiniHost() + "/welfare/ac_user/noticeRead", mapOf(
            "noteId" to noteId
        ), observer)
    }

    /**
     * 自动续费设置
     */
    fun setAutoBuy(autoBuy: Boolean, observer: ResultObserver<SimpleResult<Any>>) {
        // Sends autoBuy as a body field rather than as a form.
        postWithBody("/cdp/payment/auto_buy/set", mapOf(
            "autoBuy" to autoBuy
        ), observer)
    }
}
