package com.dalrolio.android.services.backgroundlocation;

import com.google.android.gms.location.DetectedActivity;

/**
 * Activity types with the integer values reported to the API, built from Play Services activity
 * detections.
 */
public enum YelpActivityType {
    NA(0),
    STATIONARY(1),
    WALKING(2),
    RUNNING(3),
    BICYCLE(4),
    VEHICLE(5);
    
    private int mApiValue;

    private YelpActivityType(int apiValue) {
        this.mApiValue = apiValue;
    }

    public int getApiValue() {
        return this.mApiValue;
    }

    // Maps a Play Services activity type to the type reported to the API.
    public static YelpActivityType fromDetectedActivity(DetectedActivity detectedActivity) {
        // Detected types 2 and 7 both become WALKING, and any type not listed becomes NA; for
        // example type 8 becomes RUNNING, whose API value is 3.
        switch (detectedActivity.getType()) {
            case 0:
                return VEHICLE;
            case 1:
                return BICYCLE;
            case 2:
            case 7:
                return WALKING;
            case 3:
                return STATIONARY;
            case 8:
                return RUNNING;
            default:
                return NA;
        }
    }
}
