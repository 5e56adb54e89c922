package com.dalrolio.android.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalrolio.android.services.backgroundlocation.GeofenceTransitionService;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

/**
 * The background location tracking's state that the API sets: the region (a circle) in which the
 * device counts as staying put, with the threshold the API gives with it. A report the API
 * answers without a region clears it.
 */
public class BltService {
    private static final String PREFERENCES = "blt_region";

    private final Context context;
    private final SharedPreferences preferences;

    public BltService(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Keeps the region, whose exit Play services hands to GeofenceTransitionService as a geofence transition. */
    public void updateRegion(float latitude, float longitude, float radius, int threshold) {
        preferences.edit().putFloat("latitude", latitude).putFloat("longitude", longitude)
                .putFloat("radius", radius).putInt("threshold", threshold).apply();
        LocationServices.getGeofencingClient(context).addGeofences(new GeofencingRequest.Builder().addGeofence(
                new Geofence.Builder().setRequestId(PREFERENCES).setCircularRegion(latitude, longitude, radius)
                        .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                        .build()).build(), transitions());
    }

    public void clearRegion() {
        preferences.edit().clear().apply();
        LocationServices.getGeofencingClient(context).removeGeofences(transitions());
    }

    private PendingIntent transitions() {
        return PendingIntent.getService(context, 0, new Intent(context, GeofenceTransitionService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
