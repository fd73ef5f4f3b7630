/*
 * Shows an update prompt that cannot be cancelled, even by touching outside, so only its two
 * buttons close it. Confirm dismisses first, then takes one of two paths. If StringUtil.isHttp
 * accepts the entity's download URL, it starts an APK download through AppVersionManager;
 * otherwise it opens this app's store page through a market URI.
 */
package com.obvavex.base.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvavex.base.R
import com.obvavex.base.components.AppVersionManager
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.entity.UpdateEntity
import com.obvavex.base.util.StringUtil

class UpdateWithdrawDialog(context: Context, private val version: UpdateEntity) :
    BaseDialog(context) {

    override fun getLayoutId(): Int = R.layout.dialog_withdraw_update

    override fun isCancelable(): Boolean = false
    override fun isCancelableOutside(): Boolean = false

    override fun initView(view: View) {
        view.findViewById<View>(R.id.tvOk).setOnClickListener {
            dismiss()
            if (StringUtil.isHttp(version.downloadUrl)) {

                // While a download is running, a toast is shown instead of starting a second one.
                if (AppVersionManager.isDownloading ){
                    Contexts.showToast("正在下载APP，请在系统通知栏查看进度...")
                } else {
                    AppVersionManager.downloadApk(version)
                }

            } else {
                // Any failure to start the store page, such as no app handling the URI, is
                // swallowed, and the dialog is already closed.
                try {
                    val uri: Uri = Uri.parse("market://details?id=" + Contexts.context.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    Contexts.context.startActivity(intent)
                } catch (e: Exception) {

                }

            }
        }
        view.findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
    }
}
