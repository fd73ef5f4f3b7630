/*
 * Base activity that the app's screens extend. It adds itself to AppProxy.activityManager when
 * created and removes itself in clearData. It attaches a DefaultLifecycleObserver that holds the
 * page's event observers, disposables, video views and coroutine scopes. Lifecycle callbacks drive
 * the lazily created Glide request manager, the analytics page start and end calls, and
 * release-only page collection. Back, finish and destroy all go through clearData, which mCleared
 * guards. The rest are helpers for status bar styling, the keyboard, dialogs, loading and
 * permission checks; permission and launch results go back through single callback fields, so only
 * the latest caller gets an answer.
 */
package com.obvavex.base.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.jaeger.library.StatusBarUtil
import com.obvavex.base.GlideApp
import com.obvavex.base.GlideRequests
import com.obvavex.base.components.AnimationParams
import com.obvavex.base.components.EventBus
import com.obvavex.base.components.MediaManager
import com.obvavex.base.dialog.ConfirmDialog
import com.obvavex.base.dialog.ConfirmDialog2
import com.obvavex.base.dialog.Loading
import com.obvavex.base.dialog.StrongDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.library.rxjava.SingleDefaultObserver
import com.obvavex.base.model.Args
import com.obvavex.base.model.Constants
import com.obvavex.base.model.PublicInfo
import com.obvavex.base.model.collection.DataCollection
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.KeyboardUtil
import com.obvavex.base.util.RomUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.view.floatview.RoomFloatingView
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import xyz.doikki.videoplayer.player.VideoView

/**
 * 基础Activity
 */
abstract class BaseActivity: AppCompatActivity() {
    /**
     * Raw visibility flag: set in onCreate, onResume and onActivityResult, cleared in onStop and
     * clearData. Callers should read isShowing(), which also checks finishing and destroyed.
     */
    private var isShowing = false
    /**
     * Set once clearData has run. After that, onClearData and the loading teardown are not
     * repeated, and getGlideRequests returns null.
     */
    private var mCleared: Boolean = false
    /**
     * Created on first use by getGlideRequests. Until then, the null-safe calls in the lifecycle
     * callbacks do nothing.
     */
    private var mGlideRequest: GlideRequests? = null
    private var mLoadingDialog: Loading? = null
    /**
     * Receives the result of the latest launchActivityForResult call; it is cleared after one
     * delivery.
     */
    private var launchCallback: Callback<Pair<Int, Intent?>>? = null
    /**
     * Only one permission request is answered at a time: a later checkPermissions call that
     * prompts replaces this callback before the earlier result arrives.
     */
    private var permissionCallback: Callback<Boolean>? = null
    /**
     * Nothing here assigns it, so closeFloatView in onResume only acts when a subclass sets it.
     */
    private var roomFloatingView: RoomFloatingView? = null

    /**
     * Cleared before it is invoked in onActivityResult, and also in clearData.
     */
    @Deprecated("已弃用，请使用 launchActivityForResult()", ReplaceWith("launchActivityForResult()", "com.obvavex.base.app.BaseActivity"))
    var resultCallback: Callback<Triple<Int, Int, Intent?>>? = null
    /**
     * When true and pageName is empty, an empty name is reported to DataCollection instead of the
     * class name.
     */
    var disableTrace = false      //是否忽略页面路径追踪
    var pageName: String? = null
    /**
     * Set to the current time on every onPause; it is not read here.
     */
    var startTime: Long = 0
    var pageClassName = javaClass.name
    /**
     * Lazy, so it is first built in onCreate when it is added as a lifecycle observer; its key is
     * the page's class name.
     */
    private val lifecycleObserver by lazy { DefaultLifecycleObserver(pageClassName) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the orientation fix happens before the base class
        // restores the window.
        if(RomUtil.isTranslucentOrFloating(this)) {
            RomUtil.fixOrientation(this)
        }
        super.onCreate(savedInstanceState)
        // Goes through the setRequestedOrientation override below, so translucent or floating
        // pages ignore the portrait lock.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        isShowing = true
        AppProxy.activityManager.add(this)
        RomUtil.checkAnimationEnabled()
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Every context this activity builds on has fontScale fixed at 1, so the system font size
        // setting does not change text sizes.
        super.attachBaseContext(newBase?.let { getConfigurationContext(it) })
    }

