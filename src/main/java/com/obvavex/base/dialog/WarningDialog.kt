/*
 * Shows a warning with a fixed title, fixed confirm text and the given content. It records in a
 * launch flag whether a warning is on screen, and the companion's isShowing() reads that flag.
 * show() sets the flag and the dismiss listener from initView clears it, so all instances share
 * one flag. Confirm dismisses and then reports true to the optional callback. cancelable drives
 * both isCancelable and isCancelableOutside.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.obvavex.base.R
import com.obvavex.base.library.Callback
import com.obvavex.base.model.Constants

class WarningDialog(context: Context,
                    private val content: CharSequence,
                    private val cancelable: Boolean = true,
                    private val callback: Callback<Boolean>? = null
) : BaseDialog(context) {
    private lateinit var mTitle: TextView
    private lateinit var mContent:TextView
    private lateinit var mOk:TextView

    override fun getLayoutId(): Int = R.layout.dialog_warning

    override fun initView(view: View) {
        mTitle = getChildView(R.id.tvDialogTitle) as TextView
        mContent = getChildView(R.id.tvDialogContent)  as TextView
        mOk = getChildView(R.id.tvDialogEnsure)  as TextView
        mTitle.text = "警告"
        mOk.text = "知道了"
        mOk.setOnClickListener{
            dismiss()
            callback?.onResult(true)
        }
        setDismissListener {
            Constants.setLaunchFlag("WarningDialog_isGlobal_showing", false)
        }
    }

    /**
     * Only valid after initView has assigned mOk; calling it earlier throws on the lateinit field.
     */
    fun setEnsureText( text: String){
        mOk.text = text
    }

    override fun show() {
        super.show()
        Constants.setLaunchFlag("WarningDialog_isGlobal_showing", true)
        mContent.text = content
    }

    override fun isCancelableOutside(): Boolean  = cancelable
    override fun isCancelable(): Boolean = cancelable

    companion object{
        fun isShowing() : Boolean{
            return Constants.getLaunchFlag("WarningDialog_isGlobal_showing", false)
        }
    }
}
