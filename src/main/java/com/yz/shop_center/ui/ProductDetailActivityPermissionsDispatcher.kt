/*
 * Gates onInsertImage behind the storage read and write permissions: it runs at once when both are
 * held, otherwise a request is sent and the result handler below picks onInsertImage or
 * onInsertImageDenied.
 */
package com.yz.shop_center.ui

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 0

private val PERMISSION_ONINSERTIMAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun ProductDetailActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONINSERTIMAGE)) {
        onInsertImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE )
    }
}

/**
 * Works only if the activity forwards its permission results here, and any request code other than
 * REQUEST_ONINSERTIMAGE is ignored.
 */
fun ProductDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONINSERTIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onInsertImage()
            }else{
                onInsertImageDenied()
            }
        }
    }
}
