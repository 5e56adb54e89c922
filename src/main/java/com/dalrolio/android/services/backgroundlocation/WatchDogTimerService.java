/*
 * Forwards each watchdog timer intent to the background location manager's onWatchDogTimer
 * handler, ignoring the intent's contents.
 */
package com.dalrolio.android.services.backgroundlocation;

import android.app.IntentService;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

public class WatchDogTimerService extends IntentService {
    public WatchDogTimerService() {
        super("WatchDogTimerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppData.getInstance().getBackgroundLocationManager().onWatchDogTimer();
    }
}