    /**
     * Subclasses return true to keep the room floating view across onResume; the default closes
     * it.
     */
    open fun needShowFloatView(): Boolean {
        return false
    }

    /**
     * Default accepts every global animation; subclasses can refuse based on params.
     */
    open fun allowGlobalAnim(params: AnimationParams): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        mGlideRequest?.onStart()
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
        mGlideRequest?.resumeRequests()
        // Analytics page names use the simple class name; the paired onPageEnd is in onPause.
        MobclickAgent.onPageStart(javaClass.simpleName)
        if(!needShowFloatView() && roomFloatingView != null){
            closeFloatView()
        }

        if(Constants.isRelease()){
            // Name choice: a non-empty pageName wins; otherwise an empty string is sent when
            // disableTrace is true, and the full class name when it is false. For example, a null
            // pageName with disableTrace false reports something like com.obvavex.app.FooActivity.
            DataCollection.onPageResume(this, pageName.takeUnless { it.isNullOrEmpty() } ?: if (disableTrace) "" else javaClass.name)
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(javaClass.simpleName)
        // Any media played through MediaManager stops whenever the page leaves the foreground.
        MediaManager.stopAll()
        startTime = System.currentTimeMillis()
        mGlideRequest?.pauseRequests()
        if(Constants.isRelease()){
            DataCollection.onPagePause(this)
        }
    }

    override fun onStop() {
        super.onStop()
        mGlideRequest?.onStop()
        isShowing = false
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mGlideRequest?.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        mGlideRequest?.onTrimMemory(level)
    }

    override fun onBackPressed() {
        // isShowing() is false once the page is finishing or stopped; in that case it just
        // finishes, which clears data through the finish override.
        if(isShowing()) {
            clearData()
            // Clears the observer's held resources before the default back handling, which may
            // finish the activity.
            lifecycleObserver.onClear()
            super.onBackPressed()
        }else{
            finish()
        }
    }

    override fun finish() {
        // Runs before super.finish so subclass cleanup and keyboard hiding happen while the window
        // still exists.
        clearData()
        lifecycleObserver.onClear()
        super.finish()
    }

    override fun onDestroy() {
        // A second call after finish skips onClearData because mCleared is already set.
        clearData()
        // GlideApp.with(this) ties mGlideRequest to this activity's lifecycle, which destroys it.
        super.onDestroy()
    }

    open fun closeFloatView(){
        // Dismisses and drops the view so a later onResume does not dismiss it again.
        roomFloatingView?.dismiss()
        roomFloatingView = null
    }

    //清理资源
    open fun onClearData() {}

    /**
     * 清理资源
     */
    private fun clearData() {
        // Exceptions from subclass cleanup are printed and swallowed so mCleared and isShowing are
        // still reset below.
        try {
            if (!mCleared) {
                onClearData()
                // The no-argument hideKeyboard posts its work with a 100 ms delay, so the keyboard
                // is hidden after this returns.
                hideKeyboard()
                mLoadingDialog?.destroy()
            }
            // Runs on every call, even after the first cleanup, so removal from the manager and
            // dropping resultCallback cannot be skipped.
            AppProxy.activityManager.remove(this)
            resultCallback = null
        }catch (e: Exception){
            e.printStackTrace()
        }
        mCleared = true
        isShowing = false
    }

    fun clearAllVideo(){
        lifecycleObserver.clearAllVideo()
    }

