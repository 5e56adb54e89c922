package com.dalrolio.android.ui.map;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.MapView;

/**
 * Forwards a screen's lifecycle to the map view it shows (once it has one), and tells whether the
 * device can show maps (Google Play services there and usable).
 */
public class MapDelegate {

    /** The screen the map is shown on. */
    public interface MapListener {
    }

    private final Activity activity;
    private final MapListener listener;
    private MapView mapView;

    public MapDelegate(Activity activity, MapListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    public boolean isMapEnabled() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    public void onStart() {
        if (mapView != null) {
            mapView.onStart();
        }
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }
}
