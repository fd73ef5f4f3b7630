/*
 * checkFromServer is the one path to the version request and turns a failure into a null result;
 * checkForceUpdate and checkOptionalUpdate decide from it which dialog, if any, the current
 * activity shows. Both dialogs lead to update, which downloads the APK in-app or opens the store
 * page. isDownloading keeps a second download from starting while one runs. A download reuses one
 * notification builder and ID, so progress, failure and success all change or remove the same
 * notification.
 */
package com.obvavex.base.components

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.app.NotificationCompat
import com.obvavex.base.databinding.DialogAppUpdateBinding
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.dialog.UpdateWithdrawDialog
import com.obvavex.base.library.Callback
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.ServerApi
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.model.entity.UpdateEntity
import com.obvavex.base.util.StringUtil
import com.obvavex.base.util.file.FileUtil

/**
 * 版本更新: asks the server for the latest release, shows the forced or the optional update
 * dialog, and downloads the APK with its progress in the notification bar, then opens the
 * installer.
 */
object AppVersionManager {

    /**
     * Used both to create the channel and to build the notification; on Android O and later the
     * two must match for the notification to appear.
     */
    private const val channelId = "app_update"
    /**
     * One fixed ID, so each notify replaces the previous progress notification and cancel removes
     * it.
     */
    private const val notificationId = 0x5A0

    /** True while an APK download runs. */
    var isDownloading = false
        private set

    /** The optional update dialog is offered once per process. */
    private var optionalShown = false

    /** Latest release info; null when the request fails. */
    fun checkFromServer(callback: Callback<UpdateEntity?>) {
        ServerApi.checkAppVersion(object : ResultObserver<SimpleResult<UpdateEntity>>() {
            override fun onResponse(result: SimpleResult<UpdateEntity>) {
                // A response without a body reaches the callback as null, the same as a failure.
                callback.onResult(result.body)
            }

            override fun onFail(code: String, e: Throwable) {
                // A background check shows no error toast.
                callback.onResult(null)
            }
        })
    }

    /**
     * When a forced update is due, shows the forced update dialog (if [showDialog]) and calls
     * [onForce]; otherwise, or when the check fails, calls [onContinue].
     */
    fun checkForceUpdate(showDialog: Boolean, onContinue: () -> Unit, onForce: () -> Unit) {
        // A failed check counts as no forced update, so onContinue runs and the app isn't blocked
        // when the server can't be reached.
        checkFromServer { version ->
            if (version != null && version.needForceUpdate) {
                if (showDialog) showForceDialog(version)
                // onForce runs whether or not the dialog was shown, so a caller passing false
                // handles the block itself.
                onForce()
            } else {
                onContinue()
            }
        }
    }

    /** Offers a due (not forced) update once per process. */
    fun checkOptionalUpdate() {
        // Checked here to skip the request, and again in the callback because two calls can both
        // pass this line before either answer arrives.
        if (optionalShown) return
        checkFromServer { version ->
            if (version == null || !version.needUpdate || optionalShown) return@checkFromServer
            val activity = Contexts.currentActivity ?: return@checkFromServer
            // A forced update found on this path still gets the forced dialog, without setting
            // optionalShown, so it reappears on each call.
            if (version.needForceUpdate) {
                showForceDialog(version)
            } else {
                // Set only when a dialog is actually shown; with no current activity the flag
                // stays false and a later call tries again.
                optionalShown = true
                UpdateWithdrawDialog(activity, version).show()
            }
        }
    }

