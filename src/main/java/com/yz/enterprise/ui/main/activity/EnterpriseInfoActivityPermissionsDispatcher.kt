/*
 * Runs onInsertImage only when camera, storage-read and storage-write permissions are all held;
 * otherwise requests them under request code 1. The activity must forward its permission result
 * here: code 1 calls onInsertImage when every permission was granted and onInsertImageDenied
 * otherwise, and any other code is ignored.
 */
@file:JvmName("EnterpriseInfoActivityPermissionsDispatcher")

package com.yz.enterprise.ui.main.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 1

private val PERMISSION_ONINSERTIMAGE = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun EnterpriseInfoActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONINSERTIMAGE)) {
        onInsertImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

fun EnterpriseInfoActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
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
