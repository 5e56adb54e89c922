package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The "sign up with Google" button: starts the Google sign-in.
 */
public class GoogleSignUpClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public GoogleSignUpClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AppData.trackEvent(EventIri.SignUpWithGoogle);
        mActivity.startGoogleSignIn();
    }
}
