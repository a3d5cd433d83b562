/*
 * Gates image choosing behind camera and storage permissions. The check function calls
 * onChooseImage at once when all are held; otherwise it asks the system under request code 16. The
 * activity must forward its permission result to the handler, which then calls onChooseImage or
 * onChooseImageDenied.
 */
package com.yz.enterprise.ui.shop.goods

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONCHOOSEIMAGE = 16

private val PERMISSION_ONCHOOSEIMAGE = arrayOf(
    "android.permission.CAMERA",
    "android.permission.READ_EXTERNAL_STORAGE",
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.WRITE_EXTERNAL_STORAGE"
)

fun ShopGoodsEditActivity.onChooseImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONCHOOSEIMAGE)) {
        onChooseImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONCHOOSEIMAGE, REQUEST_ONCHOOSEIMAGE)
    }
}

fun ShopGoodsEditActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray ) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_ONCHOOSEIMAGE -> {
            // Proceeds only when every entry in grantResults is a grant.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onChooseImage()
            } else {
                onChooseImageDenied()
            }
        }
    }
}
