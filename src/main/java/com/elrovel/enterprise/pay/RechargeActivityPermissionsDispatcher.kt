/*
 * Runs RechargeActivity.onChooseImage only once camera and storage permissions are held: the check
 * function either calls it at once or requests the permissions under code 2, and the activity must
 * forward its results to onRequestPermissionsResult, which then calls onChooseImage or
 * onChooseImageDenied.
 */
@file:JvmName("RechargeActivityPermissionsDispatcher")

package com.elrovel.enterprise.pay

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONCHOOSEIMAGE = 2

private val PERMISSION_ONCHOOSEIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun RechargeActivity.onChooseImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONCHOOSEIMAGE)) {
        onChooseImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONCHOOSEIMAGE, REQUEST_ONCHOOSEIMAGE)
    }
}

fun RechargeActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Any other request code is ignored, so the activity's other permission requests pass through
    // untouched.
    when (requestCode) {
        REQUEST_ONCHOOSEIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onChooseImage()
            } else {
                onChooseImageDenied()
            }
        }
    }
}
