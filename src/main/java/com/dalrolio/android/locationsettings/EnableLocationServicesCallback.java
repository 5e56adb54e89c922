package com.dalrolio.android.locationsettings;

/**
 * Told how the user answered the prompt to turn location services on, and when the location
 * permission is granted.
 */
public interface EnableLocationServicesCallback {
    void onLocationPromptResult(boolean didAllow);

    void onLocationPermissionGranted();
}
