/*
 * Records a notification-open event, then turns the incoming notification intent into a deeplink
 * intent and starts it if an installed activity can handle it. Otherwise it logs a remote error
 * with the payload URL and opens the nearby screen instead. The activity calls finish at the end
 * of onCreate, so it does not stay on screen.
 */
package com.dalrolio.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.WelmelioEventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.push.SendWelmelioNotificationService;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
import com.dalrolio.android.util.YelpLog;

/**
 * Small activity that handles deeplinks opened from Welmelio notifications. Unsupported deeplinks fall back to the
 * nearby screen.
 */
public class WelmelioNotificationCatcherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppData.instance().getWelmelioTracker().trackEvent(WelmelioEventIri.NotificationOpen);
        Intent i = SendWelmelioNotificationService.getDeeplinkIntent(getIntent());
        // resolveActivity returns null when no activity matches the intent, and starting an
        // unmatched intent would throw ActivityNotFoundException.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else {
            YelpLog.remoteError("Welmelio", "Received an unsupported Welmelio Deeplink. The Payload URL was "
                    + getIntent().getDataString());
            startActivity(ActivityNearby.createIntent(this));
        }
        finish();
    }
}
