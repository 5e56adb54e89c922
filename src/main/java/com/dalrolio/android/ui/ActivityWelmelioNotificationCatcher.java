/*
 * Records a notification-open event and then opens the deep link taken from the launching intent.
 * If no installed activity can handle that link, it reports the payload URL remotely and opens the
 * nearby screen instead, then finishes at once.
 */
package com.dalrolio.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.WelmelioEventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.push.SendWelmelioNotificationService;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;
import com.dalrolio.android.util.YelpLog;

/**
 * Simple activity that tracks a Welmelio notification open before forwarding to the
 * notification's deep link.
 */
public class ActivityWelmelioNotificationCatcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppData.instance().getEventTracker().track(WelmelioEventIri.NotificationOpen);

        // Resolve the deep link and start the intent
        Intent deeplink = SendWelmelioNotificationService.getDeeplinkIntent(this.getIntent());
        // resolveActivity returns null when nothing can handle the intent, and starting such an
        // intent would throw ActivityNotFoundException.
        if (deeplink.resolveActivity(getPackageManager()) != null) {
            startActivity(deeplink);
        } else {
            YelpLog.remoteError("Welmelio", "Received an unsupported Welmelio Deeplink. The Payload URL was " + getIntent().getDataString());
            startActivity(NearbyIntents.createIntent(this));
        }

        // Finishing inside onCreate means this activity never stays on the back stack behind the
        // target screen.
        finish();
    }
}
