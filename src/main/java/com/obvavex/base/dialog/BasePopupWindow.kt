/*
 * Wraps a PopupWindow around a content view that a subclass supplies either as a layout id or as a
 * view it inflates itself. Callers can then show the window at a location or below an anchor,
 * dismiss it, and look up child views. The constructor builds the content view, creates the window
 * around it and calls initView. All subclass hooks therefore run during construction, and every
 * other method works on the window made there.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.LayoutRes
import androidx.core.view.children

import com.obvavex.base.R
import com.obvavex.base.library.Callback

abstract class BasePopupWindow(var context: Context) {

    private lateinit var popupWindow: PopupWindow
    protected lateinit var contentView: View

    init {
        try {
            // A positive layout id wins. Only when getLayoutId returns 0 or less is getBindingView
            // asked, and a null result from it throws.
            contentView = if (getLayoutId() > 0) {
                LayoutInflater.from(context).inflate(getLayoutId(), null)
            } else {
                getBindingView(LayoutInflater.from(context)) ?: throw Exception("getLayoutId() 和 getBindingView()方法必须覆盖其中一个")
            }
            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popupWindow.apply {
                // The window never takes focus but is set to receive touches outside its bounds,
                // and it is given a transparent ColorDrawable as background.
                isFocusable = false
                isOutsideTouchable = true
                // Clears fitsSystemWindows through the whole content tree before the window is
                // shown.
                setWindowsNotFit(contentView)
                animationStyle = R.style.PopLoadingAnimation
                setBackgroundDrawable(ColorDrawable())
            }
            initView(contentView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @LayoutRes
    open fun getLayoutId(): Int {
        return 0
    }

    open fun getBindingView(inflater: LayoutInflater): View? {
        return null
    }

    abstract fun initView(view: View)

    // Turns off fitsSystemWindows on the view and all of its descendants
    private fun setWindowsNotFit(parent: View) {
        parent.fitsSystemWindows = false
        if (parent is ViewGroup) {
            parent.children.forEach {
                setWindowsNotFit(it)
            }
        }
    }

    fun <T : View> getChildView(rid: Int): T? {
        return contentView.findViewById(rid)
    }

    fun isShowing(): Boolean {
        return popupWindow.isShowing
    }

    /**
     * Replaces any earlier dismiss listener, and the callback always receives null.
     */
    fun setDismissListener(callback: Callback<Void>) {
        popupWindow.setOnDismissListener {
            callback.onResult(null)
        }
    }

    fun showAtLocation(parent: View, gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        popupWindow.showAtLocation(parent, gravity, xOffset, yOffset)
    }

    /**
     * PopupWindow takes gravity as its last argument, so the parameters are reordered here;
     * gravity defaults to CENTER in both show methods.
     */
    fun showAsDropDown(anchor: View, gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
