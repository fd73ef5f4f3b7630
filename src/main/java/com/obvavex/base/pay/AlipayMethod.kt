/*
 * Runs an Alipay payment in two steps. requestAndPay shows a loading indicator and asks PayApi to
 * create an order. It stores the amount and order id in PayConstants and the order string in
 * orderString, then calls pay. pay runs the Alipay PayTask on a worker thread, since payV2 blocks
 * while the payment screen is open. On success it notifies the server, then refreshes the balance
 * or membership depending on PayConstants.payUse. pay reads orderString, so it only works after a
 * response that carried a body.
 */
package com.obvavex.base.pay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil

class AlipayMethod(context: BaseActivity) : PayMethod(context) {

    /**
     * Null until an order response with a body arrives; pay passes it straight to payV2.
     */
    private var orderString: String? = null

    override fun requestAndPay(id: Long, moneyFen: Int) {
        Contexts.startLoading()
        PayApi.createOrder(PayPlatform.Ali, id, moneyFen, object : ResultObserver<SimpleResult<PayInfoEntity>>() {
            override fun onResponse(result: SimpleResult<PayInfoEntity>) {
                Contexts.stopLoading()
                val body = result.body
                if (body != null) {
                    // These are saved before pay because its UI callback reads them back from
                    // PayConstants rather than from this response.
                    PayConstants.moneyFen = moneyFen
                    PayConstants.orderId = result.body!!.orderId
                    orderString = body.aliAppApi.orderInfo
                    pay()

                } else {
                    // A response without a body never reaches pay; the failure is reported with
                    // code 1.
                    postResult(1, "请求失败")
                }
            }
        })
    }

    override fun pay() {
        CommUtil.runOnWorkThread(object : BackgroundWork<Boolean> {
            override fun onBackground(): Boolean {
                // The Alipay SDK's PayTask needs an Activity to open its payment screen, so the
                // cast fails for any other context.
                val alipay = PayTask(context as Activity)
                // The second argument asks the SDK to show its own loading view during payment.
                val result = PayResult(alipay.payV2(orderString, true))
                // "9000" is the status Alipay reports for a successful payment
                return result.resultStatus == "9000"
            }

            override fun onUiCallback(success: Boolean) {
                // Any status other than "9000", including a user cancel, ends up in the failure
                // toast.
                if (success) {
                    AppEventManger.advertEvent(4, PayConstants.orderId, PayConstants.moneyFen)
                    Contexts.showToast("购买成功")
                    ServerApi.orderUpdate(PayConstants.orderId, object : ResultObserver<BaseResult>() {
                        override fun onResponse(result: BaseResult) {
                            // The refresh runs 200 ms after the server acknowledges the update.
                            // Only balance purchases refresh the balance; every other payUse
                            // refreshes membership.
                            CommUtil.runOnUIThread(200) {
                                if (PayConstants.payUse == PayUse.FOR_BALANCE) {
                                    UserConfig.updateBalance()
                                } else {
                                    UserConfig.updateMember(true)
                                }
                            }
                        }
                    })
                } else {
                    Contexts.showToast("支付失败")
                }
            }
        })
    }

    override fun checkArgs(): Boolean {
        return StringUtil.isTrimBlank(orderString)
    }

}
