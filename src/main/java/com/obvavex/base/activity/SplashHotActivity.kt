/*
 * Shows the splash ad when the app returns to the foreground and closes itself when the ad flow
 * ends or after at most 6 seconds. The timer runnable and the ad callback both end in finish, and
 * onDestroy cancels the timer.
 */
package com.obvavex.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.databinding.HomeActivitySplashHotBinding
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.util.CommUtil

class SplashHotActivity : BaseActivity() {

	companion object {
		fun start(context: Context) {
			context.startActivity(Intent(context, SplashHotActivity::class.java))
		}
	}

	private lateinit var binding: HomeActivitySplashHotBinding

	val runnable = Runnable { finish() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = HomeActivitySplashHotBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setStatusBarAlphaForView(binding.vEmpty)
		CommUtil.runOnUIThread(6000, runnable)

		CollectClickEvent.HotInitiate.collect()
		UmengTrackingEvent.HotInitiate.umClickEvent(hashMapOf("hot_initiate" to "hot_initiate"))

		// Any result other than true closes the page at once; true leaves the 6000 ms timer as the
		// upper limit.
		AdMoreManager.loadSplashAd(binding.splashContainer, AdvertManager.hotSplashAd) {
			if (it != true) {
				CommUtil.removeRunnable(runnable)
				finish()
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Removing the runnable stops the timer from calling finish on a destroyed activity.
		CommUtil.removeRunnable(runnable)
	}
}
