package com.dalrolio.android.services;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The background location tracking's state that the API sets: the region (a circle) in which the
 * device counts as staying put, with the threshold the API gives with it. A report the API
 * answers without a region clears it.
 */
public class BltService {
    private static final String PREFERENCES = "blt_region";

    private final SharedPreferences preferences;

    public BltService(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void updateRegion(float latitude, float longitude, float radius, int threshold) {
        preferences.edit().putFloat("latitude", latitude).putFloat("longitude", longitude)
                .putFloat("radius", radius).putInt("threshold", threshold).apply();
    }

    public void clearRegion() {
        preferences.edit().clear().apply();
    }
}
