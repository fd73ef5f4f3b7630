/*
 * Emits a block's result from a liveData builder, emitting StartResponse first, then a success,
 * empty or failure response.
 */
package com.obvavex.base.app

import androidx.lifecycle.LiveDataScope

import com.obvavex.base.network.BaseResponse
import com.obvavex.base.network.EmptyResponse
import com.obvavex.base.network.FailureResponse
import com.obvavex.base.network.RequestException
import com.obvavex.base.network.StartResponse
import com.obvavex.base.network.handleException

/** Emits start, then success, empty or failure state for the block's result */
suspend fun LiveDataScope<BaseResponse<Any?>>.fireLiveData(block: suspend () -> Any?) {
    runCatching {
        // Emitted before the block runs, so observers see the loading state first.
        emit(StartResponse())
        val data = block()
        BaseResponse<Any?>(data)
    }.onSuccess {
        // Unlike fireData, the result is wrapped in a plain BaseResponse instead of
        // SuccessResponse.
        if (!it.isSuccess()) {
            emit(FailureResponse(handleException(RequestException(it))))
        } else if (!it.isNotEmpty()) {
            emit(EmptyResponse())
        } else {
            emit(it)
        }
    }.onFailure {
        // Any exception from the block becomes a failure.
        emit(FailureResponse(handleException(it)))
    }
}
