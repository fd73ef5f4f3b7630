/*
 * Runs start-up work for the main activity as soon as it is constructed, and can show a VIP
 * purchase dialog. The init block starts push, fetches the recharge config and performs device
 * login. If the user is logged in, login then loads user data and the auto-buy flag, while ad
 * checks run around these steps. Results are stored in the shared Constants and UserConfig state,
 * not in this class.
 */
package com.obvavex.main.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ProcessUtils
import com.igexin.sdk.PushManager
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.entity.AutoBuyEntity
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.main.databinding.HomeActivityMainBinding
import com.obvavex.main.databinding.HomeDialogBuyVipBinding
import com.obvavex.main.model.MainApi
import com.obvavex.main.model.entity.GetVipOrKCoinConfigEntity

class MainPresenter(val activity: BaseActivity, private val binding: HomeActivityMainBinding) {


    init {
        DataCollection.checkStateAd {

        }

        // Push is initialized only in the app's main process, so other processes of the same app
        // skip it.
        if (ProcessUtils.isMainProcess()) {
            // 初始化个推
            PushManager.getInstance().initialize(activity)
        }

        Constants.activityTime = System.currentTimeMillis()
        MainApi.getIsVipOrKCoinConfig(object :
            ResultObserver<SimpleResult<GetVipOrKCoinConfigEntity>>() {
            override fun onResponse(result: SimpleResult<GetVipOrKCoinConfigEntity>) {
                // The recharge jump type is updated only when the response has a body; otherwise
                // the previous value stays.
                result.body?.let {
                    Constants.jumpTypeRecharge = it.type
                }
            }
        })

        UserConfig.deviceLogin {
            // These calls run inside the device-login callback, so they see the login result; when
            // the user is not logged in, none of them run.
            if (UserConfig.isLogin) {
                ServerApi.appActiveLog()
                UserConfig.getMember()
                UserConfig.updateNumber { }
                MainApi.bindGeTuiCID(UserConfig.geTuiCid, UserConfig.productUserId.toInt())
                ServerApi.getAutoBuyConfig(object : ResultObserver<SimpleResult<AutoBuyEntity>>() {
                    override fun onResponse(result: SimpleResult<AutoBuyEntity>) {
                        // A missing body or a missing autoBuy value is treated as false.
                        Constants.setAuto(result.body?.autoBuy ?: false)
                    }

                })
            }
        }

        DataCollection.checkStateAd {
            // The reward ad is locked only when the callback reports true, the compilation free-ad
            // slot is enabled and the member is not VIP.
            if (it && AdvertManager.rewardCompilationFreeAd.advertisementStatus && !UserConfig.memberInfo.isVIP) {
                AdMoreManager.lockAdvert(AdvertManager.rewardFindFreeAd, true) {
                }
            }
        }
    }

    /**
     * Refreshes the number and member info, then shows a dialog with the given day count and
     * number. Close and OK both just dismiss it, while the service link opens the customer URL in
     * a web view.
     */
    private fun buyVip(number: Int, day: Int) {
        UserConfig.updateNumber()
        UserConfig.getMember()
        object : BaseDialog(activity) {
            private lateinit var binding: HomeDialogBuyVipBinding

            override fun getBindingView(context: Context): View {
                binding = HomeDialogBuyVipBinding.inflate(LayoutInflater.from(context))
                return binding.root
            }

            override fun initView(view: View) {
                binding.tvDay.text = day.toString()
                binding.tvKNumber.text = number.toString()
                binding.ivClose.setOnClickListener { dismiss() }
                binding.tvOk.setOnClickListener { dismiss() }
                binding.tvService.setOnClickListener {
                    WebViewActivity.start(activity, Constants.getUrlCustomer())
                }
            }
        }.show()
    }
}
