package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding;

/**
 * Intents into onboarding: the whole flow, or its background-location step alone.
 */
public class OnboardingIntents {

    public Intent createIntent(Context context) {
        return ActivityOnboarding.createIntent(context);
    }

    public Intent createBackgroundLocationIntent(Context context) {
        return ActivityOnboarding.createBltOnlyIntent(context);
    }
}
