package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Intents into onboarding: the whole flow, or its background-location step alone. The screen
 * (ui/activities/onboarding/ActivityOnboarding) is named by class name until it joins the build;
 * the flags and the extra are the ones its createIntent and createBltOnlyIntent set.
 */
public class OnboardingIntents {
    private static final String ONBOARDING = "com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding";

    public Intent createIntent(Context context) {
        return new Intent().setClassName(context, ONBOARDING)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public Intent createBackgroundLocationIntent(Context context) {
        return new Intent().setClassName(context, ONBOARDING).putExtra("extra_blt_only", true);
    }
}
