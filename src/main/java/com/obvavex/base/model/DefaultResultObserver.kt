/*
 * Observer of BaseResult that ignores successes, shows failures only when showErrorMsg is true,
 * and sets autoRegister to false.
 */
package com.obvavex.base.model

import com.obvavex.base.model.entity.BaseResult

class DefaultResultObserver(private val showErrorMsg: Boolean = false) :
    ResultObserver<BaseResult>(autoRegister = false) {

    override fun onResponse(result: BaseResult) {
    }

    override fun onFail(code: String, e: Throwable) {
        if (showErrorMsg) {
            super.onFail(code, e)
        }
    }
}
