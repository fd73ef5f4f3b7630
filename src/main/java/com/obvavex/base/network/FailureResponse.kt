/*
 * Overrides isSuccess because its data is always null, which the base would count as success.
 */
package com.obvavex.base.network

/** The request failed. */
class FailureResponse<T>(val exception: RequestException) : BaseResponse<T>() {
    override fun isSuccess(): Boolean = false
}
