/*
 * Gates ChooseRoleActivity.onPermissionSuccess behind both external-storage permissions. The check
 * function calls it at once if both are held, otherwise requests them, and the result handler
 * calls it only when every result is granted.
 */
@file:JvmName("ChooseRoleActivityPermissionsDispatcher")

package com.elrovel.enterprise

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONPERMISSIONSUCCESS = 1

private val PERMISSION_ONPERMISSIONSUCCESS = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun ChooseRoleActivity.onPermissionSuccessWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONPERMISSIONSUCCESS)) {
        onPermissionSuccess()
    } else {
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_ONPERMISSIONSUCCESS,
                    REQUEST_ONPERMISSIONSUCCESS)
        }
}

/**
 * Must be forwarded from the activity's own result callback; a denial or any other request code
 * does nothing.
 */
fun ChooseRoleActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONPERMISSIONSUCCESS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onPermissionSuccess()
            }
        }
    }
}
