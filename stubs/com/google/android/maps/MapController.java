/*
 * Stand-in for the old Google Maps add-on's com.google.android.maps.MapController: moves and zooms
 * its map view.
 */
package com.google.android.maps;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setCenter(GeoPoint point) {
        mapView.setCenter(point);
    }

    /** One zoom level in; false at the closest level. */
    public boolean zoomIn() {
        return mapView.setZoomLevel(mapView.getZoomLevel() + 1);
    }

    public int setZoom(int zoomLevel) {
        mapView.setZoomLevel(zoomLevel);
        return mapView.getZoomLevel();
    }
}
