package com.yz.clocking_in.ui

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * The request code ties a permission result back to this check; onRequestPermissionsResult only
 * handles this value.
 */
private const val REQUEST_ONMAPLOCATION = 0

private val PERMISSION_ONMAPLOCATION = arrayOf("android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

fun AttendanceAddressAddActivity.onMapLocationWithPermissionCheck() {
    // onMapLocation runs at once when every permission in the array is already held; a single
    // missing one triggers the system request.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_ONMAPLOCATION)) {
        onMapLocation()
    } else {
            ActivityCompat.requestPermissions(this, PERMISSION_ONMAPLOCATION, REQUEST_ONMAPLOCATION)
    }
}

fun AttendanceAddressAddActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONMAPLOCATION -> {
            // Location only needs the coarse location permission; the other permissions are
            // optional, so only a missing location permission routes to onMapLocationDenied.
            if (PermissionUtils.hasSelfPermissions(this, "android.permission.ACCESS_COARSE_LOCATION")) {
                onMapLocation()
            } else {
                onMapLocationDenied()
            }
        }
    }
}