    /**
     * 全屏模式
     */
    open fun fullScreen(){
        // The title feature request must happen before setContentView, so call this early in a
        // subclass's onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * 屏幕常亮
     */
    open fun keepScreenOn(){
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 设置状态栏颜色
     */
    fun setStatusBarColor(@ColorInt color: Int, statusBarAlpha : Int = 0) {
        // statusBarAlpha 0 paints the status bar in exactly the given color.
        StatusBarUtil.setColor(this, color, statusBarAlpha)
    }

    /**
     * 设置状态栏为浅色模式，字体为深色
     */
    fun setStatusBarLightMode(@ColorInt bgColor: Int) {
        StatusBarUtil.setColor(this, bgColor, 0)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Assigns the visibility flags outright, so any layout flags set earlier by
        // setStatusBarMode are replaced.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 状态栏透明
     */
    fun setStatusBarTransparent() {
        val decorView = window.decorView
        // Consumes the top system inset while keeping left, right and bottom, so content is laid
        // out under the now transparent status bar.
        decorView.setOnApplyWindowInsetsListener { view, insets ->
            val compatInsets = view.onApplyWindowInsets(insets)
            compatInsets.replaceSystemWindowInsets(compatInsets.systemWindowInsetLeft, 0, compatInsets.systemWindowInsetRight, compatInsets.systemWindowInsetBottom)
        }
        ViewCompat.requestApplyInsets(decorView)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * 设置状态栏字体颜色，isWhite为true时为白色，否则为黑色
     */
    fun setStatusBarMode(isWhite: Boolean){
        // isWhite leaves out LIGHT_STATUS_BAR, giving light status bar icons; otherwise icons turn
        // dark. Both branches lay content out behind the status bar.
        if(isWhite){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }else{
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * 底部控制栏着色
     */
    fun setNavigationBarColor(@ColorRes bgColor: Int) {
        // Takes a color resource id, not a color value; Contexts.getColor resolves it.
        window.navigationBarColor = Contexts.getColor(bgColor)
    }

    /**
     * 设置View沉浸效果,需要传入对应的view
     */
    fun setStatusBarAlphaForView(view: View, statusBarAlpha : Int = 0, isWhite: Boolean = true) {
        // Makes the status bar translucent over the given view, then picks icon color the same way
        // as setStatusBarMode.
        StatusBarUtil.setTranslucentForImageView(this, statusBarAlpha, view)
        if(isWhite){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }else{
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Same as the three-argument form with alpha 0. A call with a Boolean second argument resolves
     * here because the other overload's second parameter is an Int.
     */
    fun setStatusBarAlphaForView(view: View, isWhite: Boolean) {
        StatusBarUtil.setTranslucentForImageView(this, 0, view)
        if(isWhite){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }else{
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    /**
     * Returns the view containing your activity layout.
     */
    fun getContentView(): View {
        // Returns the first child of the content frame, which is the layout passed to
        // setContentView.
        return (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
    }

    /**
     * The system gives you a top-level home type view that contains your view.
     * This view is the decor view for your activity, and has complete control over your screen.
     * This is also the actual ViewGroup stored into the decor view, containing
     * your content view and the view affected by insets. For looking up views
     * specifically in your content, use [.getContentView].
     */
    fun getDecorView(): FrameLayout {
        // Casts the window's decor view to FrameLayout; the cast throws if the decor is not one.
        return window.decorView as FrameLayout
    }

    /**
     * Return context instance.
     */
    val context: Context get() = this

    // Property forms of getGlideRequests/getDecorView/getContentView for Kotlin callers.
    val glideRequests: GlideRequests?
        @JvmName("glideRequestsValue") get() = getGlideRequests()
    /**
     * Explicit JVM names avoid clashes with the getter functions of the same names.
     */
    val decorView: FrameLayout
        @JvmName("decorViewValue") get() = getDecorView()
    val contentView: View
        @JvmName("contentViewValue") get() = getContentView()

    fun getGlideRequests(): GlideRequests?{
        // Returns null once the page is finishing, destroyed or cleared, so callers must not load
        // images into a closing page.
        if(isDestroyed() || mCleared) return null
        if(mGlideRequest == null){
            // GlideApp.with(this) ties the request manager to this activity.
            mGlideRequest  = GlideApp.with(this)
        }
        return mGlideRequest
    }

    /**
     * 标记界面正在显示中
     */
    fun setShowing(isShowing: Boolean){
        // Only sets the raw flag; isShowing() still reports false while finishing or destroyed.
        this.isShowing = isShowing
    }

    /**
     * 界面是否正在显示
     */
    fun isShowing() = isShowing && !isFinishing && !isDestroyed

    /**
     * 界面是否运行中
     */
    fun isRunning() = !isDestroyed

    /**
     * Treats finishing as destroyed, so every check here that calls isDestroyed, including the
     * register helpers and isRunning, stops working as soon as finish is called.
     */
    override fun isDestroyed(): Boolean {
        return super.isDestroyed() || super.isFinishing()
    }

    /**
     * 隐藏软键盘
     */
    open fun hideKeyboard(){
        hideKeyboard(null, 100)
    }

    /**
     * 隐藏软键盘(可延时执行)
     */
    fun hideKeyboard(view: View? = null, delay: Long = 50) {
        // Zero delay runs the hide inline; any other value posts the same logic to the UI thread
        // after delay milliseconds.
        if(delay == 0L){
            // 隐藏软键盘
            val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Without a view, the keyboard is hidden only when the input method is active and some
            // view has focus; otherwise nothing happens.
            if(view == null && imm.isActive && currentFocus != null){
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }else if(view != null){
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }else {
            CommUtil.runOnUIThread(delay) {
                // 隐藏软键盘
                val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Same checks as the inline branch, but currentFocus is read when the posted task
                // runs, not when it was scheduled.
                if (view == null && imm.isActive && currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                } else if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
    }

    /**
     * 显示软键盘
     */
    open fun showKeyboard(inputView: EditText?){
        // A null field is ignored; otherwise it shows the keyboard after 100 ms.
        inputView?.let {
            showKeyboard(inputView, 100)
        }
    }

    /**
     * 显示软键盘
     */
    fun showKeyboard(inputView: EditText, delay: Long = 100) {
        // Delayed through the view's own queue so the view has time to be attached and focusable
        // before the keyboard is asked for.
        inputView.postDelayed({
            // 显示软键盘
            KeyboardUtil.showSoftInput(this, inputView)
        }, delay)
    }

    /**
     * 打印Toast
     */
    @JvmOverloads
    fun showToast(value: String?, gravity: Int = -1) {
        // A gravity of -1 means the toast's default position. Nothing is shown for a null text or
        // once the page is finishing or destroyed.
        if (value != null && isRunning()) {
            if(gravity != -1){
                Contexts.showSimpleToast(value, gravity)
            }else{
                Contexts.showSimpleToast(value)
            }
        }
    }

    /**
     * 显示弹框
     */
    fun showConfirmDialog(content: CharSequence, callback: Callback<Boolean>?=null) {
        // Uses default button labels and a cancelable dialog.
        showConfirmDialog("确定", "取消", content, true, callback)
    }

    /**
     * 显示弹框
     */
    fun showConfirmDialog(ensure: String = "确定", cancel: String = "取消", content: CharSequence, cancelable: Boolean = true, callback: Callback<Boolean>?=null) {
        // ConfirmDialog takes the cancel label before the ensure label; the callback receives true
        // for OK and false for cancel.
        val dialog = ConfirmDialog(this, content, cancel, ensure, cancelable, object : ConfirmDialog.CallbackWrap() {
            override fun onOkClick() {
                callback?.onResult(true)
            }

            override fun onCancelClick() {
                callback?.onResult(false)
            }
        })
        dialog.show()
    }

    fun showTitleDialog(title: String, content: CharSequence, ensure: String = "确定",
                        cancel: String = "取消", cancelable: Boolean = true, callback: Callback<Boolean>?=null){
        // Title variant; the callback is passed straight to ConfirmDialog2, with the same
        // cancel-before-ensure order.
        ConfirmDialog2(this, title, content, cancel, ensure, cancelable, callback).show()
    }

    /**
     * 显示弹框,不能消除
     */
    fun showStrongDialog(content: CharSequence, callback: Callback<Void>? = null) {
        // Forwards with cancelable set to true.
        showStrongDialog(content = content, cancelable = true, callback = callback)
    }

    /**
     * 显示弹框,不能消除
     */
    fun showStrongDialog(ensure: String = "确定", content: CharSequence, cancelable: Boolean = true, callback: Callback<Void>? = null) {
        // The single button reports back with a null Void result.
        val dialog = StrongDialog(this, content, ensure, cancelable, {
            callback?.onResult(null)
        })
        dialog.show()
    }

    fun isLoading(): Boolean{
        return mLoadingDialog?.isShowing == true
    }

    fun startLoading(isBlack: Boolean = false) {
        // Created once and reused; clearData destroys it, and stopLoading only hides it.
        if(mLoadingDialog == null) {
            mLoadingDialog = Loading(this)
        }
        // isBlack picks the loading style passed to Loading.show.
        mLoadingDialog?.show(isBlack)
    }

    fun stopLoading() {
        mLoadingDialog?.hide()
    }

    /**
     * 打开文件存储的权限
     */
    fun checkStoragePermissions(forceOpen: Boolean = false, showToast: Boolean = true, callback: Callback<Boolean>?) {
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The toast text is only passed on when showToast is true; checkPermissions shows it only
        // on a silent denial.
        checkPermissions(permissions, forceOpen, if(showToast) "没有文件存储权限，请在设置中开启" else null, callback)
    }

    /**
     * 打开日历的权限
     */
    fun checkCalendarPermissions(forceOpen: Boolean = false, showToast: Boolean = true, callback: Callback<Boolean>?) {
        val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        checkPermissions(permissions, forceOpen, if(showToast) "没有日历权限，请在设置中开启" else null, callback)
    }

    /**
     * 打开相机的权限
     */
    fun checkCameraPermissions(forceOpen: Boolean = false, callback: Callback<Boolean>?) {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // Camera, audio, phone and location checks pass no toast, so a silent denial gives only a
        // false callback.
        checkPermissions(permissions, forceOpen, callback=callback)
    }

    /**
     * 打开录音的权限
     */
    fun checkAudioPermissions(forceOpen: Boolean = false, callback: Callback<Boolean>?) {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        checkPermissions(permissions, forceOpen, callback=callback)
    }

    /**
     * 打开录音和相机权限
     */
    fun checkAudioCameraPermissions(forceOpen: Boolean = false, callback: Callback<Boolean>?) {
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        checkPermissions(permissions, forceOpen, callback=callback)
    }

    /**
     * 打开手机信息的权限
     */
    fun checkPhoneStatePermissions(forceOpen: Boolean = false, callback: Callback<Boolean>) {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
        checkPermissions(permissions, forceOpen, callback=callback)
    }

    /**
     * 打开位置信息的权限
     */
    fun checkLocationPermissions(forceOpen: Boolean = false, callback: Callback<Boolean>) {
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        checkPermissions(permissions, forceOpen, callback=callback)
    }

    /**
     * 打开广告的权限
     */
    fun checkAd(forceOpen: Boolean = false, callback: Callback<Boolean>) {
        // Location, phone state and storage are checked together; any missing one leads to a
        // prompt or a false result as a single group.
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        checkPermissions(permissions, forceOpen, callback=callback)
    }

    private fun checkPermissions(permissions: Array<String>, forceOpen: Boolean = false, toast: String? = null, callback: Callback<Boolean>?) {
        //判断是否已经 赋予权限
        if(isDestroyed()){
            callback?.onResult(false)
            return
        }
        val unGrantedList: List<String> = permissions.filter {
            ActivityCompat.checkSelfPermission(Contexts.getContext(), it) != PackageManager.PERMISSION_GRANTED
        }

        if(unGrantedList.isNotEmpty()){
            // The ungranted names, combined with "&", form a key, so each distinct set of missing
            // permissions is tracked on its own.
            val flag = StringUtil.combine(unGrantedList, "&")
            // Without forceOpen, the system prompt is shown only while PublicInfo.isFirst reports
            // true for this key; otherwise the call reports false and may toast.
            if(forceOpen || PublicInfo.isFirst("permissions_$flag")) {
                //这种方式会弹出允许授权的对话框
                permissionCallback = callback
                // The result comes back through onRequestPermissionsResult, which invokes
                // permissionCallback.
                ActivityCompat.requestPermissions(this, unGrantedList.toTypedArray(), Args.requestPermission)
            }else {
                callback?.onResult(false)
                if(!toast.isNullOrBlank()){
                    showToast(toast)
                }
            }
        }else{
            // Already granted: the callback runs synchronously with true and no prompt is shown.
            callback?.onResult(true)
        }
    }

    fun addDelegate(id: Int, delegate: EventBus.EventObserver) {
        addDelegate(intArrayOf(id), delegate)
    }

    fun addDelegate(ids: IntArray, delegate: EventBus.EventObserver) {
        // Registration is dropped once finishing or destroyed, so nothing is added after the
        // observer has been cleared.
        if(!isDestroyed()) {
            lifecycleObserver.addEventObserver(ids, delegate)
        }
    }

    fun removeDelegate(id: Int, delegate: EventBus.EventObserver) {
        // Removal is always forwarded, even while finishing.
        lifecycleObserver.removeEventObserver(id, delegate)
    }

    /**
     * Records the disposable under its observer so removeDisposable(observer) can find it.
     */
    fun addDisposable(observer: SingleDefaultObserver<*>, disposable: Disposable) {
        if(!isDestroyed()) {
            lifecycleObserver.addDisposable(observer, disposable)
        }
    }

    fun addDisposable(disposable: Disposable) {
        if(!isDestroyed()) {
            lifecycleObserver.addDisposable(disposable)
        }
    }

    /**
     * videoTag may be null; the observer holds the view so clearAllVideo can act on it.
     */
    fun addVideoTag(videoView: VideoView, videoTag: String?=null) {
        if(!isDestroyed()) {
            lifecycleObserver.addVideoTag(videoView, videoTag)
        }
    }

    fun removeDisposable(observer: SingleDefaultObserver<*>) {
        lifecycleObserver.removeDisposable(observer)
    }

    fun removeDisposable(disposable: Disposable) {
        lifecycleObserver.removeDisposable(disposable)
    }

    fun getNewScope(): CoroutineScope{
        // The scope comes from the lifecycle observer, which holds it until removeScope is called.
        return lifecycleObserver.getNewScope()
    }

    fun removeScope(scope: CoroutineScope){
        lifecycleObserver.removeScope(scope)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //requestCode做唯一匹配，其中Args.requestPermission为自己定义的常量值
        if (requestCode == Args.requestPermission) {
            //grantResults 与传递的 permissions 长度一致
            val isGranted = permissions.size == grantResults.size && grantResults.count{ it != PackageManager.PERMISSION_GRANTED } <= 0
            // Granted only when every result is PERMISSION_GRANTED, the arrays match in length and
            // the result array is not empty. For example, [GRANTED, DENIED] reports false, and so
            // does an empty result.
            if (grantResults.isNotEmpty() && isGranted) {
                permissionCallback?.onResult(true)
            }else{
                permissionCallback?.onResult(false)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Sets the raw flag because returning from a launched activity means this page is visible
        // again.
        isShowing = true
        super.onActivityResult(requestCode, resultCode, data)
        val tempCallback = resultCallback
        // Cleared before invoking so the callback can set a new resultCallback without it being
        // wiped.
        resultCallback = null
        tempCallback?.onResult(Triple(requestCode, resultCode, data))
    }

    //由于onActivityResult()方法即将被遗弃，所以跳转到其他Activity获取返回值使用新方式。
    // The launcher is registered when the page is constructed, because Activity Result API
    // registrations made after the activity reaches STARTED throw. The callback is read through
    // the field, so only the most recent caller is answered, and the field is cleared after one
    // delivery.
    private var activityLaunch: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data = it.data
            launchCallback?.onResult(Pair(resultCode, data))
            launchCallback = null
        }
    /**
     * Overwrites any callback still pending from an earlier launch.
     */
    fun launchActivityForResult(intent: Intent, callback: Callback<Pair<Int, Intent?>>?) {
        launchCallback = callback
        // The launcher is assigned when the page is built, so the non-null assertion holds.
        activityLaunch!!.launch(intent)
    }

    @Suppress("DEPRECATION")
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Translucent or floating pages never change orientation, including the portrait lock set
        // in onCreate.
        if (RomUtil.isTranslucentOrFloating(this)) {
            return
        }
        try {
            // Exceptions from the platform are swallowed, leaving the orientation unchanged.
            super.setRequestedOrientation(requestedOrientation)
        } catch (ignored: Exception) {
        }
    }

    private fun getConfigurationContext(context: Context): Context {
        val configuration = context.resources.configuration
        // Sets the font scale to 1 so text ignores the system font size.
        configuration.fontScale = 1f
        return context.createConfigurationContext(configuration)
    }
}
