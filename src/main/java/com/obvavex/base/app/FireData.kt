/*
 * Runs a suspend block and publishes its result into this LiveData, setting StartResponse first
 * and then a success, empty or failure response.
 */
package com.obvavex.base.app

import androidx.lifecycle.MutableLiveData

import com.obvavex.base.network.BaseResponse
import com.obvavex.base.network.EmptyResponse
import com.obvavex.base.network.FailureResponse
import com.obvavex.base.network.RequestException
import com.obvavex.base.network.StartResponse
import com.obvavex.base.network.SuccessResponse
import com.obvavex.base.network.handleException

/** Sets start, then success, empty or failure state for the block's result */
suspend fun <T>MutableLiveData<BaseResponse<T>>.fireData(block: suspend () -> T) {
    runCatching {
        // Set before the block runs, so observers see the loading state first; setting value must
        // happen on the main thread.
        value = StartResponse()
        val data = block()
        SuccessResponse(data)
    }.onSuccess {
        // A result that fails its own success check is wrapped in RequestException and handled
        // like a thrown error.
        if (!it.isSuccess())
            value = FailureResponse(handleException(RequestException(it)))
        else if (!it.isNotEmpty())
            value = EmptyResponse()
        else
            value = it
    }.onFailure {
        // Any exception from the block becomes a failure.
        value = FailureResponse(handleException(it))
    }
}
