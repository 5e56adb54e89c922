/*
 * Passes each location in a fused-location result broadcast to the app's shared LocationReporter,
 * tagging every one with activity type NA and false as the third argument.
 */
package com.dalrolio.android.services.blt.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.LocationReporter;
import com.dalrolio.android.services.blt.YelpActivityType;

public class SimpleLocationReportingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final LocationResult result = LocationResult.extractResult(intent);
        // extractResult returns null when the intent holds no LocationResult, so such broadcasts
        // are ignored.
        if (result != null) {
            final LocationReporter locationReporter = AppData.instance().getLocationReporter();
            for (Location location : result.getLocations()) {
                locationReporter.report(location, YelpActivityType.NA, false);
            }
        }
    }
}
