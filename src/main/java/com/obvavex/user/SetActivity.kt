/*
 * Builds the settings screen from a view binding and wires every row in onCreate. Navigation rows
 * open other activities or web pages. The cache row shows and clears the size through FileUtil,
 * and the update row asks AppVersionManager. The auto-unlock switch sends the choice through
 * UserApi before changing Constants. onResume repaints the avatar, the name and the logout button
 * from UserConfig.
 */
package com.obvavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.AppVersionManager
import com.obvavex.base.dialog.UpdateWithdrawDialog
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.file.FileUtil
import com.obvavex.user.databinding.UsrActivitySetBinding
import com.obvavex.user.model.UserApi

/**
 * 设置: the account row, the entries to the user module's screens and documents, cache, update,
 * the K-coin auto-unlock switch and logout.
 */
class SetActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or onResume can read it.
     */
    private lateinit var binding: UsrActivitySetBinding

    companion object {
        fun start(context: Context) {
            // No extras are passed; the screen reads everything it shows from UserConfig and
            // Constants.
            context.startActivity(Intent(context, SetActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UsrActivitySetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarLightMode(Color.WHITE)

        // A device session has no account yet, so the account row leads to login; a signed-in
        // account can bind its mobile number from here.
        binding.llWeiXin.setOnClickListener {
            if (UserConfig.isDeviceLogin) PageRouter.openLoginPage(this) else PageRouter.openBindMobilePage(this)
        }
        binding.kvSelfInformation.setOnClickListener {
            WebViewActivity.start(this, Constants.getUrlUserInfoCollect())
        }
        binding.kvThirdInformation.setOnClickListener {
            WebViewActivity.start(this, Constants.getUrlThirdInfoCollect())
        }
        binding.kvPrivacyPolicy.setOnClickListener {
            PrivacyActivity.start(this)
        }
        binding.kvUserAgree.setOnClickListener {
            PageRouter.openUserProtocolPage(this)
        }
        binding.kvNotification.setOnClickListener {
            MessageActivity.start(this)
        }
        binding.kvTeenager.setOnClickListener {
            TeenagerSettingActivity.start(this)
        }
        binding.kvAboutUs.setOnClickListener {
            AboutUsActivity.start(this)
        }
        binding.kvCancel.setOnClickListener {
            CancellationActivity.start(this)
        }

        // The size arrives through a callback and is formatted to one decimal with an M suffix;
        // for example, 12.34 becomes 12.3M.
        FileUtil.getTotalCacheSize { binding.kvClear.setValue(String.format("%.1fM", it)) }
        binding.kvClear.setOnClickListener {
            FileUtil.clearAllCache {
                // After clearing, a fixed zero is shown instead of measuring again.
                binding.kvClear.setValue("0.0M")
                showToast("缓存已清除")
            }
        }

        // Switching hosts is a test tool, so release builds never offer it.
        binding.kvSwitchServer.isVisible = !Constants.isRelease()
        binding.kvSwitchServer.setOnClickListener {
            UserConfig.switchServer()
        }

        // This check runs once on open and only shows or hides the tip through isShowUpdate. A
        // null answer hides it.
        AppVersionManager.checkFromServer {
            binding.updateTip.isVisible = it != null && it.isShowUpdate()
        }
        binding.kvUpdate.setOnClickListener {
            AppVersionManager.checkFromServer {
                // Each tap makes a fresh server check. The dialog depends on needUpdate, and a
                // null answer or needUpdate false both end in the 已是最新版本 toast.
                if (it != null && it.needUpdate) UpdateWithdrawDialog(this, it).show()
                else showToast("已是最新版本")
            }
        }

        // Unlock episodes with K-coins automatically; the server keeps the choice, and
        // Constants.isAuto mirrors it for the player.
        binding.switchLock.isChecked = Constants.isAuto()
        // isChecked is set before this listener is attached, so restoring the saved state sends no
        // request. Constants.setAuto runs only in onResponse, after the server accepts the choice.
        binding.switchLock.setOnCheckedChangeListener { _, isChecked ->
            UserApi.get().setAutoBuy(isChecked, object : ResultObserver<SimpleResult<Any>>() {
                override fun onResponse(result: SimpleResult<Any>) {
                    Constants.setAuto(isChecked)
                }
            })
        }

        // Logging out falls back to a device session (UserConfig.logout), so it is shown only for
        // an account login (see onResume).
        binding.tvLoginOut.setOnClickListener {
            // The screen finishes from logout's callback, so it closes only after UserConfig has
            // finished logging out.
            UserConfig.logout(false) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every return, since login or binding may have changed the account.
        getGlideRequests()?.load(UserConfig.userInfo.headerImage)?.placeholder(R.mipmap.user_ic_default)
            ?.error(R.mipmap.user_ic_default)?.into(binding.ivAvatar)
        // A device session shows a login prompt instead of a nickname, matching the account row,
        // which opens login in that case.
        binding.tvNickname.text = if (UserConfig.isDeviceLogin) "点击登录" else UserConfig.userInfo.nickName
        binding.tvLoginOut.isVisible = !UserConfig.isDeviceLogin
    }
}
