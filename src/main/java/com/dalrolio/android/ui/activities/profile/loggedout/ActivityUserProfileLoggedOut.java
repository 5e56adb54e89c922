/*
 * Shows the profile tab to a signed-out user, offering sign-up and login links and passing each
 * tap to a presenter from the app-wide presenter factory. An experiment cohort check, repeated in
 * onCreate and onResume, picks the layout and theme, puts a terms link inside the sign-up text,
 * and shows the logo in the toolbar. A successful result for either of two request codes reports
 * the login to the presenter and closes the screen. Analytics uses a fixed view identifier and
 * records the experiment's parameter value.
 */
package com.dalrolio.android.ui.activities.profile.loggedout;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.experiments.NamespacedTwoBucketExperiment;
import com.dalrolio.android.navigation.NavItem;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.profile.loggedout.UserProfileLoggedOutContract.UserProfileLoggedOutPresenter;
import com.dalrolio.android.ui.activities.profile.loggedout.UserProfileLoggedOutContract.UserProfileLoggedOutView;

import java.util.Collections;
import java.util.Map;

public class ActivityUserProfileLoggedOut extends YelpActivity implements UserProfileLoggedOutView {
    private UserProfileLoggedOutPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int userProfileRootView;
        if (Experiments.experiment.isInCohort(NamespacedTwoBucketExperiment.Cohort.enabled)) {
            userProfileRootView = R.layout.activity_user_profile_logged_out_new;

        } else {
            // setTheme has to run before super.onCreate and setContentView to take effect; only
            // the layout used outside the enabled cohort gets this theme.
            setTheme(R.style.UserProfileLoggedOutTheme);
            userProfileRootView = R.layout.activity_user_profile_logged_out;
        }
        super.onCreate(savedInstanceState);
        // The presenter is created, started and registered before any listener below is attached,
        // so every click handler finds it set.
        this.presenter = AppData.instance().getPresenterFactory().newUserProfileLoggedOutPresenter(this, this);
        this.presenter.start();
        setPresenter(this.presenter);
        setContentView(userProfileRootView);
        setTitle("");
        if (Experiments.experiment.isInCohort(NamespacedTwoBucketExperiment.Cohort.enabled)) {
            TextView signupLink = (TextView) findViewById(R.id.signup_link);
            // The span covers the whole terms string, so any tap on that text reaches
            // TermsClickableSpan.
            SpannableString termsLink = new SpannableString(getString(R.string.signup_terms_text));
            termsLink.setSpan(new TermsClickableSpan(this), 0, termsLink.length(), 33);
            // expandTemplate puts termsLink in place of the ^1 marker and keeps its span; for
            // example, a template of "Agree to ^1" would end with the clickable terms text.
            signupLink.setText(TextUtils.expandTemplate(getString(R.string.signup_terms_template), new CharSequence[]{termsLink}));
            // Without LinkMovementMethod the TextView would not send taps to the span.
            signupLink.setMovementMethod(LinkMovementMethod.getInstance());
        }
        findViewById(R.id.signup_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityUserProfileLoggedOut.this.presenter.onSignUpClicked();
            }
        });
        findViewById(R.id.login_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                ActivityUserProfileLoggedOut.this.presenter.onLoginClicked();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setProfileHotButtonSelected(true);
        if (Experiments.experiment.isInCohort(NamespacedTwoBucketExperiment.Cohort.enabled)) {
            showLogoInToolbar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any request code other than 1005 or 1026, leaves this screen
        // open.
        if (resultCode == RESULT_OK && (requestCode == 1005 || requestCode == 1026)) {
            this.presenter.onLoginResult();
            finish();
        }
    }

    @Override
    public Class<? extends NavItem> getNavItem() {
        return NavItem.UserProfileNavItem.class;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // The map has a single entry and is the same whatever iri is passed.
        return Collections.singletonMap("contributions.android.me_tab_signup_experiment", Experiments.experiment.getParameterValue());
    }

    @Override
    public Iri getIri() {
        return ViewIri.UserProfileLoggedOut;
    }
}
