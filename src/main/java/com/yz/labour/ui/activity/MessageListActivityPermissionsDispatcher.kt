/*
 * Keeps image picking behind the camera and storage permissions. If all are already granted, the
 * picker opens at once. Otherwise the permissions are requested under code 2. The activity's
 * onRequestPermissionsResult sends the answer back here, where a grant opens the picker and a
 * denial calls onInsertImageDenied.
 */
@file:JvmName("MessageListActivityPermissionsDispatcher")

package com.yz.labour.ui.activity

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * This code is separate from the picker's code 2561 used in onActivityResult.
 */
private const val REQUEST_ONINSERTIMAGE = 2

private val PERMISSION_ONINSERTIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun MessageListActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONINSERTIMAGE)) {
        onInsertImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

fun MessageListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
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
