/*
 * Base fragment that passes loading indicators, toasts and confirm dialogs to its host when the
 * host is a BaseActivity and otherwise drops them, except stopLoading, which falls back to
 * Contexts. isRunning and isShowing combine a flag set once the view exists with the host's state.
 * Observers added through addDelegate are kept by event id and all unregistered in onDestroyView,
 * and each resume and pause is reported to MobclickAgent.
 */
package com.obvavex.base.app

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.obvavex.base.GlideRequests
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.umeng.analytics.MobclickAgent

/** 基类页面类 */
open class BaseFragment : Fragment() {

    /** 已注册的事件观察者，销毁视图时移除 */
    private var dataDelegates: MutableMap<Int, EventBus.EventObserver>? = null
    /** 是否已初始化 */
    private var isBaseInit = false
    /** 是否开启下拉刷新 */
    open var enableRefresh = true

    /** 初始化Created入口 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this runs, isRunning is false even for an attached fragment.
        isBaseInit = true
    }

    /** 页面是否销毁 */
    fun isDestroyed() = baseActivity?.isDestroyed ?: true

    /** 页面是否运行中 */
    fun isRunning() = isBaseInit && !isDestroyed() && isAdded && !isDetached && !isRemoving

    /** 页面是否显示 */
    fun isShowing() = !isHidden && baseActivity?.isShowing() == true && isRunning()

    /** 所属基类Activity */
    val baseActivity get() = activity as? BaseActivity

    /** Glide请求实例 */
    val glideRequests: GlideRequests? get() = baseActivity?.glideRequests

    /** 是否加载中 */
    fun isLoading() = baseActivity?.isLoading() == true

    /** 展示加载 */
    fun startLoading(isBlack: Boolean = false) { baseActivity?.startLoading(isBlack) }

    /** 停止加载 */
    fun stopLoading() { ((activity as? BaseActivity)?.stopLoading()) ?: Contexts.stopLoading() }

    /** 展示吐司 */
    fun showToast(value: String) { baseActivity?.showToast(value) }

    /** 展示吐司 */
    fun showToast(value: String, location: Int = -1) {
        // A one-argument call resolves to the single-parameter overload, so this one is reached
        // only when location is passed.
        baseActivity?.showToast(value, location)
    }

    /** 展示确认弹窗 */
    fun showConfirmDialog(content: String, callback: Callback<Boolean>? = null) {
        // Uses fixed confirm and cancel labels and keeps the dialog cancelable.
        showConfirmDialog("确定", "取消", content, true, callback)
    }

    /** 展示确认弹窗 */
    fun showConfirmDialog(
        ensure: String,
        cancel: String = "取消",
        content: String,
        cancelable: Boolean = true,
        callback: Callback<Boolean>? = null) {
        baseActivity?.showConfirmDialog(ensure, cancel, content, cancelable, callback)
    }

    /** 显示回调 */
    open fun show() = Unit
    /** 消失回调 */
    open fun hide() = Unit
    /** 刷新 */
    open fun onRefresh() = Unit
    /** 滚动置顶 */
    open fun scrollTop(refresh: Boolean) = Unit

    /** 销毁时释放 */
    override fun onDestroyView() {
        super.onDestroyView()
        // Each id is unregistered with its own recorded observer, so an observer stored under
        // three ids is removed three times.
        dataDelegates?.forEach { EventBus.get().removeObserver(it.key, it.value) }
        dataDelegates?.clear()
    }

    /** 添加观察者 */
    fun addDelegate(id: Int, delegate: EventBus.EventObserver) {
        addDelegate(intArrayOf(id), delegate)
    }

    /** 添加观察者 */
    fun addDelegate(ids: IntArray, delegate: EventBus.EventObserver) {
        // isDestroyed is true when there is no BaseActivity host, so registering before attachment
        // or under another host does nothing.
        if (isDestroyed()) return
        if (dataDelegates == null) dataDelegates = mutableMapOf()
        ids.forEach {
            // Only one observer is kept per id, so addDelegate(5, a) then addDelegate(5, b)
            // unregisters a and leaves only b.
            if (dataDelegates!!.containsKey(it)) {
                EventBus.get().removeObserver(it, dataDelegates!![it])
                dataDelegates!!.remove(it)
            }
            dataDelegates!![it] = delegate
            EventBus.get().addObserver(it, delegate)
        }
    }

    override fun onResume() {
        super.onResume()
        // The page name is the runtime subclass name, which lets onPageEnd in onPause match this
        // start.
        MobclickAgent.onPageStart(javaClass.simpleName)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
    }

}
