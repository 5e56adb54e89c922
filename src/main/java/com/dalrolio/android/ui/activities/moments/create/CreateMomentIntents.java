package com.dalrolio.android.ui.activities.moments.create;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.MomentSource;

/**
 * Opens the moment compose screen to make a moment at a business.
 */
public final class CreateMomentIntents {
    private static final String MOMENT_COMPOSE_ACTIVITY = "com.dalrolio.android.ui.activities.moments.ActivityMomentCompose";

    private CreateMomentIntents() {
    }

    public static Intent createIntent(Context context, String businessId, MomentSource source) {
        return new Intent().setClassName(context, MOMENT_COMPOSE_ACTIVITY)
                .putExtra("business_id", businessId)
                .putExtra("moment_source", source);
    }
}
