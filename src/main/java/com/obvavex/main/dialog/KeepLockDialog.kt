/*
 * Shows a dialog that cannot be dismissed by tapping outside it or by back. It displays two
 * caller-supplied texts, and only its close or keep buttons end it, reporting false or true to the
 * callback.
 */
package com.obvavex.main.dialog

import android.view.LayoutInflater
import android.view.View

import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.library.Callback
import com.obvavex.main.databinding.HomeDialogKeepLockBinding

class KeepLockDialog(val activity: BaseActivity): BaseDialog(activity) {
    private lateinit var binding: HomeDialogKeepLockBinding

    override fun getBindingView(inflater: LayoutInflater): View {
        binding = HomeDialogKeepLockBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
    }

    /**
     * Together with isCancelable, this leaves the two buttons as the only way out, so the callback
     * always receives a result.
     */
    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun isCancelable(): Boolean {
        return false
    }

    fun show(hasLock: String, willLock: String, callback: Callback<Boolean>) {
        super.show()
        binding.tvHasLock.text = hasLock
        binding.tvKeep.text = willLock
        // The callback runs before dismiss, so its code sees the dialog still open.
        binding.ivClose.setOnClickListener {
            callback.onResult(false)
            dismiss()
        }
        binding.tvKeep.setOnClickListener {
            callback.onResult(true)
            dismiss()
        }
    }
}
