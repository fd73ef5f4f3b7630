/*
 * Shows a title and rule text in a dialog that the close icon or the confirm button dismisses.
 * show(title, rule) opens it first, then fills the views found in contentView.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import com.obvavex.base.R

class RuleDialog(context: Context) : BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_rule
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btnKnow).setOnClickListener { dismiss() }
    }

    fun show(title: String, rule: String) {
        super.show()
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val tvContent = contentView.findViewById<TextView>(R.id.tvContent)
        tvTitle.text = title
        // Lets long rule text scroll inside its own view.
        tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        tvContent.text = rule
    }
}
