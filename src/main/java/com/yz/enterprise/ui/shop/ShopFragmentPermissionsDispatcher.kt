/*
 * Gates two ShopFragment actions behind runtime permissions. Each check runs its action at once
 * when every listed permission is held; otherwise it requests them under its own code, 14 or 15.
 * onRequestPermissionsResult maps the code back to its action. It calls the action when
 * verifyPermissions passes and the matching Denied method otherwise. The fragment must forward its
 * permission results here for any of this to run.
 */
package com.yz.enterprise.ui.shop

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONGETVOICEPERMISSION = 14

private val PERMISSION_ONGETVOICEPERMISSION = arrayOf("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.ACCESS_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_ONSCANIMAGE = 15

private val PERMISSION_ONSCANIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun ShopFragment.onGetVoicePermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ONGETVOICEPERMISSION)) {
        onGetVoicePermission()
    } else {
        requestPermissions(PERMISSION_ONGETVOICEPERMISSION, REQUEST_ONGETVOICEPERMISSION)
    }
}

fun ShopFragment.onScanImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ONSCANIMAGE)) {
        onScanImage()
    } else {
        requestPermissions(PERMISSION_ONSCANIMAGE, REQUEST_ONSCANIMAGE)
    }
}

fun ShopFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONGETVOICEPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onGetVoicePermission()
            } else {
                onGetVoicePermissionDenied()
            }
        }
        REQUEST_ONSCANIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onScanImage()
            } else {
                onScanImageDenied()
            }
        }
        else -> {
        }
    }
}
