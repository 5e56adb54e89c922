/*
 * Converts a Play services DetectedActivity into one of six activity categories, each holding a
 * fixed integer value that getApiValue returns.
 */
package com.dalrolio.android.services.blt;

import com.google.android.gms.location.DetectedActivity;

public enum YelpActivityType {
    NA(0),
    STATIONARY(1),
    WALKING(2),
    RUNNING(3),
    BICYCLE(4),
    VEHICLE(5);

    private int mApiValue;

    public static YelpActivityType fromDetectedActivity(DetectedActivity detectedActivity) {
        // A missing detection maps to NA rather than failing.
        if (detectedActivity == null) {
            return NA;
        }
        // Codes 2 and 7 both become WALKING, and any code not listed here falls through to NA.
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

    private YelpActivityType(int apiValue) {
        this.mApiValue = apiValue;
    }

    public final int getApiValue() {
        return this.mApiValue;
    }
}
