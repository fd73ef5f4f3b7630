/*
 * Runs the cold-start splash screen and decides when and with what target to open the main page.
 * onCreate shows a blocking privacy dialog until the user agrees, then checkPermissions starts a
 * fallback timer, the startup requests and either the splash ad (initAd) or checkBatch directly.
 * Whichever path finishes first reaches openMainPage, and the isCheckBatch and isJoin flags let
 * each step run only once. The route handed to the main page comes from an explicit Box, the
 * launching intent's "box" extra, or a link parsed by parseIntent.
 */
package com.obvavex.base.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.obvavex.base.R
import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.AppProxy
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.components.AppVersionManager
import com.obvavex.base.config.ConfigManager
import com.obvavex.base.databinding.HomeActivitySplashBinding
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.AppEventManger
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.model.entity.IEntity
import com.obvavex.base.module.ModuleData
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.EmulatorDetector

import org.json.JSONObject

class SplashActivity : BaseActivity() {

	companion object {
		/**
		 * A Box extra is attached only when flag differs from -1; when the context is
		 * Contexts.context the activity is started in a new task.
		 */
		fun start(context: Context, flag: Int = -1, fakeID: String = "", url: String = "", isPush: Boolean = false) {
			val intent = Intent(context, SplashActivity::class.java)
			if (context == Contexts.context) {
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			}
			if (flag != -1) {
				intent.putExtra("box", Box(flag, fakeID, url, isPush))
			}
			context.startActivity(intent)
		}
	}

	private lateinit var binding: HomeActivitySplashBinding

	/**
	 * Set by openMainPage so the main page is opened and this activity finished at most once.
	 */
	private var isJoin = false
	private var isCheckBatch = false

	/**
	 * Fallback timer that forces checkBatch if the ad flow never answers; it is cancelled in
	 * onDestroy.
	 */
	val runnable = Runnable { checkBatch() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// On an emulator only a delayed long toast is shown, so binding stays uninitialized, which
		// onDestroy has to allow for.
		if (EmulatorDetector.isEmulator()) {
			// 手机是模拟器
			CommUtil.runOnUIThread(300) {
				// 延迟执行
				try {
					Toast.makeText(this, "抱歉，您的系统版本过低，无法正常使用刷刷短剧", Toast.LENGTH_LONG).show()
				} catch (_: Exception) { }
			}
		} else {
			binding = HomeActivitySplashBinding.inflate(layoutInflater)
			setContentView(binding.root)
			setStatusBarAlphaForView(binding.vEmpty)
			pageName = "闪屏页面"
			if (!PublicInfo.agreedUserPrivacy) {
				// The dialog cannot be dismissed by back or an outside tap; agreeing records
				// consent and starts the data SDK before continuing, and declining closes the
				// splash.
				object : BaseDialog(this@SplashActivity) {

					override fun getLayoutId() = R.layout.home_dialog_privacy

					override fun isCancelable() = false

					override fun isCancelableOutside() = false

					override fun initView(view: View) {
						view.findViewById<View>(R.id.dialogEnsure).setOnClickListener {
							dismiss()
							PublicInfo.agreedUserPrivacy = true
							DataCollection.initSdk(AppProxy.application) {
								checkPermissions()
							}
						}
						view.findViewById<View>(R.id.dialogCancel).setOnClickListener {
							dismiss()
							finish()
						}
						view.findViewById<View>(R.id.tvProtocol).setOnClickListener {
							PageRouter.openUserProtocolPage(this@SplashActivity)
						}
						view.findViewById<View>(R.id.tvPrivacy).setOnClickListener {
							PageRouter.openUserPrivacyPage(this@SplashActivity)
						}
					}
				}.show()
			} else {
				checkPermissions()
			}
		}
	}

	private fun initWork() {
		// Gated by CommUtil.isClickable keyed on "initWork" with a 3000 window, so a repeated call
		// inside that window does nothing.
		if (CommUtil.isClickable("initWork", 3000)) {
			Constants.playErrorCode = ""
			Constants.activityTime = System.currentTimeMillis()
			DataCollection.lastUploadTime = System.currentTimeMillis()
			AppEventManger.addForegroundListener()

			UserConfig.deviceLogin {
				AppEventManger.advertEvent(1)

				CollectClickEvent.ColdInitiate.collect()
				UmengTrackingEvent.ColdInitiate.umClickEvent(hashMapOf("cold_initiate" to "cold_initiate"))

				DataCollection.collectionUpload()
				// 获取一次个人信息
				if (UserConfig.isLogin) {
					UserConfig.getMember()
					UserConfig.updateNumber()
				}
			}
			AdvertManager.getAllAdConfig()
			ConfigManager.getAllConfig()

		}
	}

	private fun checkPermissions() {
		val homePage = "com.obvavex.main.MainActivity"
		// If the main activity is already open, all startup work is skipped and the main page is
		// opened at once.
		if (AppProxy.activityManager.contains(homePage)) {
			openMainPage()
		} else {
			// The fallback delay is 8000 ms when isFirst("start_splash") reports a first launch,
			// otherwise 6000 ms.
			CommUtil.runOnUIThread(
				if (PublicInfo.isFirst("start_splash")) 8000 else 6000,
				runnable
			)
			AppProxy.checkInit()
			initWork()

			DataCollection.checkStateAd {
				if (it) {
					initAd()
				} else {
					checkBatch()
				}
			}
		}
	}

