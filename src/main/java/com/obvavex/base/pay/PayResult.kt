/*
 * A missing map or key becomes "", so resultStatus can be compared with "9000" without null
 * checks.
 */
package com.obvavex.base.pay

/** Result map of an Alipay payV2 call; resultStatus "9000" means paid. */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String = rawResult?.get("resultStatus") ?: ""
    val result: String = rawResult?.get("result") ?: ""
    val memo: String = rawResult?.get("memo") ?: ""
}
