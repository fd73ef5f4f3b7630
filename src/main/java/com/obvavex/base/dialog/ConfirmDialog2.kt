/*
 * Builds a confirm dialog on BaseDialog from a view-binding layout with a title, content, cancel
 * and OK buttons and a close icon. getBindingView stores the binding and initView wires the
 * clicks. onShow writes the texts, so what it shows comes from the constructor values. The single
 * cancelable flag answers both cancel hooks.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.obvavex.base.databinding.DialogConfirm2Binding
import com.obvavex.base.library.Callback

class ConfirmDialog2(
        context: Context,
        private val title: CharSequence,
        private val content: CharSequence,
        private val cancelText: String = "取消",
        private val okText: String = "确定",
        private val cancelable: Boolean = true,
        private val callback: Callback<Boolean>? = null
) : BaseDialog(context) {

    private lateinit var binding: DialogConfirm2Binding

    override fun getBindingView(inflater: LayoutInflater): View {
        binding = DialogConfirm2Binding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        // Cancel and OK each dismiss first and then report false or true. The close icon only
        // dismisses and never calls the callback.
        binding.tvDialogCancel.setOnClickListener {
            dismiss()
            callback?.onResult(false)
        }
        binding.tvDialogEnsure.setOnClickListener {
            dismiss()
            callback?.onResult(true)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onShow() {
        binding.tvDialogTitle.text = title
        binding.tvDialogContent.text = content
        binding.tvDialogEnsure.text = okText
        binding.tvDialogCancel.text = cancelText
        // The close icon appears only when the dialog is not cancelable, giving a way out when
        // cancelling is turned off.
        binding.ivClose.visibility = if (!isCancelable()) View.VISIBLE else View.GONE
    }

    /**
     * onShow writes the constructor's content again whenever it runs, replacing text set here.
     */
    fun setContent(content: String?) {
        binding.tvDialogContent.text = content
    }

    override fun isCancelableOutside(): Boolean {
        return cancelable
    }

    override fun isCancelable(): Boolean {
        return cancelable
    }
}
