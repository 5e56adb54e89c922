/*
 * Shows an onboarding screen that offers cashback signup, with a signup button and a skip button.
 * Signup records a yes event and, depending on the experiment cohort, opens a login screen or the
 * rewards web view. Skip records a no event and fades the screen out. When the fade ends it
 * continues the onboarding flow and finishes. A preference flag tracks whether signup was skipped:
 * it is cleared on each create and set when the skip fade begins.
 */
package com.dalrolio.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.experiments.OnboardingCashbackSignupExperiment;
import com.dalrolio.android.onboarding.OnboardingFlow;
import com.dalrolio.android.ui.activities.reviews.ActivityContextualLogin;
import com.dalrolio.android.rewardswebview.RewardsWebViewIntentFactory;
import com.dalrolio.android.rewardswebview.RewardsWebViewRequest;
import com.dalrolio.android.support.YelpTransitionProvider;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ViewAnimations;

import java.util.Collections;
import java.util.Map;

public class ActivityOnboardingCashbackSignup extends YelpActivity {

    /**
     * Picks the next screen from the experiment cohort. In a cohort other than signup_first or
     * webview_first no screen is started, but the yes event is still sent and this activity stays
     * open.
     */
    private final class SignupClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // In the signup_first cohort the login screen for rewards comes first, given the rewards
            // page as the address it hands back once the user is in.
            if (Experiments.onboardingCashbackSignup.isCohort(OnboardingCashbackSignupExperiment.Cohort.signup_first)) {
                Intent loginIntent = new Intent(ActivityOnboardingCashbackSignup.this, ActivityContextualLogin.class)
                        .putExtra("event_type", ActivityContextualLogin.EventType.REWARDS)
                        .putExtra("redirect_url", getResources().getString(R.string.rewards_webview_url));
                startActivity(loginIntent);
            } else if (Experiments.onboardingCashbackSignup.isCohort(OnboardingCashbackSignupExperiment.Cohort.webview_first)) {
                // The web view opens the rewards URL directly, with a request whose two fields are
                // both null.
                Intent webviewIntent = RewardsWebViewIntentFactory.createIntent(
                        getResources().getString(R.string.rewards_webview_url),
                        new RewardsWebViewRequest(null, null)).getIntent(ActivityOnboardingCashbackSignup.this);
                startActivity(webviewIntent);
            }
            AppData.sendEvent(EventIri.CashbackSignupYes);
        }
    }

    /**
     * The no event is sent immediately, while the onboarding flow only continues after the
     * fade-out ends.
     */
    private final class SkipClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            AppData.sendEvent(EventIri.CashbackSignupNo);
            animateOutAndFinish();
        }
    }

    /**
     * Built when the activity instance is constructed, from the shared AppData objects. Only the
     * skip path starts it, from the fade-out callback.
     */
    final OnboardingFlow cashbackSignupFlow = new OnboardingFlow(AppData.instance().getPreferences(),
            AppData.instance().getOnboardingConfig(), AppData.instance().getLocationManager(),
            AppData.instance().getPermissionManager(), AppData.instance().getLoginManager());

    private SignupClickListener signupClickListener = new SignupClickListener();
    private SkipClickListener skipClickListener = new SkipClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_cashback_signup);
        // Runs on every create, including recreation, so a true value left over from earlier is
        // cleared until skip is tapped again.
        AppData.instance().getPreferences().setCashbackSignupSkipped(false);

        findViewById(R.id.signup_button).setOnClickListener(signupClickListener);
        findViewById(R.id.skip_button).setOnClickListener(skipClickListener);
    }

    @Override
    public YelpTransitionProvider.YelpTransition getYelpTransition(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.CashbackSignup;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri source) {
        // Tags this view's analytics with the cohort name, for example signup_first. The cast
        // throws ClassCastException if getCohort returns anything other than this experiment's
        // Cohort.
        return Collections.<String, Object>singletonMap("growth.android.onboarding_cashback_experiment",
                 ((OnboardingCashbackSignupExperiment.Cohort) Experiments.onboardingCashbackSignup.getCohort()).name());
    }

    /**
     * The buttons and text fade out through the shared helper. The icon uses its own
     * AlphaAnimation whose end callback hides the icon, starts the flow and finishes. Only the
     * icon's animation carries the listener, so all three fades rely on sharing DEFAULT_DURATION
     * to finish together.
     */
    private void animateOutAndFinish() {
        ViewAnimations.fadeOut(findViewById(R.id.buttons), ViewAnimations.DEFAULT_DURATION);
        ViewAnimations.fadeOut(findViewById(R.id.text_container), ViewAnimations.DEFAULT_DURATION);

        // AlphaAnimation(1, 0) runs from fully opaque to fully transparent.
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(ViewAnimations.DEFAULT_DURATION);
        fadeOut.setAnimationListener(new ViewAnimations.AnimationCallback() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // Without fillAfter, a view returns to full opacity when its animation ends, so it
                // is hidden here to stay invisible.
                findViewById(R.id.icon_container).setVisibility(View.INVISIBLE);
                cashbackSignupFlow.start(ActivityOnboardingCashbackSignup.this);
                finish();
            }
        });

        // Set before the animation starts, so the flag is already true when the flow begins in the
        // end callback.
        AppData.instance().getPreferences().setCashbackSignupSkipped(true);
        findViewById(R.id.icon_container).startAnimation(fadeOut);
    }
}
