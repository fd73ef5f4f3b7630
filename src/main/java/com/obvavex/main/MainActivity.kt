/*
 * Hosts the home screen's three tab fragments in one container and switches between them with
 * show/hide transactions. A SplashActivity.Box in the launching intent either picks a tab (0 to 2)
 * or, for codes above 1000, opens a web page or a compilation screen. On recreation, saved
 * fragments are removed and the tab that was visible picks the starting tab. Pressing back shows
 * an exit dialog that may hold a feed ad. Companion functions start the activity and switch tabs
 * from elsewhere.
 */
package com.obvavex.main

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvavex.account.LoginActivity
import com.obvavex.base.activity.SplashActivity
import com.obvavex.base.activity.WebViewActivity
import com.obvavex.base.advert.AdMoreManager
import com.obvavex.base.advert.AdvertManager
import com.obvavex.base.app.AppProxy
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.MediaManager
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.collection.CollectClickEvent
import com.obvavex.base.model.collection.UmengTrackingEvent
import com.obvavex.base.module.ModuleRouter
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.EmulatorDetector
import com.obvavex.main.databinding.HomeActivityMainBinding
import com.obvavex.main.databinding.HomeDialogLogoutBinding
import com.obvavex.main.presenter.MainPresenter
import com.obvavex.user.PersonFragment
import com.umeng.analytics.MobclickAgent

/**
 * 首页activity
 * com.obvavex.main.MainActivity
 */
class MainActivity : BaseActivity() {

    /**
     * Built in onCreate from the same binding this activity inflates; it is not read again in this
     * class.
     */
    private var mainPresenter: MainPresenter? = null
    lateinit var binding: HomeActivityMainBinding

    /**
     * 当前tab
     */
    var currentTab = 0
    /**
     * The fragment currently shown. switchPage hides it when another tab is picked, and
     * onActivityResult forwards results to it.
     */
    private var lastFragment: BaseFragment? = null
    /**
     * The array index equals the tab constants (tabHome, tabWatch, tabMine). Each class name is
     * used both as the fragment tag and as the Bundle key in onSaveInstanceState and onCreate.
     */
    private val fragmentNames = arrayOf(
        HomeFragment::class.java,
        MainFindFragment::class.java,
        PersonFragment::class.java
    )
    private var infoAdView: View? = null

    /**
     * 相当于视图还在
     */
    private var isInflated = true

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The check runs right after super.onCreate and the method returns early, so binding is never
        // set. The handlers that read binding are guarded by isInflated instead.
        if (EmulatorDetector.isEmulator()) {
            AppProxy.activityManager.kill()
            return
        }

        binding = HomeActivityMainBinding.inflate(layoutInflater)

        mainPresenter = MainPresenter(this, binding)

        setContentView(binding.root)
        isInflated = true

        // -1 means no tab was restored; initView turns it into -2 and then folds it to tab 0.
        var lastTabIndex = -1

