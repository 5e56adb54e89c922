/*
 * Location permission screen built on the generic onboarding template: the base onCreateView calls
 * setupView, then reads the title, button text, listener and view event from the overrides here.
 * Tapping the button either advances the onboarding activity when location is already granted or
 * requests it with request code 250. onRequestPermissionsResult matches that same code to log
 * whether location was allowed or denied. setupView also records in settings that this screen was
 * shown.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.experiments.OnboardingLocationAndBLTButtonTextExperiment;
import com.dalrolio.android.R;

import java.util.Collections;
import java.util.Map;

/**
 * Fragment for asking the user to grant location permissions.
 **/
public class OnboardingLocationPermissionFragment extends OnboardingGenericViewFragment {
    /**
     * Set in setupView, which the base onCreateView calls before it attaches the listener from
     * getPositiveActionListener, so the click handler sees the activity already assigned.
     */
    private ActivityOnboarding mActivity;

    @Override
    public void setupView(final View view) {
        mActivity = (ActivityOnboarding) getActivity();

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        // Layouts without an image view skip the animation; the drawable is set as the background,
        // so it is read back from getBackground to be started.
        if (imageView != null) {
            imageView.setBackground(androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.dino_location_permission_animation_list_borderless));
            imageView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) imageView.getBackground()).start();
        }
        AppData.instance().settings().setLocationPermissionScreenShown(true);
    }

    @Override
    public String getTitle() {
        return getString(R.string.yelp_uses_your_location_to_search);
    }

    @Override
    public String getPositiveActionText() {
        // Users in either of the two listed cohorts get the emphatic okay text; every other cohort
        // gets the default.
        if (Experiments.onboardingLocationAndBltButtonText.isInAnyCohort(new OnboardingLocationAndBLTButtonTextExperiment.Cohort[]{OnboardingLocationAndBLTButtonTextExperiment.Cohort.location_ok, OnboardingLocationAndBLTButtonTextExperiment.Cohort.location_ok_blt_yes_please})) {
            return getString(R.string.emphatic_okay);
        } else {
            return getString(R.string.ok_i_understand);
        }
    }

    @Override
    public View.OnClickListener getPositiveActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (PermissionUtils.hasPermission(mActivity, PermissionGroup.LOCATION)) {
                    // Permission has already been granted, send user to the next fragment
                    mActivity.showNextScreen();
                } else {
                    // 250 must match the requestCode checked in onRequestPermissionsResult, or the
                    // result is not logged.
                    PermissionUtils.requestPermissions(mActivity, 250, new PermissionGroup[]{PermissionGroup.LOCATION});
                }
            }
        };
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.OnboardingLocationPermission;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // Attaches the animated location experiment's cohort to the page view event the base class
        // logs.
        return Collections.singletonMap("growth.android.animated_location_experiment", Experiments.animatedLocation.getCohort());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> permissionResults = PermissionUtils.toResultMap(permissions, grantResults);
            // Logs only when the results include location; a result for another group under code
            // 250 logs nothing.
            if (permissionResults.containsKey(PermissionGroup.LOCATION)) {
                if (permissionResults.get(PermissionGroup.LOCATION)) {
                    AppData.logEvent(EventIri.PermissionLocationAllowed);
                } else {
                    AppData.logEvent(EventIri.PermissionLocationDenied);
                }
            }
        }
    }
}
