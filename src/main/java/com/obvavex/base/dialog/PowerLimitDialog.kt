/*
 * Shows a dialog from the dialog_power_limit layout whose close icon dismisses it; since view is
 * nullable here, a null view leaves no listeners attached.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.obvavex.base.R

class PowerLimitDialog(context: Context) : BaseDialog(context) {
    override fun initView(view: View?) {
        view?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        view?.findViewById<View>(R.id.tvLimit)?.setOnClickListener {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_power_limit
    }
}
