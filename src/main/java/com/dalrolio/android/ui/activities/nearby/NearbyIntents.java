package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.NearbyParams;

/**
 * Intents that open the nearby screen, and what the screen reads back from them.
 */
public class NearbyIntents {
    private static final String EXTRA_SEARCH_TEXT = "search_text";

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityNearby.class);
    }

    public static NearbyParams parseParams(Intent intent) {
        return new NearbyParams(intent.getStringExtra(EXTRA_SEARCH_TEXT));
    }
}
