package com.dalrolio.android.services.backgroundlocation;

import com.dalrolio.android.services.blt.YelpActivityType;
import com.google.android.gms.location.GeofencingEvent;

/**
 * Background location tracking as its services feed it: the activity the device detected, the
 * geofence transitions and the watchdog's tick.
 */
public interface BackgroundLocationManager {

    /** Whether tracking is off for now (the user has not turned background location on). */
    boolean isPaused();

    /** The user's activity (walking, driving...) the fixes reported from now on are tagged with. */
    void setActivityType(YelpActivityType activityType);

    void onGeofencingEvent(GeofencingEvent event);

    void onWatchDogTimer();
}
