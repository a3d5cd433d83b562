/*
 * Gates two fragment actions behind runtime permissions. Each WithPermissionCheck extension runs
 * its action at once if every permission in its array is already held. Otherwise it asks the
 * fragment to request that array under a fixed request code. The fragment's permission result must
 * be passed to onRequestPermissionsResult, which matches the code and runs the action if the
 * results verify, or the matching Denied handler if not. Results with any other code are ignored.
 */
package com.yz.enterprise.ui.main.yunnan

import android.content.Context
import permissions.dispatcher.PermissionUtils

/**
 * The two request codes must differ, because they are the only way a result is routed back to the
 * right flow.
 */
private const val REQUEST_ONGETVOICEPERMISSION: Int = 18

private const val REQUEST_ONSCANIMAGE: Int = 19

private val PERMISSION_ONGETVOICEPERMISSION: Array<String> = arrayOf("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.ACCESS_WIFI_STATE", "android.permission.WRITE_EXTERNAL_STORAGE")

private val PERMISSION_ONSCANIMAGE: Array<String> = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun YunNanFragment.onGetVoicePermissionWithPermissionCheck() {
    val activeContext: Context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(activeContext, *PERMISSION_ONGETVOICEPERMISSION)) {
        onGetVoicePermission()
    } else {
        requestPermissions(PERMISSION_ONGETVOICEPERMISSION, REQUEST_ONGETVOICEPERMISSION)
    }
}

fun YunNanFragment.onScanImageWithPermissionCheck() {
    val activeContext: Context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(activeContext, *PERMISSION_ONSCANIMAGE)) {
        onScanImage()
    } else {
        requestPermissions(PERMISSION_ONSCANIMAGE, REQUEST_ONSCANIMAGE)
    }
}

fun YunNanFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) = when (requestCode) {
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
