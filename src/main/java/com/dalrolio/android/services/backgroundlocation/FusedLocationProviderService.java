/*
 * Receives location update intents and forwards one location to the background location manager.
 * It tries FusedLocationExtractor first, falls back to the last location of a LocationResult, and
 * does nothing when neither source yields one.
 */
package com.dalrolio.android.services.backgroundlocation;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.dalrolio.android.appdata.AppData;

public class FusedLocationProviderService extends IntentService {
    public FusedLocationProviderService() {
        super("FusedLocationProviderIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Location location = FusedLocationExtractor.extractLocation(intent);
        if (location == null) {
            LocationResult locationResult = LocationResult.extractResult(intent);
            // An intent carrying neither form of location ends here without notifying the manager.
            if (locationResult == null) {
                return;
            }
            location = locationResult.getLastLocation();
        }
        AppData.getInstance().getBackgroundLocationManager().onLocationChanged(location);
    }
}
