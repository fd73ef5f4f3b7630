/*
 * A stateless-looking object of app-wide helpers: it checks network and SIM state, throttles
 * repeated clicks, writes debug-only logs, tests containers for emptiness, parses loose values
 * into numbers, and schedules work on the app handler, on background coroutines or on a countdown
 * timer. It also shows save-to-album menus and formats counts and amounts as short text. Mutable
 * state is limited to lastClickTime, which only the key-less isClickable reads and writes, and two
 * DecimalFormat instances shared by the formatting methods. The save menus chain a dialog, a
 * storage permission check and FileUtil album saving, with Glide as a second route when saving
 * from a URL fails.
 */
package com.obvavex.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT
import android.telephony.TelephonyManager.NETWORK_TYPE_CDMA
import android.telephony.TelephonyManager.NETWORK_TYPE_EDGE
import android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A
import android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B
import android.telephony.TelephonyManager.NETWORK_TYPE_GPRS
import android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPA
import android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP
import android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA
import android.telephony.TelephonyManager.NETWORK_TYPE_IDEN
import android.telephony.TelephonyManager.NETWORK_TYPE_LTE
import android.telephony.TelephonyManager.NETWORK_TYPE_NR
import android.telephony.TelephonyManager.NETWORK_TYPE_UMTS
import android.util.Log
import android.util.SparseArray
import android.widget.Toast
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.obvavex.base.app.AppProxy
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.MoreDialog
import com.obvavex.base.library.BackgroundWork
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.util.file.FileUtil
import java.text.DecimalFormat
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@SuppressLint("MissingPermission", "RestrictedApi")
object CommUtil {

    /**
     * One-decimal pattern shared by getNumber and getFenTwoNumber; DecimalFormat rounds half-even
     * by default, so 1.2345 becomes "1.2" and 9999.9999 becomes "10000.0".
     */
    private val formatter = DecimalFormat("0.0")
    /**
     * Two-decimal pattern, used only for amounts whose last digit is not zero.
     */
    private val formatterTwo = DecimalFormat("0.00")

