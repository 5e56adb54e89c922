package com.dalrolio.android.locationservice;

import android.location.Location;

/**
 * Told each location the location service finds for a request, and whether it is a new fix; asked
 * whether to keep sending fixes.
 */
public interface LocationAcquisitionCallback {
    void onLocationAcquired(Location location, boolean isFresh);

    boolean keepUpdating();
}
