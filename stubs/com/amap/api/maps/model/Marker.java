// Stand-in for the AMap 3D map SDK (com.amap.api.maps): not served, and its native renderer cannot run on this host.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

/**
 * A marker placed on a map.
 */
public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Shows the view the map's InfoWindowAdapter makes for this marker. */
    public void showInfoWindow() {
        infoWindowShown = map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            map.hideInfoWindow(this);
            infoWindowShown = false;
        }
    }

    public void remove() {
        hideInfoWindow();
        map.removeMarker(this);
    }
}
