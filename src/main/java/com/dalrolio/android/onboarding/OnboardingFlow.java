package com.dalrolio.android.onboarding;

import android.app.Activity;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.AppPreferences;
import com.dalrolio.android.appdata.LocationPermissions;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.ui.activities.nearby.NearbyIntents;
import com.dalrolio.android.ui.activities.onboarding.OnboardingComponent;

/**
 * The onboarding's next screen after one of its own screens: the onboarding while it isn't done,
 * else the nearby screen, as the app's start does.
 */
public class OnboardingFlow {
    private final AppPreferences preferences;

    public OnboardingFlow(AppPreferences preferences, OnboardingComponent onboardingConfig,
            LocationService locationManager, LocationPermissions permissionManager, LoginManager loginManager) {
        this.preferences = preferences;
    }

    public void start(Activity activity) {
        if (!preferences.isOnboarded()) {
            activity.startActivity(AppData.getInstance().getNavigator().getOnboardingIntents().createIntent(activity));
        } else {
            activity.startActivity(NearbyIntents.createIntent(activity));
        }
    }
}
