/*
 * Runs MyFilesActivity.onInsertImage only when both storage read and write permissions are held.
 * Otherwise it asks the system for them under request code 9, and the result extension routes that
 * answer to onInsertImage or onInsertImageDenied.
 */
@file:JvmName("MyFilesActivityPermissionsDispatcher")

package com.yz.enterprise.ui.center

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 9

private val PERMISSION_ONINSERTIMAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun MyFilesActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONINSERTIMAGE)) {
        onInsertImage()
    } else {
		ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

fun MyFilesActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONINSERTIMAGE -> {
            // Every requested permission must be granted; a single refusal goes to
            // onInsertImageDenied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
               onInsertImage()
            } else {
               onInsertImageDenied()
            }
        }
    }
}
