/*
 * Puts WebViewHelper's file and image pickers behind runtime permissions. Each WithPermissionCheck
 * function opens its picker at once if the permissions are already held. Otherwise it asks the
 * activity for them under its own request code. The host must pass the permission result on to
 * onRequestPermissionsResult, which matches that code and calls either the picker or its denied
 * handler.
 */
package com.yz.baselib.webview

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONSELECTFILE = 3

private val PERMISSION_ONSELECTFILE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun WebViewHelper.onSelectFileWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_ONSELECTFILE)) {
        onSelectFile()
    } else {
        // activity must be non-null here, and the answer comes back through that activity's
        // permission callback.
        ActivityCompat.requestPermissions(activity!!, PERMISSION_ONSELECTFILE, REQUEST_ONSELECTFILE)
    }
}

private const val REQUEST_ONSELECTIMAGE = 4

/**
 * Picking an image also needs CAMERA, so it uses a separate code and permission set from file
 * picking.
 */
private val PERMISSION_ONSELECTIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun WebViewHelper.onSelectImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_ONSELECTIMAGE)) {
        onSelectImage()
    } else {
        ActivityCompat.requestPermissions(activity!!, PERMISSION_ONSELECTIMAGE, REQUEST_ONSELECTIMAGE)
    }
}

fun WebViewHelper.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Codes other than 3 and 4 fall through and are ignored, so other requests sent through the
    // same host are left alone.
    when (requestCode) {
        REQUEST_ONSELECTFILE -> {
            // verifyPermissions is true only when every requested permission was granted, so one
            // refusal leads to the denied handler.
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
