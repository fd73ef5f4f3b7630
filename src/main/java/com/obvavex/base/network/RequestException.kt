package com.obvavex.base.network

import com.obvavex.base.model.entity.BaseResult

/** A failed request: either an unsuccessful response or a thrown error (cause). */
class RequestException(
    val response: BaseResponse<*>? = null,
    message: String? = (response?.data as? BaseResult)?.msg,
    cause: Throwable? = null,
) : Exception(message, cause)
