/*
 * Onboarding screen that asks for location permission from one button and, once it is granted,
 * also opts the user into background location reporting. setupViews keeps the host activity, fills
 * the HTML subtitle and starts the onboarding helper. The primary click finishes onboarding when
 * permission is already held and requests it otherwise. onRequestPermissionsResult then logs the
 * outcome and, on a grant, writes the opt-in to both preference stores and triggers a sync.
 */
package com.dalrolio.android.onboarding.ui;

import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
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
import com.dalrolio.android.onboardingresources.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Onboarding screen that asks for location permission and background location together.
 */
public class CombinedLocationBLTFragment extends OnboardingGenericViewFragment {

    /**
     * Set in setupViews; the click listener and the permission callback read it, so both rely on
     * setupViews having run first.
     */
    private ActivityOnboarding activity;

    @Override
    final void setupViews(View view) {
        activity = (ActivityOnboarding) getActivity();

        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        subtitle.setText(Html.fromHtml(getString(R.string.combined_location_blt_subtitle)));
        subtitle.setVisibility(View.VISIBLE);
        // Without LinkMovementMethod, links from the HTML subtitle would render but not respond to
        // taps.
        subtitle.setMovementMethod(LinkMovementMethod.getInstance());

        AppData.getInstance().onboardingHelper.start();
    }

    @Override
    public final Drawable getImageDrawable() {
        return ContextCompat.getDrawable(getActivity(), R.drawable.location_image_new);
    }

    @Override
    public final String getPrimaryButtonText() {
        return getString(R.string.combined_location_blt_primary_button);
    }

    @Override
    public final View.OnClickListener getPrimaryClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Logged on every tap, before the permission check.
                AppData.logEvent(EventIri.OnboardingLocationPromptOkay, getParametersForIri(EventIri.OnboardingLocationPromptOkay));
                // When permission is already held there is nothing to ask, so onboarding ends
                // here; otherwise the answer arrives in onRequestPermissionsResult.
                if (PermissionUtils.hasPermission(activity, PermissionGroup.LOCATION)) {
                    activity.finishOnboarding();
                } else {
                    PermissionUtils.requestPermissions(activity, new PermissionGroup[]{PermissionGroup.LOCATION});
                }
            }
        };
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.combined_location_blt_title);
    }

    @Override
    protected final ViewIri getViewIri() {
        return ViewIri.CombinedBLTLocation;
    }

    @Override
    protected final int getOverlayVisibility() {
        return View.GONE;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 250 are handled, and a result without a LOCATION entry is
        // ignored.
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> results = PermissionUtils.getPermissionResults(permissions, grantResults);
            if (results.containsKey(PermissionGroup.LOCATION)) {
                if (results.get(PermissionGroup.LOCATION)) {
                    AppData.logEvent(EventIri.CombinedBLTLocationAllowed);
                    AppData.logEvent(EventIri.PermissionLocationAllowed);
                    AppData.logEvent(EventIri.PermissionLocationAllowedOnboarding);
                    AppData.logEvent(EventIri.BackgroundLocationOptInYes, getParametersForIri(EventIri.BackgroundLocationOptInYes));
                    // The device-aware preference is set only when background location is
                    // available, while the shared preference below and the sync happen on every
                    // grant.
                    if (AppData.getInstance().backgroundLocationManager.isAvailable()) {
                        AppData.getInstance().devicePreferences.setBoolean(ApiPreferences.DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey, true);
                    }
                    PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean(getString(R.string.key_report_background_location), true).apply();
                    AppData.getInstance().getSyncManager().sync();
                } else {
                    // A denial only logs events; no preference is written.
                    AppData.logEvent(EventIri.CombinedBLTLocationDenied);
                    AppData.logEvent(EventIri.PermissionLocationDenied);
                    AppData.logEvent(EventIri.PermissionLocationDeniedOnboarding);
                    AppData.logEvent(EventIri.BackgroundLocationOptInNo, getParametersForIri(EventIri.BackgroundLocationOptInNo));
                }
            }
        }
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri eventIri) {
        // The event argument is ignored, so every event gets the same single is_onboarding flag
        // read from the host activity.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("is_onboarding", ((ActivityOnboarding) getActivity()).isOnboarding());
        return parameters;
    }
}
