package com.obvavex.base.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts

/**
 * Detects the soft keyboard by watching global layouts and comparing the window's visible bottom
 * with a baseline taken while no keyboard is shown, and wraps InputMethodManager calls to show,
 * hide or toggle it. The listener, visibility flag and baseline live in this singleton, so only
 * one listener is tracked at a time, and removeListener acts only on the most recently stored one.
 */
object KeyboardUtil {
    /**
     * Pixel threshold: a drop in the visible bottom larger than this counts as the keyboard, while
     * smaller shifts only move the baseline.
     */
    private const val minHeight = 200
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var keyboardVisible = false

    /** 没有显示键盘时视图的底部位置 */
    private var windowVisibleBottomWithoutKeyboard = 0

    /** 添加键盘监听 */
    fun addListener(activity: BaseActivity? = null, callback: Callback<Pair<Boolean, Int>>) {
        keyboardVisible = false

        val listenView: FrameLayout = (activity ?: Contexts.getCurrentActivity())?.decorView ?: return

        // The baseline is read once when the listener is added, so the keyboard must be hidden at
        // that moment for later differences to be correct.
        val rect = Rect().also {
            listenView.getWindowVisibleDisplayFrame(it)
            // 初始化软键盘消失时显示界面的底部位置
            windowVisibleBottomWithoutKeyboard = it.bottom
        }

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {

            // 获取当前窗口中可见区域
            listenView.getWindowVisibleDisplayFrame(rect)


            val value = windowVisibleBottomWithoutKeyboard - rect.bottom
            // Example: a baseline of 2340 and a visible bottom of 1500 give 840, reported once as
            // (true, 840); further layouts while it stays open send nothing.
            if (value > minHeight) {
                // 如果之前没打开，才提示软键盘显示了
                if (!keyboardVisible) {
                    keyboardVisible = true
                    callback.onResult(Pair(true, value))
                }
            } else {
                // 可见底部的坐标
                windowVisibleBottomWithoutKeyboard = rect.bottom

                // 如果之前打开了，才提示软键盘消失了
                if (keyboardVisible) {
                    keyboardVisible = false
                    callback.onResult(Pair(false, 0))
                }
            }
        }

        listenView.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener ?: return)
    }

    /** 移除键盘监听 */
    fun removeListener(activity: BaseActivity? = null) {
        val mContentView = (activity ?: Contexts.getCurrentActivity())?.contentView ?: return
        layoutListener?.let {
            mContentView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            layoutListener = null
        }
    }

    private fun getInputMethodManager(context: Context): InputMethodManager {
        return context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /** 隐藏软键盘 */
    fun hideSoftInput(activity: Activity) {
        // With nothing focused, a new detached View is used, which has no window token.
        val view = activity.currentFocus ?: View(activity)
        getInputMethodManager(activity).hideSoftInputFromWindow(
            view.windowToken, 0
        )
    }

    /** 隐藏软键盘 */
    fun hideSoftInput(context: Context, edit: EditText) {
        edit.clearFocus()
        getInputMethodManager(context).hideSoftInputFromWindow(
            edit.windowToken, 0
        )
    }

    /** 显示软键盘 */
    fun showSoftInput(context: Context, edit: EditText) {
        edit.also {
            // Focus is requested first because the input method is shown for the focused view.
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
        getInputMethodManager(context).showSoftInput(edit, 0)
    }

    /** 强制切换键盘显示状态 */
    fun toggleSoftInput(context: Context) {
        getInputMethodManager(context).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }
}
