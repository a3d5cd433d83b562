/*
 * Gates the image picker on camera and storage permissions. If all are already held it opens the
 * picker at once; otherwise it requests them, and the fragment's result callback routes the answer
 * back here.
 */
package com.yz.enterprise.ui.authentication

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONCHOOSEIMAGE: Int = 0

private val PERMISSION_ONCHOOSEIMAGE = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun ChooseImageDialogFragment.onChooseImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ONCHOOSEIMAGE)) {
        onChooseImage()
    } else {
        requestPermissions(PERMISSION_ONCHOOSEIMAGE, REQUEST_ONCHOOSEIMAGE)
    }
}

/**
 * Request codes other than REQUEST_ONCHOOSEIMAGE are ignored. The picker opens only if every
 * permission was granted; any refusal reports the denial.
 */
fun ChooseImageDialogFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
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
