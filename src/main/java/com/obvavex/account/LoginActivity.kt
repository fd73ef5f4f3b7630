/*
 * Hosts a login screen that signs in through viewModel.loginWechat once the agreement box is
 * ticked, then asks AccountApi.registerTask for the user's state. The returned userStatus picks
 * the next step: 3 opens a dialog with the remaining deletion time and a choice between
 * AccountApi.cancelLogout and logging out, 5 only shows a toast, and any other value, null
 * included, goes to start(). start() reads toPosition, which onCreate copies from the launching
 * intent, to pick a destination before finishing. Callers open the screen through the companion
 * start(context, isKick, toPosition).
 */
package com.obvavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.obvavex.account.databinding.AccActivityLoginBinding
import com.obvavex.account.databinding.AccDialogCancelBinding
import com.obvavex.account.model.AccountApi
import com.obvavex.account.model.entity.UserStateEntity
import com.obvavex.account.viewmodel.LoginViewModel
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.module.PageRouter

class LoginActivity : BaseActivity() {
    private lateinit var binding: AccActivityLoginBinding
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Destination chosen after login; -1 means none, so start() only finishes the screen.
     */
    private var toPosition = -1

    companion object {
        const val toCompilationPage = 5
        fun start(context: Context, isKick: Boolean = false, toPosition: Int = -1) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("isKick", isKick)
            intent.putExtra("toPosition", toPosition)
            // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an
            // Activity, so the flag is added only when the caller passes the context that
            // Contexts.getContext() returns.
            if (context == Contexts.getContext()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty)
        toPosition = intent.getIntExtra("toPosition", -1)
        // A true isKick extra shows a strong dialog telling the user they were forced offline by a
        // login on another device.
        if (intent.getBooleanExtra("isKick", false)) {
            showStrongDialog("您的账号在另一台设备上登录，您被迫下线")
        }
        binding.tvBack.setOnClickListener {
            finish()
        }
        initQuickArea()
    }

    private fun initQuickArea() {
        binding.apply {
            ivLogin.setOnClickListener {
                // Login is blocked until the agreement checkbox is ticked; the click only shows a
                // toast.
                if (!cbAgree.isChecked) {
                    showToast("请勾选同意以下协议")
                    return@setOnClickListener
                }
                viewModel.loginWechat {
                    // A null login result ends the flow silently, and the state request is never
                    // sent.
                    if (it == null) return@loginWechat
                    val resultObserver = object : ResultObserver<SimpleResult<UserStateEntity>>() {
                        override fun onResponse(result: SimpleResult<UserStateEntity>) {
                            // 3: account deletion pending, 5: account deleted
                            when (result.body?.userStatus) {
                                3 -> {
                                    object : BaseDialog(this@LoginActivity) {
                                        private lateinit var binding: AccDialogCancelBinding
                                        override fun initView(view: android.view.View) {
                                            // A missing times value becomes 0, which leaves the
                                            // dialog's time label as inflated.
                                            val time = result.body?.times ?: 0
                                            if (time > 0) {
                                                // Splits the seconds into days, hours and minutes,
                                                // e.g. 90061 gives 90061/86400 = 1 day, 3661/3600 =
                                                // 1 hour and 61/60 = 1 minute; leftover seconds are
                                                // dropped.
                                                binding.tvTime.text = "剩余注销时间：" + (time / 86400) + "天" + (time % 86400 / 3600) + "时" + (time % 3600 / 60) + "分"
                                            }
                                            binding.tvOk.setOnClickListener {
                                                AccountApi.cancelLogout(object : ResultObserver<BaseResult>() {
                                                    override fun onResponse(result: BaseResult) {
                                                        start()
                                                    }
                                                })
                                            }
                                            binding.tvCancel.setOnClickListener {
                                                // The logout callback is empty and dismiss() runs
                                                // right away, so the dialog closes without waiting
                                                // for logout to finish.
                                                UserConfig.logout(false) {

                                                }
                                                dismiss()
                                            }
                                        }

                                        override fun getBindingView(context: Context): android.view.View {
                                            binding = AccDialogCancelBinding.inflate(LayoutInflater.from(context))
                                            return binding.root
                                        }
                                    }.show()
                                }
                                5 -> {
                                    showToast("当前账号已被注销")
                                }
                                else -> {
                                    // Any status other than 3 or 5, including a null body, counts
                                    // as a normal login.
                                    start()
                                }
                            }
                        }
                    }
                    AccountApi.registerTask(resultObserver)
                }
            }
            tvPrivacy.setOnClickListener {
                PageRouter.openUserPrivacyPage(this@LoginActivity)
            }
            tvPrivacyChild.setOnClickListener {
                PageRouter.openUserPrivacyPage(this@LoginActivity)
            }
            tvProtocol.setOnClickListener {
                PageRouter.openUserProtocolPage(this@LoginActivity)
            }
        }
    }

    private fun start() {
        // Values 0 to 4 select a main-page tab; for example, toPosition 2 switches to tab 2.
        if (toPosition > -1 && toPosition < 5) {
            PageRouter.switchMainPage(toPosition)
        } else if (toPosition > 4 && toPosition == toCompilationPage) {
            PageRouter.openCompilationPage(this, Constants.findFakID)
        }
        // Finishing runs for every toPosition, so the login screen always closes after routing.
        finish()
    }
}
