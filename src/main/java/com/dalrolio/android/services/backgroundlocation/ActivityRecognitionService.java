/*
 * Receives activity recognition intents and hands the most probable detected activity, converted
 * to the app's activity type, to the background location manager. Results are ignored while the
 * manager is paused or when the intent carries no result.
 */
package com.dalrolio.android.services.backgroundlocation;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.blt.YelpActivityType;

public class ActivityRecognitionService extends IntentService {
    public ActivityRecognitionService() {
        super("ActivityRecognitionIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        BackgroundLocationManager locationManager = AppData.getInstance().getBackgroundLocationManager();
        // Null when the intent holds no activity recognition result.
        ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result != null) {
            DetectedActivity mostProbableActivity = result.getMostProbableActivity();
            // Updates arriving while the manager is paused are dropped, not queued.
            if (!locationManager.isPaused()) {
                locationManager.setActivityType(YelpActivityType.fromDetectedActivity(mostProbableActivity));
            }
        }
    }
}
