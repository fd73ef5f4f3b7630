/*
 * Shows the about page: the app version from BuildConfig, taps that copy the support email or
 * phone number to the clipboard with a toast, a link to the user agreement through PageRouter, and
 * a title tap that copies PublicInfo.oaid.
 */
package com.obvavex.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.obvavex.base.BuildConfig
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.module.PageRouter
import com.obvavex.user.databinding.UserActivityAboutUsBinding

/**
 * Lint warning is suppressed because the version text is built in code, not a string resource.
 */
@SuppressLint("SetTextI18n")
class AboutUsActivity : BaseActivity() {

    private lateinit var binding: UserActivityAboutUsBinding

    companion object {
        /**
         * Callers open the page through this helper; it adds no extras, so the screen needs none.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarLightMode(Color.WHITE)
        binding.tvVersion.text = "当前版本：${BuildConfig.versionName}"
        binding.tvEmail.setOnClickListener {
            showToast("客服邮箱已复制")
            Contexts.copyToClip(binding.tvEmail.text.toString())
        }
        binding.tvServicePhone.setOnClickListener {
            Contexts.copyToClip(binding.tvServicePhone.text.toString())
            showToast("客服电话已复制")
        }
        binding.tvUserAgree.setOnClickListener {
            PageRouter.openUserProtocolPage(this)
        }

        // This replaces the version text set above, so the screen shows "v" followed by
        // versionName.
        binding.tvVersion.text = "v${BuildConfig.versionName}"

        // The title tap copies PublicInfo.oaid to the clipboard silently, with no toast to confirm
        // it.
        binding.tvTitle.setOnClickListener {
            Contexts.copyToClip(PublicInfo.oaid)
        }


    }

}
