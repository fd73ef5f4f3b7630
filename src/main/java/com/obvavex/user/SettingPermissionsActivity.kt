/*
 * Shows a settings screen of switches for the app's runtime permissions, its notification
 * preference and a locally stored service flag. The permission switches mirror the real grant
 * state: toggling any of them opens the system app-details page, and onResume re-reads the grants
 * on return, so each switch matches what the user chose there. The notification and service
 * switches instead persist their values through LocalInfo.
 */
package com.obvavex.user

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.LocalInfo
import com.obvavex.user.databinding.UserActivityPermissionSettingBinding

class SettingPermissionsActivity : BaseActivity() {

    private lateinit var binding: UserActivityPermissionSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserActivityPermissionSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The stored value is set before the listener is attached, and this listener is set only
        // once, so the flag changes only through the user's own toggles.
        binding.kvService.setCheck(specialService)
        binding.kvService.setCheckListener { _, isChecked ->
            specialService = isChecked
        }
    }

    override fun onResume() {
        super.onResume()

        // Listeners are detached first so that, if setCheck notifies listeners, syncing the
        // switches below neither opens the settings page nor writes the notification flag; they
        // are reattached afterwards.
        binding.kvStorage.setCheckListener(null)
        binding.kvLocation.setCheckListener(null)
        binding.kvCamera.setCheckListener(null)
        binding.kvRecordAudio.setCheckListener(null)
        binding.kvMessage.setCheckListener(null)

        binding.kvStorage.setCheck(hasStoragePermissions)
        binding.kvLocation.setCheck(hasLocationPermissions)
        binding.kvCamera.setCheck(hasCameraPermissions)
        binding.kvRecordAudio.setCheck(hasAudioPermissions)
        // This shows the stored preference, not whether the system currently allows notifications.
        binding.kvMessage.setCheck(isNotificationOpened)

        binding.kvStorage.setCheckListener { button, isChecked -> startAppPage() }
        binding.kvLocation.setCheckListener { button, isChecked -> startAppPage() }
        binding.kvCamera.setCheckListener { button, isChecked -> startAppPage() }
        binding.kvRecordAudio.setCheckListener { button, isChecked -> startAppPage() }
        binding.kvMessage.setCheckListener { _, isChecked ->
            isNotificationOpened = isChecked
        }
        specialService
    }

    private val hasStoragePermissions
        get() = hasPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )

    private val hasLocationPermissions
        get() = hasPermissions(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )

    private val hasCameraPermissions
        get() = hasPermissions(arrayOf(Manifest.permission.CAMERA))

    private val hasAudioPermissions
        get() = hasPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))

    /**
     * Collects the permissions not yet granted and returns true only when that list is empty, so
     * every listed permission must be granted. For example, storage with read granted but write
     * denied yields false. An empty array yields true.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        return permissions.filter {
            ActivityCompat.checkSelfPermission(Contexts.getContext(), it) !=
                    PackageManager.PERMISSION_GRANTED
        }.isEmpty()
    }

    private var specialService: Boolean
        set(value) = LocalInfo.saveBoolean("SettingPermissionsActivity_special_service", value)
        get() = LocalInfo.getBoolean("SettingPermissionsActivity_special_service")

    private var isNotificationOpened: Boolean
        set(value) {
            // 系统通知是否开启
            val sysOpened =
                NotificationManagerCompat.from(Contexts.getContext()).areNotificationsEnabled()
            // The user's choice is saved either way; enabling it while the system blocks
            // notifications also opens the system notification settings.
            if (value && !sysOpened) {
                Contexts.openNotifySetting()
            }
            LocalInfo.saveBoolean("SettingPermissionsActivity_isNotificationOpened", value)
        }
        get() = LocalInfo.getBoolean("SettingPermissionsActivity_isNotificationOpened")

    /**
     * Opens this app's details page in system settings; the flags keep that page out of history
     * and recents.
     */
    private fun startAppPage() {
        val intent = Intent();
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.data = Uri.parse("package:" + packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingPermissionsActivity::class.java));
        }
    }
}
