/*
 * Wraps onPermissionSuccess in a check for storage read and write permissions. When both are
 * already held, it runs at once. Otherwise the system prompt is shown under request code 2, and
 * the result is routed back by that code.
 */
@file:JvmName("ForgotPasswordActivityPermissionsDispatcher")

package com.yz.enterprise.ui.login

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONPERMISSIONSUCCESS = 2

private val PERMISSION_ONPERMISSIONSUCCESS = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun ForgotPasswordActivity.onPermissionSuccessWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONPERMISSIONSUCCESS)) {
        onPermissionSuccess()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONPERMISSIONSUCCESS, REQUEST_ONPERMISSIONSUCCESS)
    }
}

fun ForgotPasswordActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Other request codes are ignored. A full grant calls onPermissionSuccess, and any refusal
        // calls onPermissionDenied.
        REQUEST_ONPERMISSIONSUCCESS ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onPermissionSuccess()
            } else {
                onPermissionDenied()
            }
    }
}
