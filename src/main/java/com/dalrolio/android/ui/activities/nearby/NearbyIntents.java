package com.dalrolio.android.ui.activities.nearby;

import android.content.Context;
import android.content.Intent;

/**
 * Intents that open the nearby screen (named by class name: the screen joins the build with a
 * later part).
 */
public class NearbyIntents {

    public static Intent createIntent(Context context) {
        return new Intent().setClassName(context, "com.dalrolio.android.ui.activities.nearby.ActivityNearby");
    }
}
