/*
 * Gates the file picker behind the external storage read and write permissions. The check either
 * opens the picker at once or requests both permissions with code 4. The result handler opens the
 * picker only if every permission was granted, and otherwise shows the denied message.
 */
package com.yz.enterprise.ui.netsign

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_ONINSERTIMAGE = 4

private val PERMISSION_ONINSERTIMAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

internal fun LocalFileSignActivity.onInsertImageWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONINSERTIMAGE)) {
         onInsertImage()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_ONINSERTIMAGE, REQUEST_ONINSERTIMAGE)
    }
}

internal fun LocalFileSignActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results under any other request code are ignored.
    when (requestCode) {
        REQUEST_ONINSERTIMAGE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onInsertImage()
            }else {
                onInsertImageDenied()
            }
        }
    }
}
