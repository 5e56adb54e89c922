package com.dalrolio.android.locationservice;

import android.location.Location;

import com.dalrolio.android.appdata.LocationService;

/**
 * Told each location the location service finds for a request, and whether it is a new fix; asked
 * whether to keep sending fixes.
 */
public interface LocationAcquisitionCallback extends LocationService.LocationListener {
    void onLocationAcquired(Location location, boolean isFresh);

    boolean keepUpdating();

    @Override
    default void onLocation(Location location, boolean isFresh) {
        onLocationAcquired(location, isFresh);
    }

    @Override
    default boolean isCancelled() {
        return !keepUpdating();
    }
}
