/*
 * Confirms the auto-unlock toggle. On success it keeps the checkbox state, copies it into
 * Constants.isAuto and shows an on or off toast. On error or failure it puts the checkbox back to
 * the stored isAuto.
 */
package com.obvavex.main.presenter

import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.SimpleResult

class ShowKViewObserver(
        private val presenter: CompilationPresenter
) : ResultObserver<SimpleResult<Any>>() {

    override fun onResponse(result: SimpleResult<Any>) {
        if (presenter.binding.cbAgree.isChecked){
            Contexts.showToast("自动解锁打开")
            presenter.binding.cbAgree.isChecked = true
            Constants.isAuto = true
        }else{
            Contexts.showToast("自动解锁关闭")
            presenter.binding.cbAgree.isChecked = false
            Constants.isAuto = false
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Constants.isAuto is written only on success, so here it still holds the previous
        // setting.
        presenter.binding.cbAgree.isChecked = Constants.isAuto
    }

    override fun onFail(code: String, e: Throwable) {
        super.onFail(code, e)
        presenter.binding.cbAgree.isChecked = Constants.isAuto
    }
}
