/*
 * Wraps WebActivity's onSelectImage and onSelectFile in runtime permission checks: image selection
 * needs camera plus both storage permissions, file selection only the two storage ones. Each check
 * calls its target at once if all are held, otherwise requests them under its own code.
 * onRequestPermissionsResult then matches that code and calls the target when every result is
 * granted, or its Denied handler otherwise.
 */
@file:JvmName("WebActivityPermissionsDispatcher")

package com.elrovel.enterprise

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Codes 3 and 4 must stay distinct so the result handler can tell the two requests apart.
 */
private const val REQUEST_ONSELECTFILE = 3

private const val REQUEST_ONSELECTIMAGE = 4

private val PERMISSION_ONSELECTFILE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private val PERMISSION_ONSELECTIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun WebActivity.onSelectImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONSELECTIMAGE)) {
        onSelectImage()
    } else {
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_ONSELECTIMAGE,
                    REQUEST_ONSELECTIMAGE)
        }
}

fun WebActivity.onSelectFileWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONSELECTFILE)) {
        onSelectFile()
    } else {
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_ONSELECTFILE,
                    REQUEST_ONSELECTFILE)
        }
}

fun WebActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONSELECTFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onSelectFile()
            } else {
                onSelectFileDenied()
            }
        }
        REQUEST_ONSELECTIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onSelectImage()
            } else {
                onSelectImageDenied()
            }
        }
    }
}
