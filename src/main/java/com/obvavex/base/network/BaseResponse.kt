/*
 * Base of the request states Start, Success, Empty and Failure. Only SuccessResponse is given
 * data, so the others answer isNotEmpty with false. isSuccess accepts any non-envelope value, null
 * included, so StartResponse and EmptyResponse report success.
 */
package com.obvavex.base.network

import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.SimpleResult

/** State of a request for LiveData observers; data is the loaded value, if any. */
open class BaseResponse<T>(val data: T? = null) {

    /** A server envelope counts only with code "200"; any other value is a success. */
    open fun isSuccess(): Boolean {
        val result = data
        return result !is BaseResult || result.isSuccess
    }

    /** Whether there is data to show (non-null, non-empty list or envelope body). */
    open fun isNotEmpty(): Boolean {
        // A SuccessResponse wrapping a PageResult whose body is an empty list gives false here,
        // even when its isSuccess is true.
        return when (val result = data) {
            null -> false
            is Collection<*> -> result.isNotEmpty()
            is SimpleResult<*> -> result.notEmpty
            is PageResult<*> -> result.notEmpty
            else -> true
        }
    }
}
