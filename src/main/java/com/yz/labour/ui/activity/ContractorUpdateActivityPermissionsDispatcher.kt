/*
 * Runs onInsertImage only after camera and storage permissions are granted, and requests them with
 * code 1 when any is missing. The activity must forward its permission results to
 * onRequestPermissionsResult here. That call runs onInsertImage when every permission is granted,
 * or onInsertImageDenied otherwise.
 */
@file:JvmName("ContractorUpdateActivityPermissionsDispatcher")

package com.yz.labour.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 1

private val PERMISSION_ONINSERTIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun ContractorUpdateActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONINSERTIMAGE)) {
        onInsertImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

fun ContractorUpdateActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONINSERTIMAGE -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            onInsertImage()
        } else {
            onInsertImageDenied()
        }
    }
}
