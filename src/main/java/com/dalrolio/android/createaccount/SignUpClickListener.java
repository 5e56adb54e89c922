package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The sign-up button at the end of the form: sends the form.
 */
public class SignUpClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public SignUpClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        AppData.trackEvent(EventIri.SignUpSubmit);
        ActivityCreateAccount.submitSignUpForm(mActivity);
    }
}
