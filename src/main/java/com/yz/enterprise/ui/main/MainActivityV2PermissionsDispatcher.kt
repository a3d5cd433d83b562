/*
 * Gives MainActivityV2 the same permission flow. If all five permissions are already held,
 * onPermissionSuccess runs directly. Otherwise they are requested under code 7, and the returned
 * grants choose between onPermissionSuccess and onPermissionDenied.
 */
@file:JvmName("MainActivityV2PermissionsDispatcher")

package com.yz.enterprise.ui.main

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private val PERMISSION_ONPERMISSIONSUCCESS = arrayOf(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_WIFI_STATE,
    Manifest.permission.ACCESS_NETWORK_STATE
)

/**
 * This code is distinct from MainActivity's 6, so each dispatcher matches only its own request.
 */
private const val REQUEST_ONPERMISSIONSUCCESS = 7

fun MainActivityV2.onPermissionSuccessWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONPERMISSIONSUCCESS)) {
        onPermissionSuccess()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONPERMISSIONSUCCESS, REQUEST_ONPERMISSIONSUCCESS)
    }
}

/**
 * This fires only when the activity passes its results in; other request codes do nothing.
 */
fun MainActivityV2.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONPERMISSIONSUCCESS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onPermissionSuccess()
            } else {
                onPermissionDenied()
            }
        }
    }
}
