package com.dalrolio.android.ui.activities.feed.unconfirmedvisit;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.visits.Visit;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The map of the businesses near a visit, where the user picks where they were.
 */
public final class NearbyMapIntents {

    private NearbyMapIntents() {
    }

    public static Intent createIntent(Context context, Visit visit) {
        Intent intent = new Intent(context, ActivityUnconfirmedVisitNearbyMap.class)
                .putExtra("visit_id", visit.getId())
                .putExtra("biz_id", visit.getBusinessId())
                .putExtra("biz_name", visit.getBusinessName());
        if (visit.getVisitTime() != null) {
            intent.putExtra("visit_time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(visit.getVisitTime()));
        }
        return intent;
    }
}
