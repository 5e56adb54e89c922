/*
 * Onboarding splash that offers sign up, log in, Facebook and Google buttons, with a full-width
 * Lottie animation and a terms and privacy line with links. Each account button logs an event and
 * starts an activity with request code 0, and onActivityResult moves the onboarding activity to
 * its next screen unless that activity was cancelled. A skip button, shown only in two experiment
 * cohorts, advances directly. The view event it logs carries the cashback experiment cohort from
 * getParametersForIri.
 */
package com.dalrolio.android.ui.activities.onboarding;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.experiments.GoogleSignupButtonPlacementExperiment;
import com.dalrolio.android.experiments.OnboardingCashbackSignupExperiment;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.R;
import com.dalrolio.android.navigation.CreateAccountIntents;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that displays an initial sign up / log in prompt in onboarding.
 **/
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class OnboardingSignupFragment extends YelpFragment {
    private Context mContext;
    /**
     * Shared by sign_up_button and sign_up_text_button, so both open account creation the same
     * way.
     */
    private View.OnClickListener signUpListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppData.logEvent(EventIri.LoginSplashHaveNoAccount);
            Intent intent = CreateAccountIntents.newIntent(getContext(), true);
            startActivityForResult(intent, 0);
        }
    };

    private View.OnClickListener loginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppData.logEvent(EventIri.LoginSplashHaveAccount);
            Intent intent = LoginIntents.newIntent(getContext());
            // SINGLE_TOP means a login activity already at the top of the stack receives the
            // intent instead of a new instance being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, 0);
        }
    };

    private View.OnClickListener facebookSignUpListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppData.logEvent(EventIri.LoginSplashFacebookConnect);
            Intent intent = CreateAccountIntents.newIntentWithOptions(getContext(), true, false, false);
            startActivityForResult(intent, 0);
        }
    };

    private View.OnClickListener skipListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Skipping advances without starting an activity, so onActivityResult does not run on
            // this path.
            AppData.logEvent(EventIri.LoginSplashSkip);
            ((ActivityOnboarding) getActivity()).showNextScreen();
        }
    };

    private View.OnClickListener googleSignUpListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppData.logEvent(EventIri.LoginSplashGoogleConnect);
            // Uses the plain login intent, without the SINGLE_TOP flag that loginListener adds.
            Intent intent = LoginIntents.newIntent(getContext());
            startActivityForResult(intent, 0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        inflater.inflate(R.layout.onboarding_splash, rootView);

        // Animation
        mContext = getContext();
        // Loaded synchronously from the app assets on the main thread; when it comes back null the
        // animation view keeps its layout size and nothing plays.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(mContext, "lottie_animations/onboarding_splash_animation.json");
        if (composition != null) {
            int w = composition.getBounds().width();
            int h = composition.getBounds().height();
            Point size = new Point();

            LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(R.id.animation);
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            animationView.getLayoutParams().width = size.x;
            // Scales the height by the composition's aspect ratio so the width can fill the
            // display: a 375 by 667 composition on a 1080-wide screen gets round(667 / 375 * 1080)
            // = round(1920.96) = 1921. The float casts keep h / w from truncating to an integer.
            animationView.getLayoutParams().height = Math.round((float) h / (float) w * (float) size.x);
            animationView.setComposition(composition);
            animationView.playAnimation();
        }

        rootView.findViewById(R.id.login_button).setOnClickListener(loginListener);
        rootView.findViewById(R.id.sign_up_button).setOnClickListener(signUpListener);
        rootView.findViewById(R.id.fb_sign_up_button).setOnClickListener(facebookSignUpListener);

        // The splash-shown flag is set only when the stored onboarding state equals 1; other
        // states leave it untouched.
        if (AppData.instance().settings().getOnboardingState() == 1) {
            AppData.instance().settings().setOnboardingSplashShown(true);
        }

        TextView policyView = (TextView) rootView.findViewById(R.id.terms_of_service);

        Spannable termsSpan = StringUtils.makeLinkSpannable(mContext, R.string.terms_of_service, R.string.terms_of_service_url);
        Spannable policySpan = StringUtils.makeLinkSpannable(mContext, R.string.privacy_policy, R.string.privacy_policy_url);

        // expandTemplate puts the terms span in place of ^1 and the policy span in place of ^2 of
        // the template string, keeping their link spans; LinkMovementMethod is what makes those
        // links respond to taps.
        policyView.setText(TextUtils.expandTemplate(getString(R.string.create_account_policy_for_claiming_account), termsSpan, policySpan));
        policyView.setMovementMethod(LinkMovementMethod.getInstance());

        FlatButton signUpWithGoogleButton = (FlatButton) rootView.findViewById(R.id.google_sign_up_button);
        signUpWithGoogleButton.setOnClickListener(googleSignUpListener);
        signUpWithGoogleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.google_icon_24x24, 0, 0, 0);

        // The button container is hidden, so sign up and log in are reached through the text
        // buttons below, which reuse the same listeners.
        rootView.findViewById(R.id.signup_login_button_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.sign_up_text_button).setOnClickListener(signUpListener);
        rootView.findViewById(R.id.login_text_button).setOnClickListener(loginListener);

        // The skip button appears only in the enable_skip and enable_skip_b2 cohorts; otherwise it
        // keeps the visibility set by the layout.
        if (Experiments.googleSignupButtonPlacement.isInCohort(GoogleSignupButtonPlacementExperiment.Cohort.enable_skip) || Experiments.googleSignupButtonPlacement.isInCohort(GoogleSignupButtonPlacementExperiment.Cohort.enable_skip_b2)) {
            AppCompatTextView skipButton = (AppCompatTextView) rootView.findViewById(R.id.skip_button);
            skipButton.setOnClickListener(skipListener);
            skipButton.setVisibility(View.VISIBLE);
        }

        AppData.logIri(ViewIri.SplashScreenLogin, getParametersForIri(ViewIri.SplashScreenLogin));

        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 250 is the one the location permission screen requests with; results are logged
        // here before super is called.
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> permissionResults = PermissionUtils.toResultMap(permissions, grantResults);
            if (permissionResults.containsKey(PermissionGroup.LOCATION)) {
                if (permissionResults.get(PermissionGroup.LOCATION)) {
                    AppData.logEvent(EventIri.PermissionLocationAllowed);
                } else {
                    AppData.logEvent(EventIri.PermissionLocationDenied);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED, including custom codes, advances onboarding; a
        // cancelled sign up or log in leaves the splash showing.
        if (resultCode != Activity.RESULT_CANCELED) {
            ((ActivityOnboarding) getActivity()).showNextScreen();
        }
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // When the user is excluded from the cashback experiment the map stays empty and the view
        // event carries no parameters; otherwise it holds the cohort's enum name.
        if (!AppData.instance().settings().isCashbackExperimentExcluded()) {
            params.put("growth.android.onboarding_cashback_experiment",
                    ((OnboardingCashbackSignupExperiment.Cohort) Experiments.onboardingCashbackSignup.getCohort()).name());
        }
        return params;
    }
}
