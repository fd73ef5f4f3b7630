/*
 * Provides app-wide helpers built on the application context taken from AppProxy when Contexts is
 * first used: resource lookup, unit conversion, clipboard, vibration, toasts, image loading,
 * notifications and activity lookup. Helpers that need a window or an image loader read the top
 * activity from AppProxy.activityManager on every call, and then do nothing or fall back to the
 * application context when there is none. Screen width, height and density are copied from the
 * display metrics once at initialisation. screenRealHeight, statusBarHeight and netName are filled
 * on first read and then cached. sendSimpleNotification ends by calling vibrator, and
 * showWarningDialog falls back to showSuccessToast.
 */
package com.obvavex.base.library

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.obvavex.base.GlideRequests
import com.obvavex.base.R
import com.obvavex.base.app.AppProxy
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.WarningDialog
import com.obvavex.base.util.RomUtil
import com.obvavex.base.util.StringUtil
import com.obvavex.base.util.ToastCompat

import java.io.Serializable

import kotlin.random.Random

object Contexts {

    @JvmStatic
    @get:JvmName("appContext")
    val context = AppProxy.application
    private val displayMetrics: DisplayMetrics = context.resources.displayMetrics

    /**
     * Computed on first read and cached; writing 0 makes the next read measure again. It comes
     * from getRealMetrics, which reports the full display size, unlike screenHeight.
     */
    var screenRealHeight = 0
        set(value) {
            if (field == value)
                return
            field = value
        }
        get() {
            if (field == 0) {
                val windowManager: WindowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                val dm = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(dm)
                field = dm.heightPixels
            }
            return field
        }

    @get:JvmName("screenHeightValue")
    val screenHeight = displayMetrics.heightPixels
    @get:JvmName("screenWidthValue")
    val screenWidth = displayMetrics.widthPixels
    val density = displayMetrics.density
    /**
     * Resolved on first read from the platform dimen named status_bar_height in the android
     * package, then cached while non-zero.
     */
    var statusBarHeight = 0
        set(value) {
            if (field == value)
                return
            field = value
        }
        get() {
            if (field == 0) {
                val resourceId =
                    context.resources.getIdentifier("status_bar_height", "dimen", "android")
                field = context.resources.getDimensionPixelSize(resourceId)
            }
            return field
        }
    @JvmStatic
    @get:JvmName("currentActivityValue")
    val currentActivity: BaseActivity?
        get() {
            return AppProxy.activityManager.top
        }
    @JvmStatic
    @get:JvmName("glideRequestsValue")
    val glideRequests: GlideRequests?
        get() = currentActivity?.glideRequests

    // Call forms of the properties above, used by Kotlin and Java callers alike.
    @JvmStatic
    fun getContext() = context
    @JvmStatic
    fun getCurrentActivity() = currentActivity
    @JvmStatic
    fun getGlideRequests() = glideRequests
    fun getScreenWidth() = screenWidth
    fun getScreenHeight() = screenHeight
    /**
     * Cache for getNetName1; once it holds a non-blank value, the network is never queried again.
     */
    var netName = ""

    fun getColor(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    fun getColorStateList(@ColorRes colorRes: Int): ColorStateList {
        return AppCompatResources.getColorStateList(context, colorRes)
    }

    fun getString(@StringRes stringRes: Int): String {
        return context.getString(stringRes)
    }

    fun getDrawable(@DrawableRes drawableRes: Int): Drawable {
        // When the first lookup returns null, the transparent mipmap is returned instead, so
        // callers always get a drawable.
        return ContextCompat.getDrawable(context, drawableRes)
            ?: ContextCompat.getDrawable(context, R.mipmap.ic_transparency)!!
    }

    fun getBitmap(@RawRes resId: Int): Bitmap {
        return BitmapFactory.decodeResource(context.resources, resId)
    }

    /**
     * Accepts a resource id or a string. The string is read as a file path when StringUtil.isFile
     * accepts it, and otherwise as a path inside the assets. Any exception, such as a missing
     * asset, yields null.
     */
    fun getBitmap(any: Any): Bitmap? {
        return try {
            if (any is Int) {
                BitmapFactory.decodeResource(context.resources, any)
            } else {
                if (StringUtil.isFile(any.toString())) {
                    BitmapFactory.decodeFile(any.toString())
                } else {
                    BitmapFactory.decodeStream(context.assets.open(any.toString()))
                }
            }
        } catch (ex: Exception) {
            null
        }


    }

    @Suppress("DEPRECATION")
    fun getStateDrawable(@DrawableRes normal: Int, @DrawableRes pressed: Int): StateListDrawable {
        val listDrawable = StateListDrawable()
        // The pressed state must be added first, because StateListDrawable uses the first matching
        // entry and the empty state array added next matches every state.
        listDrawable.addState(
            intArrayOf(android.R.attr.state_pressed), getDrawable(pressed)
        )
        listDrawable.addState(IntArray(0), getDrawable(normal))
        return listDrawable
    }

    fun getDimensionPixelSize(@DimenRes dimensionRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimensionRes)
    }

