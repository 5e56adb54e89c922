/*
 * Receives geofence transition intents and passes each parsed geofencing event to the background
 * location manager, skipping intents that yield no event.
 */
package com.dalrolio.android.services.backgroundlocation;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.GeofencingEvent;
import com.dalrolio.android.appdata.AppData;

public class GeofenceTransitionService extends IntentService {
    public GeofenceTransitionService() {
        super("GeofenceTransitionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent != null) {
            AppData.getInstance().getBackgroundLocationManager().onGeofencingEvent(geofencingEvent);
        }
    }
}
