/*
 * Runs the fragment's image insertion only once the camera and storage permissions are held. The
 * check function either calls it at once or requests the permissions, and the result handler later
 * calls it or the denial handler.
 */
package com.yz.enterprise.ui.main.fragment

import android.content.Context
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 8

private val PERMISSION_ONINSERTIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun MineFragment.onInsertImageWithPermissionCheck() {
    if ((PermissionUtils.hasSelfPermissions(requireActivity() as Context, *PERMISSION_ONINSERTIMAGE))) {
        onInsertImage()
    } else {
        requestPermissions(PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

fun MineFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Only this request code is handled. Any other code is ignored.
        REQUEST_ONINSERTIMAGE -> {
            // Proceeds only when every requested permission was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onInsertImage()
            } else {
                onInsertImageDenied()
            }
        }
    }
}
