/*
 * Shows a dialog about teenager mode that cannot be cancelled by back press or an outside touch,
 * in one of two layouts chosen by show's argument. In the exit layout only tvOk is shown, and it
 * opens TeenagerPasswordActivity with 2. In the default layout both buttons dismiss and post
 * EventBus.teenagerGuide, and tvDialogEnter also opens TeenagerSettingActivity first. show reads
 * binding only after super.show(), so getBindingView must have set it by then.
 */
package com.obvavex.user.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.obvavex.base.components.EventBus
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.user.TeenagerPasswordActivity
import com.obvavex.user.TeenagerSettingActivity
import com.obvavex.user.databinding.HomeDialogTeenagerBinding

class TeenagerDialog(context: Context) : BaseDialog(context) {
    private lateinit var binding: HomeDialogTeenagerBinding

    override fun getBindingView(context: Context): View {
        binding = HomeDialogTeenagerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView(view: View?) {
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    /**
     * The same binding is reused, so each call resets the text, listeners and visibility it relies
     * on.
     */
    fun show(isClose: Boolean = false) {
        super.show()

        if (isClose) {
            binding.tvOk.text = "退出青少年模式"
            binding.tvOk.setOnClickListener {
                TeenagerPasswordActivity.start(context, 2)
            }
            binding.tvDialogEnter.visibility = View.GONE
            binding.tvTitle.text = "已开启青少年模式"
            return
        }
        binding.tvOk.text = "我知道了"
        binding.tvDialogEnter.text = "进入青少年模式"
        binding.tvDialogEnter.setOnClickListener {
            TeenagerSettingActivity.start(context)
            dismiss()
            EventBus.get().post(EventBus.teenagerGuide)
        }
        // This is reset to visible because an earlier call in exit mode may have hidden it.
        binding.tvDialogEnter.visibility = View.VISIBLE
        binding.tvOk.setOnClickListener {
            dismiss()
            EventBus.get().post(EventBus.teenagerGuide)
        }
        binding.tvTitle.text = "青少年模式"
    }
}
