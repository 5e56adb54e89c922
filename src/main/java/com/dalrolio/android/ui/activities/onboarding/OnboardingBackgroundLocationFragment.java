/*
 * Shows an opt-in screen for background location that makes no permission request. Its title,
 * body, image, button text and logo value are chosen from experiment cohorts each time they are
 * asked for. The yes button enables background location and the no button only logs, and both then
 * move the host activity to its next screen. Opening the screen marks onboarding as shown for the
 * user session.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiPreferences;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.experiments.OnboardingLocationAndBLTButtonTextExperiment;
import com.dalrolio.android.ui.R;

import java.util.HashMap;
import java.util.Map;

public class OnboardingBackgroundLocationFragment extends OnboardingGenericViewFragment {

    /**
     * Cached in setupView; the image and both click listeners rely on it, so they must not be used
     * before setupView runs.
     */
    private ActivityOnboarding activity;

    @Override
    public void setupView(View root) {
        activity = (ActivityOnboarding) getActivity();
        // Runs every time the view is set up, so showing this screen is enough to mark onboarding
        // as shown, whatever the user then chooses.
        AppData.getComponent().getUserSession().markOnboardingShown();
    }

    @Override
    public String getTitle() {
        // The title follows the boolean returned by selectCohort: true gives the
        // enable-background-location title, false the tips-on-the-go title.
        return Experiments.bltOnboardingScreenExperiment.selectCohort() ? getString(R.string.enable_background_location) : getString(R.string.personalized_tips_on_the_go);
    }

    @Override
    public String getDescription() {
        // Body variant A is checked first and B second; a cohort in neither gets the default
        // opt-in copy.
        return (Experiments.bltOnboardingScreenExperiment.isBodyVariantA()) ? getString(R.string.enable_background_location_body_a) : (Experiments.bltOnboardingScreenExperiment.isBodyVariantB()) ? getString(R.string.enable_background_location_body_b) : getString(R.string.background_opt_in_copy_b);
    }

    @Override
    public Drawable getImageDrawable() {
        return Experiments.bltOnboardingScreenExperiment.isTipsOnTheGoVariant() ? androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.tips_on_the_go) : androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.notification_android_border);
    }

    @Override
    public String getPositiveActionText() {
        // Either of the two listed cohorts gets the yes-please label; every other cohort gets the
        // turn-it-on label.
        return Experiments.locationAndBltButtonTextExperiment.isInCohorts(new OnboardingLocationAndBLTButtonTextExperiment.Cohort[]{ OnboardingLocationAndBLTButtonTextExperiment.Cohort.blt_yes_please, OnboardingLocationAndBLTButtonTextExperiment.Cohort.location_ok_blt_yes_please }) ? getString(R.string.yes_please) : getString(R.string.yes_turn_it_on);
    }

    @Override
    public View.OnClickListener getPositiveActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppData.logEvent(EventIri.BackgroundLocationOptInYes, getParametersForIri(EventIri.BackgroundLocationOptInYes));
                // Enables background location as the combined screen does: the device-aware API
                // preference only when it applies, then the local preference and the manager in
                // every case.
                if (AppData.getComponent().getAppPreferences().isDeviceAware()) {
                    AppData.getComponent().getApiPreferences().setPreference(ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                }
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(getString(R.string.key_background_location), true).apply();
                AppData.getComponent().getBackgroundLocationManager().enable();
                activity.showNextScreen();
            }
        };
    }

    @Override
    public String getNegativeActionText() {
        return getString(R.string.no_not_now);
    }

    @Override
    public View.OnClickListener getNegativeActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining changes no settings; it only logs and moves on.
                AppData.logEvent(EventIri.BackgroundLocationOptInNo, getParametersForIri(EventIri.BackgroundLocationOptInNo));
                activity.showNextScreen();
            }
        };
    }

    @Override
    public ViewIri getScreenIri() {
        return ViewIri.BackgroundLocationOptIn;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // A new map is built on each call; is_onboarding is false only when the activity was
        // opened through the BLT-only intent, and the cast means this screen works only inside the
        // onboarding activity.
        Map<String, Object> params = new HashMap<>();
        params.put("is_onboarding", ((ActivityOnboarding) getActivity()).isOnboardingFlow());
        params.put("growth.android.animated_location_experiment", Experiments.animatedLocationExperiment.isEnabled());
        return params;
    }

    @Override
    protected int getLogoVisibility() {
        // Uses the same tips-on-the-go check that picks the image, so the logo value changes
        // together with the image.
        return Experiments.bltOnboardingScreenExperiment.isTipsOnTheGoVariant() ? 8 : 0;
    }
}
