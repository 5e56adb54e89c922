package com.dalrolio.android.ui.activities.moments;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a moment by its id, the extra the moment screen reads.
 */
public class MomentIntents {
    private static final String MOMENT_ACTIVITY = "com.dalrolio.android.ui.activities.moments.ActivityMoment";

    public static Intent createIntent(Context context, String momentId) {
        return new Intent().setClassName(context, MOMENT_ACTIVITY).putExtra("moment_id", momentId);
    }
}
