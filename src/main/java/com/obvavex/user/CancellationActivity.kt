/*
 * Lets the user request or withdraw account cancellation, taking the server's answer as the only
 * source of state. getState asks UserApi for the cancellation state and sets isCancel, the button
 * label and the deadline text from it. Every successful cancelUser call runs getState again
 * instead of flipping isCancel locally. Requesting cancellation (cancelUser(true)) needs the
 * dialog's confirmation, while withdrawing (cancelUser(false)) is sent at once.
 */
package com.obvavex.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.user.databinding.UserActivityCancellationBinding
import com.obvavex.user.model.UserApi

class CancellationActivity : BaseActivity() {

    private lateinit var binding: UserActivityCancellationBinding
    /**
     * True while the server reports a pending cancellation; only getState writes it, and it
     * decides which branch the button takes.
     */
    private var isCancel = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CancellationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserActivityCancellationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getState()


        binding.tvEnsure.setOnClickListener {


            if (!isCancel) {
                showTitleDialog(
                    "确定要注销账号？",
                    "1. 请确认您账号内已无金币、积分或邀请奖励未使用，否则注销后将全部清除且无法找回。\n\n" +
                            "2. 确认注销后，15天内您仍可登录并进入此页面取消账号注销。\n\n" +
                            "3. 15天到期且账号注销后不可恢复，请慎重！"
                ) {
                    // it is the dialog's result; only a confirm starts the request.
                    if (it) {
                        startLoading()
                        UserApi.get().cancelUser(true, object : ResultObserver<SimpleResult<Int>>() {
                            override fun onResponse(result: SimpleResult<Int>) {
                                stopLoading()
                                showToast("注销成功")
                                getState()
                            }

                        })
                    }
                }

            } else {
                startLoading()
                UserApi.get().cancelUser(false, object : ResultObserver<SimpleResult<Int>>() {
                    override fun onResponse(result: SimpleResult<Int>) {
                        stopLoading()
                        showToast("取消注销成功")
                        getState()
                    }

                })
            }


        }
    }

    fun getState() {
        startLoading()
        UserApi.get().getCancelState(object : ResultObserver<SimpleResult<String>>() {
            override fun onResponse(result: SimpleResult<String>) {
                stopLoading()
                // A non-blank body is taken as the scheduled cancellation time and means a request
                // is pending; a null or blank body means none.
                isCancel = !result.body.isNullOrBlank()
                binding.tvEnsure.text = if (isCancel) "取消注销" else "注销账号"
                // With no pending request the time line is cleared, so a withdrawn cancellation
                // leaves no stale date behind.
                binding.tvTime.text = if (isCancel) "该账号将在${result.body.toString()}自动注销" else ""

            }
        })
    }
}
