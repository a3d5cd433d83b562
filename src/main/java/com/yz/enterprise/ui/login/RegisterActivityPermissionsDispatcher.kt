/*
 * Uses the same pattern for image insertion in RegisterActivity: camera and storage permissions
 * are checked. onInsertImage runs at once if all are held, otherwise after a request whose result
 * comes back through onRequestPermissionsResult here.
 */
@file:JvmName("RegisterActivityPermissionsDispatcher")

package com.yz.enterprise.ui.login

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 10

private val PERMISSION_ONINSERTIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal fun RegisterActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONINSERTIMAGE)) {
        onInsertImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

/**
 * Only REQUEST_ONINSERTIMAGE is handled, and a partial grant goes to onInsertImageDenied.
 */
internal fun RegisterActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONINSERTIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onInsertImage()
            } else {
                onInsertImageDenied()
            }
        }
    }
}
