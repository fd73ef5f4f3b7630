/*
 * Turns API results into success or failure callbacks by their status code, and turns raw response
 * bodies into result objects of the observer's own type. onSuccess releases the subscription
 * first, then sends code "200" to onResponse and any other code to onFail, with msg wrapped in a
 * Throwable. convert wraps bodies that have neither envelope in a code-200 envelope, so that they
 * pass the same check.
 */
package com.obvavex.base.model

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.util.getInnerType
import com.obvavex.base.util.toAny
import okhttp3.ResponseBody
import retrofit2.Response

abstract class ResultObserver<T : BaseResult>(
    activity: BaseActivity? = null,
    autoRegister: Boolean = true,
) : DataObserver<T>(activity, autoRegister) {

    override fun onSuccess(t: T) {
        removeDisposable()
        if (t.code == "200") {
            onResponse(t)
        } else {
            onFail(t.code, Throwable(t.msg))
        }
    }

    companion object {
        fun <K : BaseResult> convert(response: Response<ResponseBody>, observer: DataObserver<K>): K {
            val type = observer.getInnerType()
            // The body stream can only be read once
            val body = response.body()?.string()

            // A blank body falls back to the error body. If that is missing or does not parse, it
            // falls back to an empty JSON object.
            return if (body.isNullOrBlank()) {
                response.errorBody()?.string().toAny(type) ?: "{}".toAny(type)!!
            } else {
                if (body.contains("code") && body.contains("body")) {
                    body.toAny(type) ?: "{}".toAny(type)!!
                } else if (body.contains("code") && body.contains("msg")) {
                    body.toAny(type) ?: "{}".toAny(type)!!
                } else {
                    "{\"code\":\"200\",\"body\":${body}}".toAny(type) ?: "{}".toAny(type)!!
                }
            }
        }
    }
}
