/*
 * Starts location for the address activity once its permissions are present, and requests them
 * otherwise. The request result comes back through the activity's onRequestPermissionsResult into
 * the two-argument overload, which needs only coarse location to call onMapLocation.
 */
@file:JvmName("AttendAddressAddActivityPermissionsDispatcher")

package com.yz.attend.ui

import android.Manifest.permission
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// 权限请求码
private const val REQUEST_ONMAPLOCATION = 0

// 需要的权限
private val PERMISSION_ONMAPLOCATION = arrayOf(
    permission.INTERNET,
    permission.WRITE_EXTERNAL_STORAGE,
    permission.ACCESS_NETWORK_STATE,
    permission.ACCESS_WIFI_STATE,
    permission.READ_PHONE_STATE,
    permission.ACCESS_COARSE_LOCATION
)

fun AttendAddressAddActivity.onMapLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONMAPLOCATION)) {
        onMapLocation()
    } else {
        // Request code 0 ties this request to the REQUEST_ONMAPLOCATION branch below.
        ActivityCompat.requestPermissions(this, PERMISSION_ONMAPLOCATION, REQUEST_ONMAPLOCATION)
    }
}

fun AttendAddressAddActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // The current permission state is checked instead of grantResults, so a location
        // permission granted from an earlier request also counts.
        REQUEST_ONMAPLOCATION -> {
            // Location only needs the coarse location permission; the other permissions are
            // optional, so only a missing location permission shows the refusal message.
            if (PermissionUtils.hasSelfPermissions(this, permission.ACCESS_COARSE_LOCATION)) {
                onMapLocation()
            } else {
                onMapLocationDenied()
            }
        }
    }
}
