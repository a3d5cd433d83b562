// Stand-in for the AMap 3D map SDK (com.amap.api.maps): not served, and its native renderer cannot run on this host.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move: a new centre, and a new zoom unless it is NaN (keep the zoom).
 */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
