/*
 * Base RxJava Single observer that ties each subscription's Disposable to an activity, releases it
 * when the Single finishes, and turns errors into toasts. onSubscribe registers the Disposable;
 * onSuccess and onError unregister it before handing control to onResponse or onFail. Subclasses
 * supply onResponse and may override onFail.
 */
package com.obvavex.base.model

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.rxjava.SingleDefaultObserver
import com.obvavex.base.util.CommUtil
import io.reactivex.disposables.Disposable

abstract class DataObserver<T>
@JvmOverloads
constructor(private val activity: BaseActivity? = null, private var autoRegister: Boolean = true) :
        SingleDefaultObserver<T>() {

    override fun onSuccess(t: T & Any) {
        removeDisposable()
        onResponse(t)
    }

    override fun onError(e: Throwable) {
        removeDisposable()
        CommUtil.logTest(e.message)
        // Every stream error reaches onFail with code "500", so the logout branch there runs only
        // when an override or subclass calls onFail with "user-2".
        onFail("500", e)
    }

    abstract fun onResponse(result: T)

    open fun onFail(code: String, e: Throwable) {
        Contexts.stopLoading()
        if (code == "user-2") {
            Contexts.showSimpleToast("用户未登录")
            //当前用户未登录
            UserConfig.logout { }
        } else {
            Contexts.showToast(getMessage(e.message ?: "服务器错误,请稍后重试"))
        }
    }

    /**
     * Matching is by substring: a host-resolution failure becomes a network warning, JVM exception
     * text or the listed generic messages become the default server error, and anything else is
     * shown as is.
     */
    private fun getMessage(error_message: String): String {
        return when {
            error_message.contains("Unable to resolve host") -> {
                "网络异常，请检查网络"
            }
            error_message.contains("java.lang")
                    || error_message.contains("No message") ||
                    error_message.contains("未知错误请联系管理员") -> {
                "服务器错误,请稍后重试"
            }
            else -> {
                error_message
            }
        }
    }

    /**
     * With no activity passed, the current activity is looked up on each call, so registration and
     * removal go to whichever activity is current at that moment; with autoRegister false nothing
     * is tracked.
     */
    override fun onSubscribe(d: Disposable) {
        if (activity != null) {
            activity.addDisposable(this, d)
        } else if (autoRegister) {
            Contexts.getCurrentActivity()?.addDisposable(this, d)
        }
    }

    protected fun removeDisposable() {
        if (activity != null) {
            activity.removeDisposable(this)
        } else if (autoRegister) {
            Contexts.getCurrentActivity()?.removeDisposable(this)
        }
    }
}