	private fun initAd() {
		if (CommUtil.isClickable("getColdSplashCode", 2000)) {
			AdvertManager.getColdSplashCode {
				if (it != null && it.advertisementStatus) {
					AdMoreManager.loadSplashAd(binding.splashContainer, it) { double ->
						if (double == true) {
							CommUtil.removeRunnable(runnable)
							CommUtil.runOnUIThread(3000, runnable)
						}
						if (double != true) {
							checkBatch()
						}
					}
				} else {
					CommUtil.runOnUIThread(1000) {
						checkBatch()
					}
				}
			}
		}
	}

	private fun checkBatch() {
		if (isCheckBatch) return
		isCheckBatch = true
		// If the batch lookup has not answered within 3000 ms, the main page opens without a batch
		// target.
		val runnableJoin = Runnable { openMainPage() }
		CommUtil.runOnUIThread(3000, runnableJoin)
		AppVersionManager.checkForceUpdate(true, {
			ModuleData.getBatchId { fakeId ->
				CommUtil.removeRunnable(runnableJoin)
				// A blank or null id opens the plain main page; any other id opens the play detail
				// target, for example id "x" gives Box(1008, fakeID = "x").
				if (fakeId.isNullOrBlank()) {
					openMainPage()
				} else {
					CollectClickEvent.AttributionReporting.collect(1)
					UmengTrackingEvent.AttributionReporting.umClickEvent(hashMapOf("type" to 1))
					openMainPage(Box(1008, fakeID = fakeId))
				}
			}
		}) {
			CommUtil.removeRunnable(runnableJoin)
		}
	}

	private fun openMainPage(box: Box? = null) {
		if (isJoin) {
			return
		}
		isJoin = true
		val itBox = intent.getSerializableExtra("box") as? Box
		// The priority is the Box passed in, then the launching intent's "box" extra, then a link
		// read by parseIntent.
		PageRouter.openMainPage(box ?: itBox ?: parseIntent())
		finish()
	}

	private fun parseIntent(): Box? {
		var uri: Uri? = null
		// The link source is the "shuashua" extra first, then "payload", then intent.data, and
		// last the first clipboard item, or an empty string when there is none.
		val shuashua = intent.getStringExtra("shuashua")

		if (!shuashua.isNullOrEmpty()) {
			uri = Uri.parse(shuashua)
		} else {
			val payload = intent.getStringExtra("payload")
			if (!payload.isNullOrEmpty()) {
				uri = Uri.parse(payload)
			} else {
				uri = intent.data ?: Uri.parse(Contexts.getClipFirstItem() ?: "")
			}
		}


		val host = uri?.host
		// Once a link with a host has been found the clipboard is cleared, even if no Box results.
		if (uri != null && host != null) {
			Contexts.clearClipItem()
			var to = 0
			var json: String? = ""

			if (uri.scheme == "shuashua" && host.isNotBlank()) {
				// The host maps to a target: home 1, theater 0, mine 2, h5 and shareUrl 1007,
				// playdetail 1008. An unknown host sets json to null, so the method returns null.
				when (host) {
					"home" -> to = 1
					"theater" -> to = 0
					"mine" -> to = 2
					"h5" -> {
						to = 1007
						json = uri.getQueryParameter("params")?.let { runCatching { JSONObject(it).get("h5").toString() }.getOrNull() }
					}
					"playdetail" -> {
						to = 1008
						json = uri.getQueryParameter("params")?.let { runCatching { JSONObject(it).get("fakeId").toString() }.getOrNull() }
					}
					"shareUrl" -> {
						to = 1007
						json = uri.getQueryParameter("url")
					}
					else -> json = null
				}
			} else {
				json = null
			}

			// A shuashua link with a null json returns null, for example playdetail without a
			// "params" query. A link of another scheme with a host continues with to still 0.
			if (json != null || uri.scheme != "shuashua") {
				return if (host == "shareUrl") {
					Box(to, url = json!!.replace("!*", "://").replace("!$", "&"))
				} else if(host == "playdetail") {
					json?.let { Box(to, fakeID = json) }
				} else if (host == "h5") {
					json?.let { Box(to, url = json) }
				} else if (host == "home") {
					Box(to)
				} else if (host == "theater") {
					Box(to)
				} else if (host == "mine") {
					Box(to)
				} else Box(to)
			}
		}
		return null
	}

	override fun onDestroy() {
		super.onDestroy()
		if (::binding.isInitialized) {
			binding.splashContainer.removeAllViews()
		}
		CommUtil.removeRunnable(runnable)
	}

	/**
	 * Passed between activities as the "box" intent extra and read back with getSerializableExtra.
	 */
	class Box(var to: Int, var fakeID: String = "", val url: String = "", var isPush: Boolean = false) : IEntity
}
