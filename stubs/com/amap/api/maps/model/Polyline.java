// Stand-in for the AMap 3D map SDK (com.amap.api.maps): not served, and its native renderer cannot run on this host.
package com.amap.api.maps.model;

import java.util.List;

/**
 * A line drawn on a map.
 */
public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
