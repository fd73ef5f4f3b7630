/*
 * Shows a full-screen loading popup over an activity's content view and hides it again. One
 * PopupWindow is built lazily on the first show and reused until destroy drops it. When the
 * content view is not yet attached or visible, the show is deferred with a posted runnable. The
 * pendingShow flag lets a hide() issued in between cancel that deferred show. Exceptions while
 * showing or hiding go to DataCollection.reportCrash instead of being thrown.
 */
package com.obvavex.base.dialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isVisible
import com.obvavex.base.R
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.view.LoadingView

class Loading(private val activity: BaseActivity) {
    private var popupWindow: PopupWindow? = null
    /**
     * True while a deferred show is posted and has neither run nor been cancelled.
     */
    private var pendingShow = false

    fun show(isBlack: Boolean = false) {
        // Does nothing when the activity is not running or the popup is already up, so repeated
        // calls do not stack windows.
        if (activity.isRunning() && !isShowing) {
            popup(isBlack)
        }
    }

    fun hide() {
        // Cleared even when nothing is showing, so a show still waiting in a posted runnable is
        // dropped.
        pendingShow = false
        try {
            if (isShowing) {
                popupWindow?.contentView?.findViewById<LoadingView>(R.id.gujiView)?.stop()
                popupWindow?.dismiss()
            }
        } catch (e: Exception) {
            DataCollection.reportCrash(e)
        }
    }

    fun destroy() {
        hide()
        // With the window dropped, the next show builds a new one, and a posted runnable that runs
        // afterwards finds null and skips.
        popupWindow = null
    }

    private fun popup(isBlack: Boolean = false) {
        try {
            if (popupWindow == null) {
                popupWindow = PopupWindow(LayoutInflater.from(activity).inflate(R.layout.view_pop_loading, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                popupWindow?.isFocusable = true
                popupWindow?.isOutsideTouchable = true
                popupWindow?.animationStyle = R.style.PopLoadingAnimation
                popupWindow?.setBackgroundDrawable(ColorDrawable())
            }
            val parentView = activity.contentView
            if (parentView.isAttachedToWindow && parentView.isVisible) {
                popupWindow?.showAtLocation(parentView, Gravity.CENTER, 0, 0)
                popupWindow?.contentView?.findViewById<LoadingView>(R.id.gujiView)?.start()
                popupWindow?.contentView?.findViewById<TextView>(R.id.tvLoading)?.isSelected = isBlack
            } else {
                pendingShow = true
                parentView.post {
                    // Rechecks everything because, since posting, the activity may have stopped,
                    // hide or destroy may have run, or another call may already have shown the
                    // window.
                    if (pendingShow && activity.isRunning() && popupWindow != null && !popupWindow!!.isShowing) {
                        pendingShow = false
                        popupWindow?.showAtLocation(parentView, Gravity.CENTER, 0, 0)
                        popupWindow?.contentView?.findViewById<LoadingView>(R.id.gujiView)?.start()
                        popupWindow?.contentView?.findViewById<TextView>(R.id.tvLoading)?.isSelected = isBlack
                    }
                }
            }
        } catch (e: Exception) {
            DataCollection.reportCrash(e)
        }
    }

    val isShowing: Boolean get() {
        // False when no window has been built yet.
        return popupWindow?.isShowing == true
    }
}
