package com.dalrolio.android.services;

import android.location.Location;

import com.dalrolio.android.services.blt.YelpActivityType;

/** Reports a location fix of the background location tracking to the API. */
public interface LocationReporter {

    /** Queues the report of the fix, with what the user was doing and whether they stood still. */
    void report(Location location, YelpActivityType activityType, boolean stationary);
}
