/*
 * Runtime-permission helpers that guard the APK download in ApkUpDateActivity with both storage
 * permissions. onNeedsPermissionWithPermissionCheck proceeds at once or requests them under
 * request code 0. onRequestPermissionsResult maps that code's grant results to onNeedsPermission
 * or onPermissionDenied.
 */
@file:JvmName("ApkUpDateActivityPermissionsDispatcher")

package com.elrovel.enterprise

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONNEEDSPERMISSION = 0

private val PERMISSION_ONNEEDSPERMISSION = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal fun ApkUpDateActivity.onNeedsPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONNEEDSPERMISSION)) {
        onNeedsPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONNEEDSPERMISSION, REQUEST_ONNEEDSPERMISSION)
    }
}

internal fun ApkUpDateActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONNEEDSPERMISSION -> {
            // Both permissions must be granted; a single denial calls onPermissionDenied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onNeedsPermission()
            } else {
                onPermissionDenied()
            }
        }
        else -> Unit
    }
}
