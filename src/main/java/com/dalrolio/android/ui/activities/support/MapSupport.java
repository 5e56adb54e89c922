package com.dalrolio.android.ui.activities.support;

import com.google.android.gms.maps.MapView;

/**
 * What a screen showing a map is handed.
 */
public final class MapSupport {

    private MapSupport() {
    }

    /** A screen given the map view it shows, whose lifecycle it then forwards to the map. */
    public interface MapViewListener {
        void setMapView(MapView mapView);
    }
}
