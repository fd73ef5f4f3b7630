/*
 * Shows a privacy screen with one switch bound to UserConstants.personalService. The switch starts
 * from the stored value. Turning it on saves true at once. Turning it off first asks for
 * confirmation in a dialog and saves false only when the callback reports true; otherwise the
 * switch is put back on.
 */
package com.obvavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obvavex.base.app.BaseActivity
import com.obvavex.user.databinding.UserActivityPrivacyBinding
import com.obvavex.user.model.entity.UserConstants

class PrivacyActivity : BaseActivity() {

    private lateinit var binding: UserActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.kvService.setCheck(UserConstants.personalService)
        binding.kvService.setCheckListener { _, isChecked ->
            if (!isChecked) {
                showTitleDialog(
                    "确定要关闭个性化推荐吗？",
                    "关闭后我们将无法为您提供适合您的内容",
                    callback = {
                        if (it) {
                            binding.kvService.setCheck(false)
                            UserConstants.personalService = false
                        } else {
                            // Declining leaves the stored value true, and this flips the visible
                            // switch back to match it.
                            binding.kvService.setCheck(true)
                        }
                    }
                )
            } else {
                UserConstants.personalService = true
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java));
        }
    }

}
