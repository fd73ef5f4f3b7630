/*
 * Sends the payment and membership requests to the wealth host through BaseApi. Each result goes
 * to the caller's observer.
 */
package com.obvavex.base.pay

import com.obvavex.base.model.BaseApi
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.MemberInfo
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult

object PayApi : BaseApi() {
    fun createOrder(
        payPlatform: PayPlatform,
        id: Long,
        moneyFen: Int,
        observer: ResultObserver<SimpleResult<PayInfoEntity>>
    ) {
        // The platform and PayConstants.payUse go as enum names, so payUse must be set before an
        // order is created. The member's packageId is sent under both "packageId" and "useId".
        postWithBody(
            Constants.getWealHost() + "/wealth/api/pay_client/top_up_preorder",
            mapOf(
                "moneyFen" to moneyFen,
                "buttonId" to id,
                "payPlatform" to payPlatform.name,
                "packageId" to UserConfig.memberInfo.packageId,
                "useId" to UserConfig.memberInfo.packageId,
                "payUse" to PayConstants.payUse.name
            ),
            observer
        )
    }


    fun getMemberInfo(observer: ResultObserver<PageResult<MemberInfo>>) {
        // Membership info takes no query parameters.
        doGet(
            Constants.getWealHost() + "/wealth/api/member/membership",
            null,
            observer
        )
    }

    fun memberList(
        observer: ResultObserver<PageResult<MemberListBean>>,
    ) {
        // The fee settings are requested for the current member's packageId, passed as "payUseId".
        doGet(
            Constants.getWealHost() + "/wealth/api/pay_client_setting/v2/membership_fee_setting",
            mapOf(
                "payUseId" to UserConfig.memberInfo.packageId
            ),
            observer
        )
    }
}
