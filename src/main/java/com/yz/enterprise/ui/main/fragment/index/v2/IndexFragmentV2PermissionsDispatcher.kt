/*
 * Runs onScan straight away when camera and storage permissions are already held; otherwise it
 * requests them under REQUEST_ONSCAN, and the matching result callback then runs onScan or
 * onScanDenied.
 */
package com.yz.enterprise.ui.main.fragment.index.v2

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONSCAN = 3

private val  PERMISSION_ONSCAN= arrayOf( Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun IndexFragmentV2.onScanWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions((requireActivity()), *PERMISSION_ONSCAN)) {
        onScan()
    } else {
        requestPermissions(PERMISSION_ONSCAN, REQUEST_ONSCAN)
    }
}

fun IndexFragmentV2.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when(requestCode) {
        REQUEST_ONSCAN -> {
            // onScan runs only if every entry in grantResults is granted; a single refusal leads
            // to onScanDenied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onScan()
            } else {
                onScanDenied()
            }
        }
        else -> Unit
    }
}