    private fun showForceDialog(version: UpdateEntity) {
        val activity = Contexts.currentActivity ?: return
        object : BaseDialog(activity) {
            lateinit var binding: DialogAppUpdateBinding

            override fun getBindingView(inflater: LayoutInflater): View {
                binding = DialogAppUpdateBinding.inflate(inflater)
                return binding.root
            }

            override fun isCancelable(): Boolean = false
            override fun isCancelableOutside(): Boolean = false

            override fun initView(view: View) {
                binding.tvDialogTitle.text = version.getUpdateTitle()
                binding.tvDialogContent.text = version.description
                binding.btnCancel.text = "退出"
                binding.btnEnsure.text = "立即更新"
                // Leaving is the only way past a forced update.
                binding.btnCancel.setOnClickListener {
                    dismiss()
                    Contexts.currentActivity?.finishAffinity()
                }
                // The dialog stays open: the app can't be used until the new version is installed.
                binding.btnEnsure.setOnClickListener {
                    update(version)
                }
            }
        }.show()
    }

    /** Downloads an http link in-app, otherwise opens the store page of this app. */
    private fun update(version: UpdateEntity) {
        // Any address isHttp rejects, empty included, falls through to the store page.
        if (StringUtil.isHttp(version.downloadUrl)) {
            if (isDownloading) {
                Contexts.showToast("正在下载APP，请在系统通知栏查看进度...")
            } else {
                downloadApk(version)
            }
        } else {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Contexts.context.packageName))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                Contexts.context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /** Downloads the APK of [version] (progress in the notification bar) and opens the installer. */
    fun downloadApk(version: UpdateEntity) {
        if (isDownloading) return
        val url = version.downloadUrl
        // Name after the last slash: ".../files/v2.apk" gives "v2.apk"; with no slash, lastIndexOf
        // is -1 and the whole address is kept.
        val filename = url.substring(url.lastIndexOf("/") + 1)
        // A file left from an earlier download would be taken as a resume offset.
        FileUtil.getFile(filename, FileUtil.download)?.delete()
        isDownloading = true
        Contexts.showToast("正在下载APP，请在系统通知栏查看进度...")
        val context = Contexts.context
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, "应用更新", NotificationManager.IMPORTANCE_LOW))
        }
        // Ongoing keeps the notification from being swiped away mid-download, and setOnlyAlertOnce
        // stops each progress update from alerting again.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(version.getUpdateTitle())
            .setContentText("正在下载...")
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(100, 0, false)
        notify(manager, builder)
        // Starts at -1 so the first update, even at 0%, is posted.
        var lastPercent = -1
        FileUtil.downloadFile(url, FileUtil.download, object : DownloadListener {
            override fun downloadFailed() {
                isDownloading = false
                // Ongoing and the progress bar are cleared, so the failure stays as a plain,
                // dismissible notice.
                builder.setOngoing(false).setProgress(0, 0, false).setContentText("下载失败")
                notify(manager, builder)
                Contexts.showToast("下载失败，请稍后重试")
            }

            override fun downloadSuccess() {
                isDownloading = false
                manager.cancel(notificationId)
                // The file is found again by the same name; if it is absent nothing is installed.
                FileUtil.getFile(filename, FileUtil.download)?.let { install(it) }
            }

            override fun downloading(readCount: Long, totalCount: Long, progress: Float) {
                // progress 0.4567 gives 45; the clamp keeps a readCount above totalCount from
                // showing more than 100.
                val percent = (progress * 100).toInt().coerceIn(0, 100)
                // Posting only when the whole percent changes keeps a steady download to about one
                // notification per percent.
                if (percent == lastPercent) return
                lastPercent = percent
                builder.setProgress(100, percent, false).setContentText("正在下载 $percent%")
                notify(manager, builder)
            }
        })
    }

    private fun notify(manager: NotificationManager, builder: NotificationCompat.Builder) {
        try {
            manager.notify(notificationId, builder.build())
        } catch (e: Exception) {
            // Notifications may be switched off; the download goes on.
        }
    }

    private fun install(file: java.io.File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Gives the installer read access to the Uri set below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(FileUtil.fileToUri(file, true), "application/vnd.android.package-archive")
            Contexts.context.startActivity(intent)
        } catch (e: Exception) {
        }
    }
}