    fun getDimension(@DimenRes dimensionRes: Int): Float {
        return context.resources.getDimension(dimensionRes)
    }

    fun dip2px(dipValue: Float): Int {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel, e.g. 5dp
        // at density 1.5 gives 7.5 + 0.5 = 8px.
        return (dipValue * displayMetrics.density + 0.5f).toInt()
    }

    fun px2dip(pxValue: Float): Int {
        // Inverse of dip2px with the same rounding, e.g. 100px at density 3.0 gives 33.33 + 0.5 =
        // 33.83, truncated to 33dp.
        return (pxValue / displayMetrics.density + 0.5f).toInt()
    }

    fun sp2px(spValue: Float): Int {
        // Uses scaledDensity, so the user's font-size setting affects the result, unlike dip2px.
        return (spValue * displayMetrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * 复制到剪切板
     */
    fun copyToClip(text: String, label: String? = null) {
        // Any failure while writing to the clipboard is swallowed, so callers get no signal that
        // the copy did not happen.
        try {
            val cmb: ClipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData: ClipData =
                ClipData.newPlainText(label as CharSequence?, text as CharSequence)
            cmb.setPrimaryClip(clipData)
        } catch (ex: Exception) {

        }

    }

    fun getClipFirstItem(): String? {
        // Reads only when RomUtil.isClipEnable allows it, and returns null when it does not, when
        // the clip is absent or empty, when the first item has no text, or on any exception.
        if (RomUtil.isClipEnable()) {
            try {
                val cmb: ClipboardManager? =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?
                val clipData: ClipData = cmb?.primaryClip ?: return null
                if (clipData.itemCount > 0)
                    return clipData.getItemAt(0).text?.toString()
            } catch (ex: Exception) {

            }
        }
        return null
    }

    fun clearClipItem() {
        if (RomUtil.isClipEnable()) {
            try {
                val cmb: ClipboardManager? =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?
                if (Build.VERSION.SDK_INT >= 28) {
                    cmb?.clearPrimaryClip()
                } else {
                    cmb?.setPrimaryClip(ClipData.newPlainText("", ""))
                }
            } catch (ex: Exception) {

            }
        }

    }

    /**
     * Does nothing when the ringer is silent, the vibrator service is missing or the device has no
     * vibrator.
     */
    fun vibrator(oneShot: Boolean = false) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager ?: return
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return
        }

        @Suppress("SERVICE_TYPE_MISMATCH_ERROR")
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator ?: return
        if (!vibrator.hasVibrator()) return

        // Android 8.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The one-shot effect lasts 200 ms at amplitude 100. Otherwise a waveform runs 400 ms
            // at amplitude 200, then 200 ms at amplitude 100. A repeat index of -1 plays the
            // pattern once.
            val createOneShot = if (oneShot)
                VibrationEffect.createOneShot(200, 100)
            else
                VibrationEffect.createWaveform(longArrayOf(400, 200), intArrayOf(200, 100), -1)
            vibrator.vibrate(createOneShot)
        } else {
            vibrator.vibrate(if (oneShot) longArrayOf(200) else longArrayOf(400, 200), -1)
        }
    }

    /**
     * Same guards as vibrator, but uses a single short, weak pulse of 50 ms at amplitude 50.
     */
    fun vibratorSoftly() {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager ?: return
        if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return
        }

        @Suppress("SERVICE_TYPE_MISMATCH_ERROR")
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        vibrator ?: return
        if (!vibrator.hasVibrator()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val createOneShot = VibrationEffect.createOneShot(50, 50)
            vibrator.vibrate(createOneShot)
        } else {
            vibrator.vibrate(longArrayOf(50), -1)
        }
    }

    fun openNotifySetting() {
        val intent = Intent()
        // Extra keys differ by API level: 26 and above use the documented package extra, older
        // versions take the package name and uid under plain keys.
        if (Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", currentActivity?.packageName)
        } else {
            // android 8.0以下
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", currentActivity?.packageName)
            intent.putExtra("app_uid", currentActivity?.applicationInfo?.uid as Serializable?)
        }
        // NEW_TASK lets the intent be started from any context. Without a current activity,
        // nothing is started.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        currentActivity?.startActivity(intent)
    }

    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var times = 0
        var mContext: Context? = context
        // Activity is itself a ContextWrapper, so the check inside the loop finds it. Any other
        // wrapper is unwrapped through baseContext. A null or non-wrapper context returns null at
        // once.
        while (mContext is ContextWrapper) {
            times++
            //最多循环十次
            if (times > 10) {
                return null
            }
            if (mContext is Activity) {
                return mContext
            }
            mContext = (mContext as ContextWrapper).baseContext
        }
        return null
    }

    @JvmStatic
    fun getBaseActivity(context: Context): BaseActivity? {
        val activity = getActivity(context) ?: return null
        // Activities that are not BaseActivity instances give null here.
        return if (activity is BaseActivity) activity else null

    }

    @JvmStatic
    fun getActivity(className: String): BaseActivity? {
        return AppProxy.activityManager.get(className)
    }

    @JvmStatic
    fun getActivity(clazz: Class<out BaseActivity>): BaseActivity? {
        return AppProxy.activityManager.get(clazz)
    }

    @JvmStatic
    fun isActivityShowing(context: Context?): Boolean {
        val baseActivity = getActivity(context)
        // BaseActivity supplies its own isShowing check. Any other activity counts as showing
        // while it is neither finishing nor destroyed.
        return if (baseActivity == null) false else if (baseActivity is BaseActivity) {
            baseActivity.isShowing()
        } else {
            !baseActivity.isFinishing && !baseActivity.isDestroyed
        }
    }

    @JvmStatic
    fun isActivityRunning(context: Context?): Boolean {
        val baseActivity = getActivity(context)
        // Only asks whether the activity is still alive, without the visibility check used by
        // isActivityShowing.
        return if (baseActivity == null) false else !baseActivity.isFinishing && !baseActivity.isDestroyed
    }

    fun showToast(message: String?) {
        // Null, empty and whitespace-only messages are dropped without showing anything.
        if (message.isNullOrBlank())
            return
        showSimpleToast(message)
    }

    fun showSuccessToast(text: String, isWarning: Boolean = false) {
        // Inflated with the application context. isWarning selects the warning layout instead of
        // the success layout, and the toast is always centred and long.
        val toastView = LayoutInflater.from(context)
            .inflate(if (isWarning) R.layout.dialog_warning_toast else R.layout.dialog_success_toast, null)
        val tvContent = toastView.findViewById<TextView>(R.id.tvToastContent)

        tvContent.text = text
        val toast = Toast(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = toastView
        toast.show()
    }

    fun showRewardToast(rewardNumber: Int, content: String = "") {
        // Prefers the current activity as the context, so the toast is themed like the visible
        // screen, and falls back to the application context.
        val mContext = currentActivity ?: context
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.toast_reward, null)
        val tvContent = inflate.findViewById<TextView>(R.id.tvToastContent)
        val tvNumber = inflate.findViewById<TextView>(R.id.tvNumber)
        tvNumber.text = "+${rewardNumber}金币"
        // A blank content keeps whatever text the layout defines for tvToastContent.
        if (content.isNotBlank())
            tvContent.text = content
        val toast = ToastCompat(mContext)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = inflate
        toast.show()
    }

    /**
     * Same flow as showRewardToast, but takes a Double amount and uses the cash layout and label.
     */
    fun showRedRewardToast(rewardNumber: Double, content: String = "") {
        val mContext = currentActivity ?: context
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.toast_cash, null)
        val tvContent = inflate.findViewById<TextView>(R.id.tvToastContent)
        val tvNumber = inflate.findViewById<TextView>(R.id.tvNumber)
        tvNumber.text = "已领取${rewardNumber}元现金"
        if (content.isNotBlank())
            tvContent.text = content
        val toast = ToastCompat(mContext)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.view = inflate
        toast.show()
    }

    fun showSimpleToast(text: String, gravity: Int = Gravity.CENTER) {
        val mContext = currentActivity ?: context
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.toast_simple, null)
        (view as TextView).text = text
        val toast = ToastCompat(mContext)
        toast.setGravity(gravity, 0, 0)
        // Texts longer than 14 characters get the long duration, e.g. 15 characters is long and 14
        // is short.
        toast.duration = if (text.length > 14) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        toast.view = view
        toast.show()
    }

    fun setSimpleVideo(coverUrl: String?, view: ImageView) {
            // The same default video image is used for loading and on error, so a null or failing
            // URL still shows it.
            glideRequests?.load(coverUrl)?.placeholder(R.mipmap.ic_default_video)
        ?.error(R.mipmap.ic_default_video)
            ?.into(view)
    }

    fun setSimpleAvatar(avatarUrl: String?, view: ImageView, supportGif: Boolean = false) {
        // Always uses 50dp and the default avatar, delegating to the overload that takes a
        // GlideRequests.
        setSimpleAvatar(glideRequests, avatarUrl, view, supportGif, dip2px(50f), R.mipmap.ic_default_avatar)
    }

    fun setSimpleAvatar(
        avatarUrl: String?,
        view: ImageView,
        supportGif: Boolean = false,
        width: Int = dip2px(50f),
        placeholder: Int = R.mipmap.ic_default_avatar
    ) {
        setSimpleAvatar(glideRequests, avatarUrl, view, supportGif, width, placeholder)
    }

    fun setSimpleAvatar(
        requests: GlideRequests?,
        avatarUrl: String?,
        view: ImageView,
        supportGif: Boolean = false,
        width: Int = dip2px(50f),
        placeholder: Int = R.mipmap.ic_default_avatar
    ) {
        if (supportGif)
            // The URL is rewritten by StringUtil.getThumbnailUrl to a square of width by width
            // pixels. The non-GIF branch calls dontAnimate, which makes Glide decode animated
            // images as static ones.
            requests?.load(StringUtil.getThumbnailUrl(avatarUrl, width, width))
                ?.placeholder(placeholder)
                ?.into(view)
        else
            requests?.load(StringUtil.getThumbnailUrl(avatarUrl, width, width))
                ?.dontAnimate()
                ?.placeholder(placeholder)
                ?.into(view)
    }

    /**
     * Same loading as setSimpleAvatar, with centerCrop added and the default avatar fixed as the
     * placeholder.
     */
    fun setCenterCropAvatar(avatarUrl: String?, view: ImageView, supportGif: Boolean = false, width: Int = dip2px(50f)) {
        if (supportGif)
            glideRequests?.load(StringUtil.getThumbnailUrl(avatarUrl, width, width))
                ?.placeholder(R.mipmap.ic_default_avatar)
                ?.centerCrop()
                ?.into(view)
        else
            glideRequests?.load(StringUtil.getThumbnailUrl(avatarUrl, width, width))
                ?.dontAnimate()
                ?.placeholder(R.mipmap.ic_default_avatar)
                ?.centerCrop()
                ?.into(view)
    }

    fun sendSimpleNotification(
        title: String,
        content: String,
        channelId: String = "com.obvavex.channel.default",
        notifyId: Int = Random.nextInt(),
        intent: Intent? = null
    ) {
        // Returns before building anything when the user has disabled notifications for the app.
        val sysOpened = NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (!sysOpened)
            return
        val mBuilder = NotificationCompat.Builder(context, channelId)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        //适配Android 8.0
        if (Build.VERSION.SDK_INT >= 26) {
            mBuilder.setChannelId(channelId)
            val channelName = "title"
            val importance = NotificationManager.IMPORTANCE_LOW
            /* 创建通知渠道 */
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            manager.createNotificationChannel(notificationChannel)
        }

        mBuilder.setContentText(content)
        intent?.let {
            // The request code is always 0. Intents that are equal by filterEquals therefore share
            // one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the newest ones.
            mBuilder.setContentIntent(
                PendingIntent.getActivity(
                    context, 0, it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        manager.notify(notifyId, mBuilder.build())
        // The follow-up vibration uses vibrator's one-shot pattern and is still skipped in silent
        // mode.
        vibrator(true)
    }

    fun showWarningDialog(content: String, intent: Intent? = null) {
        val activity = currentActivity
        // Falls back to the warning toast when there is no visible activity or a WarningDialog is
        // already showing, so dialogs never stack.
        if (activity == null || !activity.isShowing() || WarningDialog.isShowing()) {
            //activity为空或不在显示，或者已有警告弹框正在显示
            showSuccessToast(content, isWarning = true)
            return
        }
        // The confirm action opens the intent only when one was given. The custom confirm text is
        // set only in that case too.
        WarningDialog(activity, content) {
            if (intent != null) activity.startActivity(intent)
        }.apply {
            intent?.let {
                setEnsureText("去查看")
            }
        }.show()
    }

    fun startLoading() {
        // Does nothing when there is no current activity, and the same holds for stopLoading.
        currentActivity?.startLoading()
    }

    fun stopLoading() {
        currentActivity?.stopLoading()
    }

    fun getNetName1(): String {
        if (netName.isNotBlank())
            return netName
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 若未连接网络，则没有可用网络
        val net = connectivityManager.activeNetwork
        // Capabilities are null when no network is active. Wi-Fi is checked before cellular, so a
        // network with both transports is recorded as wifi.
        val nc = connectivityManager.getNetworkCapabilities(net)
        if (nc != null) {
            // 接下来判断连接的是何种网络
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                netName = "wifi"
                return "wifi"
            } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                netName = "mobileData"
                return "mobileData"
            }
        }
        // Reached when the active network is neither Wi-Fi nor cellular or there is none,
        // returning the still blank cache so the next call queries again.
        return netName
    }
}