        if (savedInstanceState != null) {
            // Restored fragments are removed and committed at once, so switchPage finds no tag
            // later and adds fresh instances. Example: if the Find fragment was showing, index 1
            // gives lastTabIndex 2, and initView opens tab 1.
            supportFragmentManager.beginTransaction().apply {
                fragmentNames.forEachIndexed { index, classType ->
                    (supportFragmentManager.getFragment(
                        savedInstanceState,
                        classType.name
                    ) as? BaseFragment)?.let {
                        // Stored as index + 1 so that 0 can never mean a restored tab. initView
                        // then subtracts 1 and folds anything below 0 into tab 0.
                        if (it.isAdded && it.isShowing()) {
                            lastTabIndex = index + 1 // 注意，+1
                        }
                        remove(it)
                    }
                }
            }.commitNow()
        }
        initView(lastTabIndex)
    }

    override fun needShowFloatView(): Boolean {
        return true
    }

    private fun initView(lastTabIndex: Int) {
        // Undoes the +1 from onCreate: a restored 3 becomes tab 2, and the default -1 becomes -2.
        var lTabIndex = lastTabIndex - 1
        disableTrace = true

        binding.mainTabWatchIcon.setOnClickListener {
            switchTab(1, true)
        }

        binding.mainTabHomeIcon.setOnClickListener {
            switchTab(0, true)
        }

        binding.mainTabMineIcon.setOnClickListener {
            switchTab(2, true)
        }

        //打开push跳转网页等
        val obj = intent.getSerializableExtra("objValue")
        val box = obj as? SplashActivity.Box

        // Values 0 to 2 are taken as a tab index, one per entry of fragmentNames. Values above 1000 are
        // left for parseBox, which runs after the first tab is shown.
        if (box != null && box.to < 3 && box.to >= 0) {
            lTabIndex = box.to
        } else if (lTabIndex <= 0) {
            lTabIndex = 0
        }
        currentTab = lTabIndex

        // isClick is false because this tab is chosen at startup, not by a tap.
        switchTab(lTabIndex, false)

        // Runs after the first tab is attached, so the opened web or compilation screen sits above
        // a populated home screen.
        if (box != null && box.to > 1000) parseBox(box)

        ModuleRouter.onHomeChanged(true)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (isInflated.not()) return

        //打开push跳转网页等
        val obj = intent?.getSerializableExtra("objValue")
        val box = obj as? SplashActivity.Box

        // A box in the range 0 to 2 only switches tabs. Any other box goes to parseBox, and
        // parseBox ignores targets it does not know.
        if (box != null && box.to < 3 && box.to > -1) {
            CommUtil.logTest(box.to.toString())
            switchTab(box.to, false)
        } else if (box != null) {
            parseBox(box)
        } else {
            // An intent with no Box resets the screen to the home tab.
            switchTab(0, false)
        }
    }

    /**
     * A box with neither fakeID nor url is ignored. Example: to = 1008 with a fakeID opens
     * CompilationActivity after 900 ms, with sourceFrom 6 when isPush is set and 0 otherwise.
     */
    private fun parseBox(box: SplashActivity.Box) {
        if (!box.fakeID.isNullOrBlank() || !box.url.isNullOrBlank()) {
            when (box.to) {
                toWeb -> WebViewActivity.start(this, box.url, true)
                toCompilation -> {
                    CommUtil.runOnUIThread(900L) {
                        CompilationActivity.start(this, box.fakeID, sourceFrom = if (box.isPush) 6 else 0)
                    }
                }
            }
        }
    }

    /**
     * position must be 0 to 2, because it indexes fragmentNames. Picking the Mine tab while logged
     * out opens LoginActivity with that position and returns, so currentTab and the shown fragment
     * stay unchanged.
     */
    fun switchTab(position: Int, isClick: Boolean = false) {

        // A tab switch also starts loading the ad config if it has not been loaded yet.
        if (!AdvertManager.adInit) {
            AdvertManager.getAllAdConfig()
        }
        //my
        if (!UserConfig.isLogin && position == tabMine) {
            LoginActivity.start(this, false, position)
            return
        }
        // Must be set before checkTabIcon, which styles the icons from currentTab.
        // Constants.currentTab mirrors it for code outside this activity.
        currentTab = position
        Constants.currentTab = currentTab
        if (position == tabMine) {
            CollectClickEvent.HomeMinePage.collect()
            UmengTrackingEvent.HomeMinePage.umClickEvent(null)
        }
        checkTabIcon()
        switchPage(fragmentNames[position])
    }

    /**
     * Drawable level 1 marks the selected icon and 2 the unselected one. On the Watch tab, both
     * side icons use level 3 and gray text, the Watch icon is selected, and the bottom bar and
     * navigation bar turn black.
     */
    private fun checkTabIcon() {
        when (currentTab) {
            tabHome -> {
                binding.mainTabHomeIcon.setTextDrawableLevel(1)
                binding.mainTabMineIcon.setTextDrawableLevel(2)
                binding.mainTabHomeIcon.setTextColor(Contexts.getColor(R.color.yellow_fb351e))
                binding.mainTabMineIcon.setTextColor(Contexts.getColor(R.color.gray_bcbcbc))
            }
            tabWatch -> {
                binding.mainTabHomeIcon.setTextDrawableLevel(3)
                binding.mainTabMineIcon.setTextDrawableLevel(3)
                binding.mainTabHomeIcon.setTextColor(Contexts.getColor(R.color.gray_686868))
                binding.mainTabMineIcon.setTextColor(Contexts.getColor(R.color.gray_686868))
            }
            tabMine -> {
                binding.mainTabHomeIcon.setTextDrawableLevel(2)
                binding.mainTabMineIcon.setTextDrawableLevel(1)
                binding.mainTabHomeIcon.setTextColor(Contexts.getColor(R.color.gray_bcbcbc))
                binding.mainTabMineIcon.setTextColor(Contexts.getColor(R.color.yellow_fb351e))
            }
        }

        binding.mainTabWatchIcon.isSelected = currentTab == 1
        binding.llMainBottom.setBackgroundColor(Contexts.getColor(if (currentTab == tabWatch) R.color.black else R.color.white))

        setNavigationBarColor(if (currentTab == tabWatch) R.color.black else R.color.white)
    }

    /**
     * Fragments are found by their class-name tag. A missing one is created through its
     * no-argument constructor and added. A hidden one is shown. The previous fragment is hidden in
     * the same transaction. commitAllowingStateLoss lets this run from onNewIntent or onRestart
     * even after state has been saved.
     */
    private fun switchPage(clazz: Class<out BaseFragment>) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        var passedFragment = fragmentManager.findFragmentByTag(clazz.name) as? BaseFragment
        if (passedFragment == null) {
            passedFragment = clazz.newInstance()
            transaction.add(R.id.flMainContainer, passedFragment, clazz.name)
        } else if (!passedFragment.isShowing()){
            transaction.show(passedFragment)
            passedFragment.show()
        }
        if (lastFragment != null && lastFragment != passedFragment) {
            lastFragment!!.hide()
            transaction.hide(lastFragment!!)
        }
        transaction.commitAllowingStateLoss()
        lastFragment = passedFragment
    }


    private fun hideLastFragment() {
        // The isAdded check avoids a hide transaction on a fragment that is not attached to this
        // manager.
        if (lastFragment != null && lastFragment!!.isAdded) {
            lastFragment!!.hide()
            supportFragmentManager.beginTransaction().hide(lastFragment!!).commitAllowingStateLoss()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the visible fragment receives the result; hidden tabs do not.
        lastFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        // Landscape, such as from full-screen video, is forced back to portrait on every back
        // press.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // super.onBackPressed is never called. Back either does nothing during playback or opens
        // the exit dialog, and the activity closes only through that dialog's OK button.
        if (MediaManager.isVideoPlaying) return

        //打开退出弹框
        CollectClickEvent.ExitRetentionShow.collect()
        UmengTrackingEvent.ExitRetentionShow.umClickEvent()
        object : BaseDialog(this@MainActivity) {

            private lateinit var bindingDialog: HomeDialogLogoutBinding

            override fun getBindingView(context: Context): View {
                bindingDialog = HomeDialogLogoutBinding.inflate(LayoutInflater.from(context))
                return bindingDialog.root
            }

            override fun initView(view: View) {
                val memberInfo = UserConfig.memberInfo
                // The ad is requested only for non-VIP users, only when the exit ad is enabled,
                // and only after the cooldown stored in logoutInfoAdTime has passed.
                if (memberInfo.isVIP.not() && AdvertManager.infoAdOut.advertisementStatus && System.currentTimeMillis() > AdvertManager.logoutInfoAdTime) {
                    AdMoreManager.getFeedAd(AdvertManager.infoAdOut) {
                        if (it != null) {
                            bindingDialog.flAdvert.visibility = View.VISIBLE
                            // Starts the next cooldown. Example: displayNewTimeShow = 30 blocks
                            // the exit ad for 30,000 ms.
                            AdvertManager.logoutInfoAdTime =
                                System.currentTimeMillis() + (AdvertManager.infoAdOut.displayNewTimeShow * 1000)
                            // The ad view may still be attached to an earlier dialog.
                            // ViewGroup.addView throws if the child already has a parent, so it is
                            // detached first.
                            if (it.parent != null) {
                                val viewParent = it.parent as ViewGroup
                                viewParent.removeView(it)
                            }
                            bindingDialog.flAdvert.addView(it)
                        } else {
                            bindingDialog.flAdvert.visibility = View.GONE
                        }
                    }
                } else {
                    bindingDialog.flAdvert.visibility = View.GONE
                }

                bindingDialog.tvCancel.setOnClickListener {
                    dismiss()
                }

                bindingDialog.tvOk.setOnClickListener {
                    // Analytics are told the process is ending before every activity is finished.
                    MobclickAgent.onKillProcess(AppProxy.application)
                    AppProxy.activityManager.finishAll()
                }
            }
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onHomeChanged(true) in initView.
        ModuleRouter.onHomeChanged(false)
    }

    override fun onRestart() {
        super.onRestart()
        if (isInflated.not()) return
        // Reapplies the current tab, which restores the icon colors and the navigation bar color
        // and shows the tab's fragment again.
        switchTab(currentTab, false)
        // Undoes the lastFragment.hide() call made in onPause.
        if (lastFragment?.isShowing() == true) lastFragment?.show()
    }

    override fun onResume() {
        super.onResume()
        if (isInflated.not()) return
        // Starts the watch-history float view's task each time the screen comes to the front.
        binding.watchHistoryFloatView.startTask()
    }

    override fun onPause() {
        super.onPause()
        if (isInflated.not()) return
        // Tells the visible fragment it is hidden while the activity is paused; the transaction
        // state is left as it is.
        lastFragment?.hide()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (isInflated) {
            // Stores each attached tab fragment under its class name; onCreate reads them back
            // with the same keys.
            for (fragmentName in fragmentNames) {
                (supportFragmentManager.findFragmentByTag(fragmentName.name) as? BaseFragment)?.let {
                    supportFragmentManager.putFragment(outState, fragmentName.name, it)
                }
            }
        }
        // Fragment references are written before super saves the fragment manager's state.
        super.onSaveInstanceState(outState)
    }

    companion object {

        const val tabHome = 0
        const val tabWatch = 1
        const val tabMine = 2

        /**
         * Box.to codes above 1000 name a destination rather than a tab, so they cannot collide
         * with tab indexes 0 to 2.
         */
        const val toWeb = 1007                  //跳转网页
        const val toCompilation = 1008          //跳转合集播放

        fun start(
            context: Context?,
            box: SplashActivity.Box? = null
        ) { //打开push跳转网页等

            // A null context falls back to Contexts.context. Android requires
            // FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an
            // Activity.
            val mContext = context ?: Contexts.context
            val intent = Intent(mContext, MainActivity::class.java).apply {
                if (mContext == Contexts.context) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                box?.let {
                    putExtra("objValue", it)
                }
            }
            mContext.startActivity(intent)

            // The fade transition is applied only when coming from the splash screen.
            if (context is SplashActivity) {
                context.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
            }
        }

        fun start(
            context: Context,
            to: Int,
        ) {
            // Wraps a bare target in a Box. A value from 0 to 2 selects that tab.
            start(context, SplashActivity.Box(to))
        }

        fun switchToTab(mainTab: Int) {
            // The tab changes only if MainActivity is the current activity after this call;
            // otherwise nothing switches.
            AppProxy.activityManager.finishAfterClass(MainActivity::class.java)
            if (Contexts.currentActivity is MainActivity) {
                val mainActivity = Contexts.currentActivity as MainActivity
                mainActivity.switchTab(mainTab)
            }
        }

    }

}
