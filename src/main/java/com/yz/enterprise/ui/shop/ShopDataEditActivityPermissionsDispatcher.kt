/*
 * Gates the two image pickers of ShopDataEditActivity behind runtime permissions. Each
 * WithPermissionCheck call runs its picker at once when every listed permission is already held;
 * otherwise it requests them under its own request code. The answer comes back through
 * onRequestPermissionsResult, which matches that code and then runs either the picker or the
 * matching Denied callback. This function is an extension, not an override, so it runs only if the
 * activity forwards its own permission results to it.
 */
@file:JvmName("ShopDataEditActivityPermissionsDispatcher")

package com.yz.enterprise.ui.shop

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private val PERMISSION_ONCHOOSEIMAGEHEADER = arrayOf(Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE)
private const val REQUEST_ONCHOOSEIMAGEHEADER = 12
private val PERMISSION_ONCHOOSEIMAGEQUALIFICATION = arrayOf(Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
private const val REQUEST_ONCHOOSEIMAGEQUALIFICATION = 13

fun ShopDataEditActivity.onChooseImageHeaderWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONCHOOSEIMAGEHEADER)) {
        onChooseImageHeader()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONCHOOSEIMAGEHEADER, REQUEST_ONCHOOSEIMAGEHEADER)
    }
}

fun ShopDataEditActivity.onChooseImageQualificationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONCHOOSEIMAGEQUALIFICATION)) {
        onChooseImageQualification()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONCHOOSEIMAGEQUALIFICATION, REQUEST_ONCHOOSEIMAGEQUALIFICATION)
    }
}

/**
 * An unknown request code is ignored, and a picker runs only when verifyPermissions reports every
 * result as granted.
 */
fun ShopDataEditActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONCHOOSEIMAGEHEADER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onChooseImageHeader()
            } else {
                onChooseImageHeaderDenied()
            }
        }
        REQUEST_ONCHOOSEIMAGEQUALIFICATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onChooseImageQualification()
            } else {
                onChooseImageQualificationDenied()
            }
        }
    }
}
