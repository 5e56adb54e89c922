/*
 * Onboarding screen for opting into background location, with title, subtitle, image and overlay
 * picked from the combined-BLT experiment cohort. setupViews stores the host activity and starts
 * the onboarding helper; the image getter and both click listeners use that stored activity. The
 * primary button writes the opt-in and syncs before finishing onboarding, and the secondary button
 * only logs the opt-out and finishes.
 */
package com.dalrolio.android.onboarding.ui;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiPreferences;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.CombinedBLTExperiment;
import com.dalrolio.android.experiments.ExperimentConfig;
import com.dalrolio.android.experiments.LocationPermissionExperiment;
import com.dalrolio.android.onboardingresources.R;

import java.util.HashMap;
import java.util.Map;

/** This class represents the background location opt-in screen at onboarding. */
public class OnboardingBackgroundLocationFragment extends OnboardingGenericViewFragment {

    /**
     * Set in setupViews and read by getImageDrawable and both click listeners.
     */
    private ActivityOnboarding activity;


    @Override
    public final void setupViews(View view) {
        activity = (ActivityOnboarding) getActivity();
        AppData.getInstance().onboardingHelper.start();
    }

    @Override
    public final String getTitleText() {
        // Either status-quo cohort gets the status-quo title; every other cohort shares the
        // default title.
        if (ExperimentConfig.COMBINED_BLT.isInCohorts(new CombinedBLTExperiment.Cohort[]{CombinedBLTExperiment.Cohort.status_quo_image_text_a,
                CombinedBLTExperiment.Cohort.status_quo_image_text_b})) {
            return getString(R.string.background_location_title_status_quo);
        } else {
            return getString(R.string.background_location_title);
        }
    }

    @Override
    public final String getSubtitleText() {
        // Checked in order: the two textA cohorts get subtitle a, the two textB cohorts get
        // subtitle b, and anything else gets the default. For example, new_image_textB fails the
        // first test and matches the second.
        if (ExperimentConfig.COMBINED_BLT.isInCohorts(new CombinedBLTExperiment.Cohort[]{CombinedBLTExperiment.Cohort.old_image_textA,
                CombinedBLTExperiment.Cohort.new_image_textA})) {
            return getString(R.string.background_location_subtitle_a);
        } else if (ExperimentConfig.COMBINED_BLT.isInCohorts(new CombinedBLTExperiment.Cohort[]{CombinedBLTExperiment.Cohort.old_image_textB,
                CombinedBLTExperiment.Cohort.new_image_textB})) {
            return getString(R.string.background_location_subtitle_b);
        } else {
            return getString(R.string.background_location_subtitle);
        }
    }

    @Override
    public final Drawable getImageDrawable() {
        // The same flag drives getOverlayVisibility, so the new image always comes with the
        // overlay gone and the old image with it visible.
        if (ExperimentConfig.COMBINED_BLT.isAnyNewImageTextEnabled() ) {
            return ContextCompat.getDrawable(activity, R.drawable.location_image_new);
        } else {
            return ContextCompat.getDrawable(activity, R.drawable.location_image_old);
        }
    }

    @Override
    public final String getPrimaryButtonText() {
        return getString(R.string.background_location_primary_button);
    }

    @Override
    public final View.OnClickListener getPrimaryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AppData.logEvent(EventIri.BackgroundLocationOptInYes, getParametersForIri(EventIri.BackgroundLocationOptInYes));
                // The device-aware preference is written only when background location is
                // available. The shared preference write and the sync run on every tap, before
                // onboarding finishes.
                if (AppData.getInstance().backgroundLocationManager.isAvailable()) {
                    AppData.getInstance().devicePreferences.setBoolean(ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                }
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(getString(R.string.key_report_background_location), true).apply();
                AppData.getInstance().getSyncManager().sync();
                activity.finishOnboarding();
            }
        };
    }

    @Override
    public final String getSecondaryButtonText() {
        return getString(R.string.background_location_secondary_button);
    }

    @Override
    public final View.OnClickListener getSecondaryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Declining writes no preference; it only logs and ends onboarding.
                AppData.logEvent(EventIri.BackgroundLocationOptInNo, getParametersForIri(EventIri.BackgroundLocationOptInNo));
                activity.finishOnboarding();
            }
        };
    }

    @Override
    public final ViewIri getViewIri() {
        return ViewIri.BackgroundLocationOptIn;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri eventIri) {
        // The event argument is ignored. Besides is_onboarding, the map flags whether the
        // location-permission experiment is in either animated cohort.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("is_onboarding", ((ActivityOnboarding) getActivity()).isOnboarding());
        LocationPermissionExperiment experiment = ExperimentConfig.LOCATION_PERMISSION;
        parameters.put("growth.android.animated_location_experiment",
                experiment.isInCohort(LocationPermissionExperiment.Cohort.animated_a) ||
                        experiment.isInCohort(LocationPermissionExperiment.Cohort.animated_b));
        return parameters;
    }

    @Override
    protected final int getOverlayVisibility() {
        return ExperimentConfig.COMBINED_BLT.isAnyNewImageTextEnabled() ? View.GONE : View.VISIBLE;
    }
}
