/*
 * Shows the onboarding screen that asks for location permission. It chooses between two layouts by
 * experiment cohort and, in the old layout, recolors the screen for the white-background cohorts.
 * Tapping accept either continues straight away if location is already granted, or requests it
 * with code 250. The result handler records an allowed or denied event and then continues.
 * Continuing fades the screen out; the fade's end callback starts a new onboarding flow and
 * finishes this activity.
 */
package com.dalrolio.android.ui.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.appdata.experiment.OnboardingWhiteBackgroundExperiment;
import com.dalrolio.android.onboarding.OnboardingFlow;
import com.dalrolio.android.ui.activities.support.ActivityTransitions;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.CategoryResources;
import com.dalrolio.android.ui.util.ViewAnimations;

import java.util.Map;

/**
 * Runtime permission requests and Context.getColor exist from API 23. TargetApi only tells lint
 * this and adds no runtime check.
 */
@TargetApi(23)
public class ActivityOnboardingLocationPermission extends YelpActivity {

    /**
     * If permission is already held, the screen continues without a request, so no allowed or
     * denied event is sent on that path.
     */
    private final class AcceptClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (PermissionUtils.hasPermission(ActivityOnboardingLocationPermission.this, PermissionGroup.LOCATION)) {
                animateOutAndFinish();
            } else {
                // 250 must match the code checked in onRequestPermissionsResult.
                PermissionUtils.requestPermissions(ActivityOnboardingLocationPermission.this, 250,
                        new PermissionGroup[] { PermissionGroup.LOCATION });
            }
        }
    }

    /**
     * Fixed when the instance is constructed. It selects the layout and the views that fade in and
     * out. The v2 layout animates headline and permission_image, while the old one animates
     * yelp_logo and container.
     */
    private boolean useNewLayout = Experiments.ONBOARDING_WHITE_BACKGROUND.isCohort(
            OnboardingWhiteBackgroundExperiment.Cohort.white_background_animated_plane_new_location_layouts);
    private AcceptClickListener acceptClickListener = new AcceptClickListener();

    /**
     * SINGLE_TOP together with CLEAR_TOP brings back an existing instance on the back stack,
     * clearing the activities above it, rather than stacking a second copy.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ActivityOnboardingLocationPermission.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useNewLayout) {
            setContentView(R.layout.onboarding_location_permission_v2);
        } else {
            setContentView(R.layout.onboarding_location_permission);
        }

        CategoryResources.applyStyle(this);

        findViewById(R.id.accept_permission_button).setOnClickListener(acceptClickListener);

        // Both layouts must give permission_image an AnimationDrawable background, otherwise this
        // cast fails. The frame animation runs once start is called.
        AnimationDrawable progressDrawable = ((AnimationDrawable) ((ImageView) findViewById(R.id.permission_image)).getBackground());
        progressDrawable.start();

        if (useNewLayout) {
            ViewAnimations.fadeIn(findViewById(R.id.headline), ViewAnimations.DEFAULT_DURATION);
            ViewAnimations.fadeIn(findViewById(R.id.permission_image), ViewAnimations.DEFAULT_DURATION);
        } else {
            ViewAnimations.fadeIn(findViewById(R.id.yelp_logo), ViewAnimations.DEFAULT_DURATION);
            ViewAnimations.fadeIn(findViewById(R.id.container), ViewAnimations.DEFAULT_DURATION);

            // Any of these three cohorts switches the old layout to a white background, a dark
            // tagline, a blue button and the outlined logo. The new-layout cohort never reaches
            // this branch.
            if (Experiments.ONBOARDING_WHITE_BACKGROUND.isAnyCohort(new OnboardingWhiteBackgroundExperiment.Cohort[] {
                               OnboardingWhiteBackgroundExperiment.Cohort.white_background,
                               OnboardingWhiteBackgroundExperiment.Cohort.white_background_animated_plane,
                               OnboardingWhiteBackgroundExperiment.Cohort.white_background_static_plane })) {
                findViewById(R.id.activity_layout).setBackgroundColor(getColor(R.color.white_interface));
                ((TextView) findViewById(R.id.tagline)).setTextColor(getColor(R.color.black_regular_interface));
                findViewById(R.id.accept_permission_button).setBackgroundColor(getColor(R.color.blue_regular_interface));
                ((ImageView) findViewById(R.id.yelp_logo)).setImageDrawable(getResources().getDrawable(R.drawable.yelp_logo_outlined_large));
            }
        }
        // The tagline and the accept button fade in with either layout.
        ViewAnimations.fadeIn(findViewById(R.id.tagline), ViewAnimations.DEFAULT_DURATION);
        ViewAnimations.fadeIn(findViewById(R.id.accept_permission_button), ViewAnimations.DEFAULT_DURATION);

        // Recorded on every create, even if the user leaves before answering.
        AppData.instance().getPreferences().setLocationPermissionShown(true);
    }

    @Override
    protected ActivityTransitions.Transition getYelpTransition(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.OnboardingLocationPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results carrying other request codes pass through to the superclass only.
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> resultPerPermission = PermissionUtils.mapResults(permissions, grantResults);
            // If the mapped results have no LOCATION entry, no event is sent, but the screen still
            // continues below.
            if (resultPerPermission.containsKey(PermissionGroup.LOCATION)) {
                if (resultPerPermission.get(PermissionGroup.LOCATION)) {
                    AppData.sendEvent(EventIri.PermissionLocationAllowed);
                } else {
                    AppData.sendEvent(EventIri.PermissionLocationDenied);
                }
            }
            // Continues whether the permission was granted or denied.
            animateOutAndFinish();
        }
    }

    /**
     * Only one view carries the listener: permission_image for the v2 layout, container for the
     * old one. That view is hidden when its fade ends, and only then does the flow start. The
     * other views fade on their own with the same duration.
     */
    private void animateOutAndFinish() {

        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(ViewAnimations.DEFAULT_DURATION);
        fadeOut.setAnimationListener(new ViewAnimations.ViewAnimationCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (useNewLayout) {
                    findViewById(R.id.permission_image).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.container).setVisibility(View.INVISIBLE);
                }
                // Built inside the callback from the AppData objects at that moment. The cashback
                // screen, by contrast, builds one flow per activity instance.
                OnboardingFlow signupFlow = new OnboardingFlow(AppData.instance().getPreferences(),
                        AppData.instance().getOnboardingConfig(), AppData.instance().getLocationManager(),
                        AppData.instance().getPermissionManager(), AppData.instance().getLoginManager());
                signupFlow.start(ActivityOnboardingLocationPermission.this);
                finish();
            }
        });

        if (useNewLayout) {
            findViewById(R.id.permission_image).startAnimation(fadeOut);
            ViewAnimations.fadeOut(findViewById(R.id.headline), ViewAnimations.DEFAULT_DURATION);
        } else {
            findViewById(R.id.container).startAnimation(fadeOut);
        }
        ViewAnimations.fadeOut(findViewById(R.id.accept_permission_button), ViewAnimations.DEFAULT_DURATION);
        ViewAnimations.fadeOut(findViewById(R.id.tagline), ViewAnimations.DEFAULT_DURATION);
    }
}
