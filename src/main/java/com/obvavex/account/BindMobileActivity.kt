/*
 * Lets the user bind a mobile number by requesting an SMS code and then submitting the number
 * together with that code. Two text watchers control the buttons: the send-code button and the
 * confirm button are enabled only while the number passes StringUtil.isMobile, and the confirm
 * button also needs exactly six characters of code. The send request goes through LoginViewModel,
 * and its smsCodeResult starts a 60-step countdown that blocks resending. The bind request calls
 * AccountApi.bindPhone directly; on response it writes the number into UserConfig.userInfo and
 * closes the screen. The timer field is shared by the mobile watcher, the countdown and
 * cancelTimer.
 */
package com.obvavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.obvavex.account.databinding.AccActivityBindMobileBinding
import com.obvavex.account.model.AccountApi
import com.obvavex.account.viewmodel.LoginViewModel
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil

class BindMobileActivity : BaseActivity() {

    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Non-null only while a countdown is running.
     */
    private var timer: CountDownTimer? = null

    lateinit var binding: AccActivityBindMobileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccActivityBindMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty)

        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Checking timer keeps edits to the number from re-enabling the send button during
                // a countdown.
                binding.btnGetCode.setSuperDisable(timer != null || !StringUtil.isMobile(p0.toString()))
                binding.btnOK.setSuperDisable(
                    !StringUtil.isMobile(p0.toString()) || binding.etCode.text.toString().length != 6)
                if (!binding.btnOK.isSuperDisable()) {
                    binding.btnOK.setBgLevel(0)
                }
            }
        })

        binding.btnGetCode.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            if (StringUtil.isMobile(mobile)) {
                sendSmsCode(mobile)
            }
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Repeats the confirm-button rule from the mobile watcher, so whichever field
                // changes last decides the button state.
                binding.btnOK.setSuperDisable(!StringUtil.isMobile(binding.etMobile.text.toString())
                        || binding.etCode.text.toString().length != 6)
                if (!binding.btnOK.isSuperDisable()) {
                    binding.btnOK.setBgLevel(0)
                }
            }
        })

        binding.btnOK.setOnClickListener {
            startLoading()
            val mobile = binding.etMobile.text.toString()
            val code = binding.etCode.text.toString()
            AccountApi.bindPhone(mobile, code, object : ResultObserver<BaseResult>() {
                override fun onResponse(result: BaseResult) {
                    stopLoading()
                    val userInfo = UserConfig.userInfo
                    // Saves the number currently in the field, read again at response time.
                    userInfo.mobile = binding.etMobile.text.toString()
                    UserConfig.userInfo = userInfo
                    showToast("手机号绑定成功")
                    finish()
                }

            })
        }
    }

    /**
     * 发送短信验证码
     */
    private fun sendSmsCode(mobile: String) {
        // Registers the observer only on the first send, so later sends reuse it instead of
        // stacking extra toasts and timers.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this) {
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    binding.btnGetCode.setSuperDisable(true)
                    // The label shows 60 minus times, so times 15 displays "45s"; when times
                    // reaches 60 the countdown is cancelled and the button is re-enabled.
                    timer = CommUtil.runTimer(1000, 60) { times ->
                        binding.btnGetCode.text = "${60 - times}s"
                        if (times >= 60) {
                            cancelTimer()
                        }
                    }
                }
            }
        }
        viewModel.sendSmsCode(mobile)
    }

    /**
     * Resets the button only when a timer exists; clearing the field lets the mobile watcher
     * enable sending again.
     */
    private fun cancelTimer() {
        timer?.run {
            cancel()
            binding.btnGetCode.setSuperDisable(false)
            binding.btnGetCode.text = "重新发送"
        }
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so it no longer updates the views.
        cancelTimer()
    }

    companion object {

        /**
         * 绑定手机号
         */
        fun start(context: Context) {
            // Launches the screen with no extras.
            val intent = Intent(context, BindMobileActivity::class.java)
            context.startActivity(intent)
        }

    }
}
