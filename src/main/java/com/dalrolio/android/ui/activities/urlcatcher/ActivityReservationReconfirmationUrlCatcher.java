/*
 * Handles reservation reconfirmation links. It checks the incoming intent against allowed actions,
 * schemes and paths, logs the deep link, and reads the reservation id and confirmation number from
 * the URI. It then forwards to the reconfirmation screen, or to the nearby screen when either
 * value is missing. Every path ends in finish(), so this activity does not stay on the back stack.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.analytics.DeepLinkEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;
import com.dalrolio.android.ui.activities.reservations.ActivityReservationReconfirmation;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.util.YelpLog;

/**
 * UrlCatcher for showing the Reservation Reconfirmation screen from links
 * to a reservation
 */
public class ActivityReservationReconfirmationUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public boolean requiresAuthentication() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When validate() throws SecurityException, the error is reported remotely and the
        // activity finishes without opening any screen.
        try {
            UrlCatcherFilters.forIntent(getIntent())
              .allow(Intent.ACTION_VIEW, "http", "/biz/reservation_reconfirm/")
              .allow(Intent.ACTION_VIEW, "yelp", "/biz/reservation_reconfirm/")
              .allowPaths(new String[]{"biz/reservation_reconfirm"}).validate();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }

        Uri uri = getIntent().getData();

        // Tracked before the parameters are checked, so incomplete links are counted too.
        AppData.instance().getAnalyticsTracker().track(new DeepLinkEvent(uri));

        // A link ending in /biz/reservation_reconfirm/abc123?confirmation_number=X9 gives id
        // "abc123" and confirmation number "X9".
        String id = uri.getLastPathSegment();
        String confirmationNumber = uri.getQueryParameter("confirmation_number");
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(confirmationNumber)) {
            // Missing reservation id or confirmation number.
            startActivity(NearbyIntents.createIntent(this));
            finish();
            return;
        }

        // Both values are optional and may be null, and they are passed on unchecked.
        String partySize = uri.getQueryParameter("party_size");
        String date = uri.getQueryParameter("date");
        startActivity(createIntent(this, id, confirmationNumber, partySize, date));
        finish();
    }

    private static Intent createIntent(Context context, String reservationId, String confirmationNumber, String partySize, String date) {
        return ActivityReservationReconfirmation.newIntent(context, reservationId, confirmationNumber, partySize, date);
    }
}
