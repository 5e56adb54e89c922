package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that open the nearby screen.
 */
public class NearbyIntents {

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityNearby.class);
    }
}