    /**
     * 是否wifi连接环境
     */
    fun isWifiConnected(): Boolean {
        // The safe cast and the null-safe calls below mean a missing service, no active network or
        // no capabilities all end as false rather than throwing.
        val cm = Contexts.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val cap = cm?.getNetworkCapabilities(cm.activeNetwork)
        return cap?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /** 上次点击的时间 */
    private var lastClickTime: Long = 0

    /**
     * 模拟防止点击更新, 默认一秒内只运行点击一次
     */
    fun isClickable(duration: Int = 1000): Boolean {
        // One timestamp serves every caller in the app. Example: last accepted at 5000 ms, call at
        // 5800 ms with duration 1000 gives 800, not greater than 1000, so false; the timestamp is
        // not moved, so rejected taps do not extend the wait, and a call exactly 1000 ms later is
        // still rejected.
        val clickable = System.currentTimeMillis() - lastClickTime > duration
        if (clickable) {
            lastClickTime = System.currentTimeMillis()
        }
        return clickable
    }

    /**
     * http防点击, 不同的key独立计时，默认1秒内只运行点击一次
     */
    fun isClickable(key: String, duration: Long = 1000, showToast: Boolean = true): Boolean {
        // Timing per key is kept by Constants.isTimeOut, so this overload neither reads nor
        // changes lastClickTime.
        return Constants.isTimeOut(key, duration)
    }

    /**
     * 打印LOG (只在debug下生效)
     * @param tag 标签
     * @param info 信息
     */
    fun log(tag: String, info: String?) {
        // Nothing is written in release builds or when info is null, since Log.d does not take a
        // null message.
        if (!Constants.isRelease && info != null) {
            Log.d(tag, info)
        }
    }

    /**
     * 打印LOG (只在debug下生效)
     */
    fun logTest(info: String?) {
        if (!Constants.isRelease && info != null) {
            Log.d("@@@@@@@@@", info)
        }
    }

    /**
     * 打印LOG (只在debug下生效)
     */
    fun logE(tag: String, info: String?) {
        if (!Constants.isRelease && info != null) {
            Log.e(tag, info)
        }
    }

    fun canUseSim(context: Context): Boolean {
        try {
            // Any failure here, including a service that is not a TelephonyManager, is caught and
            // ends as false.
            val mTelephonyMgr = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Only SIM_STATE_READY counts, so an absent SIM or one waiting for a PIN gives false.
            return TelephonyManager.SIM_STATE_READY == mTelephonyMgr.simState
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // 非空判断
    fun notEmpty(array: Array<out Any>?): Boolean {
        // Each notEmpty overload treats null and zero size alike as empty.
        return array != null && array.isNotEmpty()
    }

    fun notEmpty(array: SparseArray<*>?): Boolean {
        return array != null && array.size() > 0
    }

    fun notEmpty(collection: Collection<*>?): Boolean {
        return collection != null && collection.isNotEmpty()
    }

    fun notEmpty(map: Map<*, *>?): Boolean {
        return map != null && map.isNotEmpty()
    }

    fun notEmpty(jArr: JSONArray?): Boolean {
        return jArr != null && jArr.length() > 0
    }

    fun notEmpty(jObj: JSONObject?): Boolean {
        return jObj != null && jObj.length() > 0
    }

    /**
     * 将 SpareArray 转换为 List
     */
    fun <T> sparseToList(src: SparseArray<T>?): List<T>? {
        if (src == null) return null
        // Keys are dropped and values keep SparseArray index order, which is ascending key order;
        // a null source gives null, not an empty list.
        val target = ArrayList<T>(src.size())
        for (i in 0 until src.size()) {
            target.add(src.valueAt(i))
        }
        return target
    }

    /**
     * 将 Collection 转换为 List
     */
    fun <T> collectionToList(src: Collection<T>?): List<T>? {
        // Builds a new list in the source's iteration order, so later changes to either side do
        // not affect the other.
        if (src == null) return null
        val target = ArrayList<T>(src.size)
        for (s in src) {
            target.add(s)
        }
        return target
    }

    fun parseInt(value: Any?): Int {
        // Uses -1 as the fallback for null or unparsable input.
        return parseInt(value, -1)
    }

    /**
     * 将对象转为整型
     */
    fun parseInt(value: Any?, defaultValue: Int): Int {
        if (value == null) {
            return defaultValue
        }
        return try {
            // Numeric types are truncated toward zero, so 3.9 becomes 3 and -3.9 becomes -3;
            // Long.toInt keeps the low 32 bits, so 4294967297L becomes 1. Other values go through
            // toString, so the string "3.9" throws and yields defaultValue.
            when (value) {
                is Int -> value
                is Long -> value.toInt()
                is Float -> value.toInt()
                is Double -> value.toInt()
                else -> value.toString().toInt()
            }
        } catch (e: Exception) {
            defaultValue
        }
    }
    
    fun parseFloat(value: Any?, defaultValue: Float = 0.0f): Float {
        if (value == null) {
            return defaultValue
        }
        return try {
            // Strings like "1.5" parse; Double is narrowed to Float and may lose precision;
            // unparsable text yields defaultValue, 0.0f unless given.
            when (value) {
                is Float -> value
                is Int -> value.toFloat()
                is Long -> value.toFloat()
                is Double -> value.toFloat()
                else -> value.toString().toFloat()
            }
        } catch (e: Exception) {
            defaultValue
        }
    }
    
    fun parseLong(value: Any?, defaultValue: Long = -1L): Long {
        if (value == null) {
            return defaultValue
        }
        return try {
            // A Double 12.5 becomes 12 by truncation, but the string "12.5" fails toLong and
            // yields defaultValue, -1 unless given.
            when (value) {
                is Long -> value
                is Int -> value.toLong()
                is Float -> value.toLong()
                is Double -> value.toLong()
                else -> value.toString().toLong()
            }
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * 在UI线程上运行
     *
     * @param runnable 要运行的任务
     */
    fun runOnUIThread(runnable: Runnable) {
        // Posting queues the task even when the caller is already on the handler's thread, so it
        // always runs later, not inline.
        AppProxy.appHandler.post(runnable)
    }

    fun runOnUIThread(delay: Long, runnable: Runnable) {
        // Zero takes plain post; any other value, including a negative one, goes through
        // postDelayed.
        if (delay == 0L) {
            AppProxy.appHandler.post(runnable)
        } else {
            AppProxy.appHandler.postDelayed(runnable, delay)
        }
    }

    /**
     * 删除将在UI线程上运行的Runnable
     */
    fun removeRunnable(runnable: Runnable?) {
        if (runnable != null) {
            // Cancels only pending posts of this exact Runnable instance; a run already in
            // progress is not stopped.
            AppProxy.appHandler.removeCallbacks(runnable)
        }
    }

    /**
     * 在子线程上运行
     *
     * @param work 后台任务
     */
    fun <T> runOnWorkThread(work: BackgroundWork<T>, activity: BaseActivity? = null): BackgroundWork<T> {
        // An activity scope ties the work to that activity; without one the app-level scope from
        // AppProxy is used, and removal below goes to the same owner.
        val scope = activity?.getNewScope() ?: AppProxy.getNewScope()
        scope.launch {
            // onBackground runs on the IO dispatcher; once withContext returns, onUiCallback runs
            // on the scope's own dispatcher, and only after that is the scope removed. The work
            // object is returned at once, before the background step finishes.
            val result = withContext(Dispatchers.IO) { work.onBackground() }
            work.onUiCallback(result)
            if (activity != null) {
                activity.removeScope(this)
            } else {
                AppProxy.removeScope(this)
            }
        }
        return work
    }

    /**
     * 运行计时器
     *
     * @param interval  每次间隔时间
     * @param times     总共需要多少次
     * @param callback  到达时间
     */
    fun runTimer(interval: Long, times: Int, callback: Callback<Int>): CountDownTimer {
        // Total length is interval times times, done in Long; for interval 1000 and times 5 the
        // timer runs 5000 ms and is already started, so the caller keeps it only to cancel.
        return object : CountDownTimer(interval * times.toLong(), interval) {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished > 0) {
                    // Reports whole elapsed intervals with floor division: millisUntilFinished
                    // 3000 gives (5000 - 3000) / 1000 = 2, and a first tick at 4995 gives 0.
                    callback.onResult(((times * interval - millisUntilFinished) / interval).toInt())
                }
            }

            override fun onFinish() {
                // The final report is always times itself, 5 in the example, whatever the last
                // tick sent.
                callback.onResult(times)
            }
        }.start()
    }

    /**
     * 显示提示信息
     */
    @Deprecated(message = "已废弃", replaceWith = ReplaceWith("Contexts.showToast()"))
    fun showToast(message: String?) {
        // Null or blank messages show nothing; more than 7 characters uses LENGTH_LONG, so a
        // 6-character message like "已保存到相册" shows as LENGTH_SHORT.
        if (!message.isNullOrBlank()) {
            if (message.length > 7) {
                ToastCompat.makeText(Contexts.context, message, Toast.LENGTH_LONG).show()
            } else {
                ToastCompat.makeText(Contexts.context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * 说明：显示加载框
     */
    @Deprecated(message = "已废弃", replaceWith = ReplaceWith("Contexts.startLoading()"))
    fun startLoading() {
        Contexts.startLoading()
    }

    /**
     * 说明：停止加载Loading
     */
    @Deprecated(message = "已废弃", replaceWith = ReplaceWith("Contexts.stopLoading()"))
    fun stopLoading() {
        Contexts.stopLoading()
    }

    /**
     * 显示保存菜单
     */
    fun showSaveDialog(context: Context, imgUrl: String?) {
        // The menu appears only for a BaseActivity that reports itself showing; any other context
        // does nothing.
        if (context is BaseActivity && context.isShowing()) {
            MoreDialog(context).showOperate("保存到相册").show(object : MoreDialog.Callback() {
                override fun onOperate() {
                    (context as BaseActivity).checkStoragePermissions {
                        // A denied permission ends the flow silently with no toast.
                        if (it) {
                            Contexts.startLoading()
                            // Saving first from the URL; on false, the image is fetched through
                            // the activity's Glide requests with disk caching off and the decoded
                            // bitmap is saved instead.
                            FileUtil.saveSystemAlbum(imgUrl, null, true) {
                                if (it) {
                                    showToast("已保存到相册")
                                } else {
                                    (context as BaseActivity).glideRequests?.asBitmap()?.diskCacheStrategy(DiskCacheStrategy.NONE)
                                        ?.load(imgUrl)
                                        ?.into(object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                FileUtil.saveSystemAlbum(null, resource, true) {
                                                    stopLoading()
                                                    showToast(if (it) "已保存到相册" else "照片保存失败")
                                                }
                                            }
                                        })
                                }
                                // This runs after both branches, so on the Glide route loading
                                // stops as soon as the request is queued, before onResourceReady;
                                // stopLoading then runs again when the bitmap save reports.
                                stopLoading()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 显示保存菜单
     */
    fun showSaveDialog(context: Context, bitmap: Bitmap?) {
        // A null bitmap means no menu at all, since there is nothing to save.
        if (context is BaseActivity && context.isShowing() && bitmap != null) {
            MoreDialog(context).showOperate("保存到相册").show(object : MoreDialog.Callback() {
                override fun onOperate() {
                    (context as BaseActivity).checkStoragePermissions {
                        if (it) {
                            Contexts.startLoading()
                            // Bitmap saving has no second route: a false result only changes the
                            // toast text.
                            FileUtil.saveSystemAlbum(null, bitmap, true) {
                                Contexts.stopLoading()
                                showToast(if (it) "已保存到相册" else "照片保存失败")
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 判断系统中是否有可处理该Intent的Activity
     *
     * @return 若有返回true，否则返回false。
     */
    fun isUriAvailable(intent: Intent): Boolean {
        val packageManager = Contexts.context.packageManager
        val list = packageManager.queryIntentActivities(intent, 0)
        return list.isNotEmpty()
    }

    /**
     * 打乱数组元素顺序
     *
     * @param contents 传入数组
     * @return 打乱后的数组
     */
    fun <T> randomArray(contents: Array<T>): Array<T> {
        // Arrays of size 0 or 1 come back unchanged.
        if (contents.size == 0 || contents.size == 1) {
            return contents
        }
        // The shuffle swaps elements in place from the end toward the front, so the returned array
        // is the caller's own array, now reordered; at index 0 nextInt(1) is always 0, a swap with
        // itself.
        val random = Random()
        // 从后向前遍历，将后面的元素和前面的元素随机交换
        for (index in contents.size - 1 downTo 0) {
            // 获取下标
            val random_index = random.nextInt(index + 1)
            // 交换元素
            val temp = contents[random_index]
            contents[random_index] = contents[index]
            contents[index] = temp
        }
        return contents
    }

    /**
     * 以万为单位的格式化
     */
    fun getNumber(number: Int): String {
        // 9999 gives "9999", 12345 gives 1.2345 formatted "1.2万", 150000000 gives "1.5亿"; negative
        // values are always under 10000 and print as plain integers.
        return if (number < 10000) {
            "$number"
        } else {
            if (number >= 100000000) {
                "${formatter.format(number / 100000000.0)}亿"
            } else {
                "${formatter.format(number / 10000.0)}万"
            }
        }
    }

    /**
     * 分数格式化, 保留两位小数，整数不显示位小数
     *
     * @return 返回分数字符串
     */
    fun getFenTwoNumber(number: Int): String {
        return when {
            // Input is in hundredths: 1200 gives "12", 1250 gives "12.5" via the one-decimal
            // pattern, 1234 gives "12.34"; -1250 gives "-12.5" because its remainder by 10 is also
            // 0.
            number % 100 == 0 -> "${number / 100}"
            number % 10 == 0 -> "${formatter.format(number / 100.0)}"
            else -> "${formatterTwo.format(number / 100.0)}"
        }
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType(context: Context): String {
        var netType = ""
        // Uses the older NetworkInfo API; no active network returns the empty string at once.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo ?: return netType
        val nType = networkInfo.type
        if (networkInfo.isConnected) {
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI"
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped into generations; a subtype not listed leaves the
                // empty string, as does a connected network that is neither Wi-Fi nor mobile.
                when (networkInfo.subtype) {
                    NETWORK_TYPE_GPRS,
                    NETWORK_TYPE_EDGE,
                    NETWORK_TYPE_CDMA,
                    NETWORK_TYPE_1xRTT,
                    NETWORK_TYPE_IDEN -> {
                        netType = "2G"
                    }
                    NETWORK_TYPE_UMTS,
                    NETWORK_TYPE_EVDO_0,
                    NETWORK_TYPE_EVDO_A,
                    NETWORK_TYPE_HSDPA,
                    NETWORK_TYPE_HSUPA,
                    NETWORK_TYPE_HSPA,
                    NETWORK_TYPE_EVDO_B,
                    NETWORK_TYPE_EHRPD,
                    NETWORK_TYPE_HSPAP -> {
                        netType = "3G"
                    }

                    NETWORK_TYPE_LTE -> {
                        netType = "4G"
                    }
                    NETWORK_TYPE_NR -> {
                        // 连接的是5G网络
                        netType = "5G"
                    }
                }
            }
        }
        // The result is "WIFI", "2G", "3G", "4G", "5G" or empty, including empty when the network
        // exists but is not connected.
        return netType
    }

}
