/*
 * Sends the fund module's network requests through BaseApi's doGet and postWithBody, and each
 * result goes to the caller's ResultObserver. The list calls page by cursor: the caller passes the
 * nextId from the previous page and gets a PageResult back.
 */
package com.obvavex.fund.model

import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult

object FundApi : BaseApi() {
    fun getKCoinList(nextId: Long, observer: ResultObserver<PageResult<RechargeHistoryEntity>>) {
        val param: MutableMap<String, Any> = HashMap()
        param["nextId"] = nextId
        doGet(Constants.getWealHost() + "/wealth/api/pay_order/v2/pay_record", param, observer)
    }

    fun getKCoinUseList(nextId: Long, observer: ResultObserver<PageResult<KCoinUseEntity>>) {
        val param: MutableMap<String, Any> = HashMap()
        param["nextId"] = nextId
        // Unlike the other calls, this passes a bare path with no host prefix.
        doGet("/cdp/payment/purchased_logs", param, observer)
    }

    /**
     * 谷机币充值配置
     */
    fun getRechargeConfig(observer: ResultObserver<PageResult<RechargeConfigEntity>>) {
        // No query parameters are sent; null is passed instead of a map.
        doGet(Constants.getWealHost() + "/wealth/api/pay_setting/v2/pay_settings", null, observer)
    }

    /**
     * 注销账号
     */
    fun goLogout(observer: ResultObserver<BaseResult>){
        val params: MutableMap<String, Any> = HashMap()
        params["logoffAction"] = 5
        // The single logoffAction field goes in the request body rather than the query.
        postWithBody(Constants.getMiniHost() + "/welfare/ac_user/logoff", params, observer)
    }

    fun getVipList(nextId: Long, observer: ResultObserver<PageResult<VipRechargeHistoryEntity>>) {
        val param: MutableMap<String, Any> = HashMap()
        param["nextId"] = nextId
        doGet(Constants.getWealHost() + "/wealth/api/membership_expand_log/list_by_cursor", param, observer)
    }
}
