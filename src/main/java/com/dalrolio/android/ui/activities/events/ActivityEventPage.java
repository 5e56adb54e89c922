package com.dalrolio.android.ui.activities.events;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.support.YelpActivity;

/**
 * The page of one event.
 */
public class ActivityEventPage extends YelpActivity {

    /**
     * The intent that opens the page of the event with this id (and occurrence, when given);
     * the source tells where it was opened from.
     */
    public static Intent createIntent(Context context, String eventId, String occurrenceId, IriSource source) {
        return new Intent(context, ActivityEventPage.class)
                .putExtra("event_id", eventId)
                .putExtra("event_occurrence_id", occurrenceId)
                .putExtra("source", source);
    }
}
