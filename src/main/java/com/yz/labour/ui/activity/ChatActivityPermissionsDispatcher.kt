/*
 * Adds permission handling to ChatActivity as extension functions:
 * onInsertImageWithPermissionCheck opens the image picker at once when camera and storage
 * permissions are all held, otherwise requests them under request code 0. ChatActivity forwards
 * its permission result to the two-argument onRequestPermissionsResult here, which calls
 * onInsertImage when every permission was granted and onInsertImageDenied otherwise.
 */
@file:JvmName("ChatActivityPermissionsDispatcher")

package com.yz.labour.ui.activity

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 0

/**
 * All three permissions must be held before the picker opens.
 */
private val PERMISSION_ONINSERTIMAGE =
    arrayOf(
        "android.permission.CAMERA",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )

fun ChatActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(
            this,
            *PERMISSION_ONINSERTIMAGE
        )
    ) {
        onInsertImage()
    } else {
        ActivityCompat.requestPermissions(
            this,
            PERMISSION_ONINSERTIMAGE,
            REQUEST_ONINSERTIMAGE
        )
    }
}

fun ChatActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONINSERTIMAGE -> {
            // True only when every entry in grantResults is granted; any denial goes to
            // onInsertImageDenied, which cancels the WebView's pending file request.
            if (PermissionUtils.verifyPermissions(
                    *grantResults
                )
            ) {
                onInsertImage()
            } else {
                onInsertImageDenied()
            }
        }
    }
}
