/*
 * Puts LoginActivity's login step behind a runtime-permission check. When all seven location,
 * storage, phone and network permissions are held, login proceeds at once. Otherwise a request is
 * made, and its result, forwarded by LoginActivity, picks success or denial.
 */
@file:JvmName("LoginActivityPermissionsDispatcher")

package com.yz.enterprise.ui.login

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONPERMISSIONSUCCESS = 5

private val PERMISSION_ONPERMISSIONSUCCESS = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CHANGE_WIFI_STATE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_NETWORK_STATE")

internal fun LoginActivity.onPermissionSuccessWithPermissionCheck() {
    // Every permission in the array must already be held; if any one is missing, the full array is
    // requested.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONPERMISSIONSUCCESS)) {
        onPermissionSuccess()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONPERMISSIONSUCCESS, REQUEST_ONPERMISSIONSUCCESS)
    }
}

internal fun LoginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Request codes other than REQUEST_ONPERMISSIONSUCCESS are ignored.
    when (requestCode) {
        REQUEST_ONPERMISSIONSUCCESS -> {
            // verifyPermissions picks onPermissionSuccess only when every grant result is granted,
            // otherwise onPermissionDenied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onPermissionSuccess()
            } else {
                onPermissionDenied()
            }
        }
    }
}
