/*
 * Base for payment channels: a subclass requests an order and then calls pay(); postResult shows
 * errMsg as a toast only for FAILURE, and SUCCESS produces no output.
 */
package com.obvavex.base.pay

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts

abstract class PayMethod(
    val context: BaseActivity,
) {

    companion object {
        const val SUCCESS = 0
        const val FAILURE = 1
    }

    abstract fun requestAndPay(id: Long, rechargeId: Int)

    abstract fun pay()

    abstract fun checkArgs(): Boolean

    fun postResult(status: Int, errMsg: String) {
        if (status == FAILURE) {
            Contexts.showToast(errMsg)
        }
    }

}
