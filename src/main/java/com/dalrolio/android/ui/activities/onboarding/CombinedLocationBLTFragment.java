/*
 * Shows one onboarding screen that asks for location access and background location in a single
 * step. The positive button logs an event and, when location is already granted, turns background
 * location on and moves the flow forward; otherwise it requests the permission with code 250, and
 * the host activity forwards the answer here before advancing on its own. Both paths enable
 * background location in the same three steps: the device-aware API preference when it applies, a
 * boolean in the default shared preferences, and the background location manager.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.ApiPreferences;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.ui.R;

import java.util.Collections;
import java.util.Map;

public class CombinedLocationBLTFragment extends OnboardingGenericViewFragment {

    /**
     * Set in setupView; the click listener and the permission result handler both use it, so
     * setupView has to run before either fires.
     */
    private ActivityOnboarding activity;

    @Override
    void setupView(View root) {
        activity = (ActivityOnboarding) getActivity();
        TextView descriptionView = (TextView) root.findViewById(R.id.description);
        // The body string is rendered as HTML, and LinkMovementMethod makes any links in it
        // tappable.
        descriptionView.setText(Html.fromHtml(getString(R.string.enable_background_location_body_c)));
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getLogoVisibility() {
        return 8;
    }

    @Override
    public Drawable getImageDrawable() {
        return androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.tips_on_the_go);
    }

    @Override
    public String getPositiveActionText() {
        return getString(R.string.ok_i_understand);
    }

    @Override
    public View.OnClickListener getPositiveActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppData.logEvent(EventIri.CombinedBLTLocationYes, getParametersForIri(EventIri.CombinedBLTLocationYes));
                // With the permission already held, no request is made, so this screen has to
                // advance the flow itself.
                if (PermissionUtils.hasPermission(activity, PermissionGroup.LOCATION)) {
                    if (AppData.getComponent().getAppPreferences().isDeviceAware()) {
                        // The server-side preference is written only for device-aware apps; the
                        // local preference and the manager below are set in every case.
                        AppData.getComponent().getApiPreferences().setPreference(ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                    }
                    // apply writes the preference in the background, so the call returns before it
                    // reaches storage.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(getString(R.string.key_background_location), true).apply();
                    AppData.getComponent().getBackgroundLocationManager().enable();
                    activity.showNextScreen();
                } else {
                    // The same code 250 is checked in onRequestPermissionsResult, so only the
                    // answer to this request enables anything; the activity advances the flow once
                    // it has forwarded that answer.
                    PermissionUtils.requestPermissions(activity, 250, new PermissionGroup[]{PermissionGroup.LOCATION});
                }
            }
        };
    }

    @Override
    public String getTitle() {
        return getString(R.string.yelp_recommendations);
    }

    @Override
    protected ViewIri getScreenIri() {
        return ViewIri.CombinedBLTLocation;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // Every event from this screen carries the cohort name of the background-location screen
        // experiment under a single key; the iri argument does not change the result.
        return Collections.singletonMap("blt_onboarding_screen_experiment", Experiments.bltOnboardingScreenExperiment.getCohortName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> results = PermissionUtils.parsePermissionResults(permissions, grantResults);
            // A result map without a location entry changes nothing, and a denial only logs an
            // event, since the activity moves on in both cases.
            if (results.containsKey(PermissionGroup.LOCATION)) {
                // A grant repeats the same three steps the positive button takes when permission
                // is already held.
                if (results.get(PermissionGroup.LOCATION)) {
                    AppData.logEvent(EventIri.PermissionLocationAllowed);
                    if (AppData.getComponent().getAppPreferences().isDeviceAware()) {
                        AppData.getComponent().getApiPreferences().setPreference(ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                    }
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(getString(R.string.key_background_location), true).apply();
                    AppData.getComponent().getBackgroundLocationManager().enable();
                } else {
                    AppData.logEvent(EventIri.PermissionLocationDenied);
                }
            }
        }
    }
}
