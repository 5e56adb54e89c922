package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The place the user chose by hand (when the device's location isn't used): its position, the
 * language of its country, its city and state.
 */
public class LocationPreferences {
    private final SharedPreferences preferences;

    public LocationPreferences(Context context) {
        preferences = context.getSharedPreferences("location_preferences", Context.MODE_PRIVATE);
    }

    public double getLatitude() {
        return Double.longBitsToDouble(preferences.getLong("latitude", Double.doubleToLongBits(Double.NaN)));
    }

    public void setLatitude(double latitude) {
        preferences.edit().putLong("latitude", Double.doubleToLongBits(latitude)).apply();
    }

    public double getLongitude() {
        return Double.longBitsToDouble(preferences.getLong("longitude", Double.doubleToLongBits(Double.NaN)));
    }

    public void setLongitude(double longitude) {
        preferences.edit().putLong("longitude", Double.doubleToLongBits(longitude)).apply();
    }

    public String getLanguage() {
        return preferences.getString("language", null);
    }

    public void setLanguage(String language) {
        preferences.edit().putString("language", language).apply();
    }

    public String getCity() {
        return preferences.getString("city", null);
    }

    public void setCity(String city) {
        preferences.edit().putString("city", city).apply();
    }

    public String getState() {
        return preferences.getString("state", null);
    }

    public void setState(String state) {
        preferences.edit().putString("state", state).apply();
    }
}
