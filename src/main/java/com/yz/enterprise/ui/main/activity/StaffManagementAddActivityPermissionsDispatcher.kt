/*
 * Permission gate for StaffManagementAddActivity's image insert: the check function calls
 * onInsertImage at once when camera and both storage permissions are held, and otherwise requests
 * them under code 17. The activity must forward its permission results to
 * onRequestPermissionsResult, which calls onInsertImage only when every permission was granted and
 * onInsertImageDenied otherwise; it ignores any other request code.
 */
@file:JvmName("StaffManagementAddActivityPermissionsDispatcher")

package com.yz.enterprise.ui.main.activity

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 17

private val PERMISSION_ONINSERTIMAGE = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun StaffManagementAddActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this,  *PERMISSION_ONINSERTIMAGE)) {
        onInsertImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

fun StaffManagementAddActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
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
