/*
 * Shows a text-entry dialog whose title can carry a live character counter, and hands the entered
 * text, or null on cancel, to a caller-supplied callback. show stores the callback, title and
 * length limit in fields, then sets up the input and opens the dialog. The listeners set in
 * initView read those fields when they fire, so each show call changes what they report.
 */
package com.obvavex.base.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvavex.base.R
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Callback
import com.obvavex.base.util.StringUtil

class InputDialog(val activity: BaseActivity) : BaseDialog(activity) {
    private var callback: Callback<String>? = null
    private var title = ""
    /**
     * Zero or less means no length filter and no counter in the title.
     */
    private var maxLength = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_input
    }

    override fun initView(view: View) {
        val tvTitle = view.findViewById<TextView>(R.id.tvDialogTitle)
        val etInput = view.findViewById<EditText>(R.id.etInput)
        val tvEnsure = view.findViewById<TextView>(R.id.tvEnsure)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The counter shows the live length against maxLength; without a limit the plain
                // title is kept.
                tvTitle.text = if (maxLength > 0) "$title(${s.length}/$maxLength)" else title
            }

        })
        tvCancel.setOnClickListener {
            // Cancel reports null, so the caller can tell it apart from a confirmed entry.
            callback?.onResult(null)
            dismiss()
        }

        tvEnsure.setOnClickListener {
            // When StringUtil.isNotTrimBlank rejects the text, the tap does nothing and the dialog
            // stays open; accepted text is passed on untrimmed.
            if (StringUtil.isNotTrimBlank(etInput.text.toString())) {
                callback?.onResult(etInput.text.toString())
                dismiss()
            }
        }
    }

    fun show(
        title: String,
        hint: String? = null,
        maxLength: Int = 0,
        onlyNumber: Boolean = false,
        callback: Callback<String>
    ) {
        // The fields are set before setText("") below, because clearing the text fires
        // afterTextChanged, which reads title and maxLength.
        this.callback = callback
        this.title = title
        this.maxLength = maxLength
        val tvTitle = contentView.findViewById<TextView>(R.id.tvDialogTitle)
        val etInput = contentView.findViewById<EditText>(R.id.etInput)
        if (onlyNumber) {
            etInput.inputType = InputType.TYPE_CLASS_NUMBER
        }
        etInput.setText("")
        if (!hint.isNullOrBlank()) {
            etInput.hint = hint
        }
        if (maxLength > 0) {
            // For example, title "Name" with maxLength 20 starts as "Name(0/20)", and the filter
            // stops input at 20 characters, so the counter tops out at "Name(20/20)".
            etInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            tvTitle.text = "$title(0/$maxLength)"
        } else {
            tvTitle.text = title
        }
        super.show()
        activity.showKeyboard(etInput)
    }
}
