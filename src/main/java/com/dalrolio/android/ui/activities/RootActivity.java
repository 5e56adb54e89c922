/*
 * Runs at app launch and always finishes itself after starting exactly one next screen. Before
 * that, it routes an inbound app link through the URL handler and records pending requests in
 * preferences. It then starts onboarding for users who have not been onboarded. Otherwise it
 * starts the background location prompt when shouldRequestBackgroundLocation allows it, and in
 * every other case it starts the nearby screen.
 */
package com.dalrolio.android.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.AppPreferences;
import com.dalrolio.android.appdata.webrequests.RequestActions;
import com.dalrolio.android.experiments.BackgroundLocationExperiment;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;

/**
 * Entry activity that forwards to onboarding, the background location prompt or the nearby screen.
 */
public class RootActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AppData appData = AppData.getInstance();
        final AppPreferences appPreferences = appData.getPreferences();
        final RequestActions requestActions = appData.getRequestActions();

        // Launched through a Facebook app link
        if (bolts.AppLinks.getTargetUrlFromInboundIntent(this, getIntent()) != null) {
            // The same fixed URI is handled whatever the inbound target URL was, and launch
            // routing continues afterwards.
            appData.getUrlHandler().handleUri("yelp:///fb_app_link?utm_source=app_link");
        }

        // The flag is only ever set to true here, never cleared.
        if (requestActions.hasPendingRequests()) {
            appPreferences.setPendingFlag(true);
        }

        // Onboarding is checked first, so a user who has not been onboarded never sees the
        // background location prompt from this activity.
        if (!AppData.getInstance().getPreferences().isOnboarded()) {
            startActivity(AppData.getInstance().getNavigator().getOnboardingIntents().createIntent(this));
            // Finishing removes this activity from the back stack, so pressing back does not
            // return to it.
            finish();
        } else if (shouldRequestBackgroundLocation()) {
            startActivity(AppData.getInstance().getNavigator().getOnboardingIntents().createBackgroundLocationIntent(this));
            finish();
        } else {
            startActivity(NearbyIntents.createIntent(this));
            finish();
        }
    }

    /**
     * All three must hold: the prompt has not been seen, location is not enabled, and the
     * experiment has the opt-in cohort enabled.
     */
    private boolean shouldRequestBackgroundLocation() {
        AppData appData = AppData.getInstance();
        return (!appData.getPreferences().hasSeenBackgroundLocationPrompt()
                && !appData.getLocationPermissions().isLocationEnabled()
                && ExperimentChecks.backgroundLocation.isEnabled(BackgroundLocationExperiment.Cohort.enabled_opt_in));
    }
}
