/*
 * Reads whether the app may post notifications and sends the user to the system page where that
 * can be switched on. gotoSet tries the app's notification settings first. If that screen cannot
 * be started, it falls back to the app details page.
 */
package com.yz.baselib.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * 通知权限：查询是否开启，并前往系统设置页打开
 */
object NotificationSetUtil {

    /**
     * 应用通知是否开启
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean {
        if (context == null) return false
        // NotificationManagerCompat covers older versions as well, so no version check is needed
        // here.
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * 打开本应用的通知设置页；where that page does not exist the app details page is opened.
     */
    @JvmStatic
    fun gotoSet(context: Context?) {
        if (context == null) return
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // Before Android 8.0 the same action string is sent with the package name and uid as
            // extras.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        }
        // NEW_TASK is needed because context may be an application context rather than an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any failure to start the first intent ends up here, such as no activity handling it.
            val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            details.data = Uri.fromParts("package", context.packageName, null)
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(details)
            } catch (ignored: Exception) {
                // Only the first error is logged; the second one is dropped.
                L.e("无法打开通知设置页：${e.message}")
            }
        }
    }
}
