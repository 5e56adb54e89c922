package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The "sign up with e-mail" button of the sign-up options: opens the form.
 */
public class EmailSignUpClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public EmailSignUpClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.showFullSignupForm();
    }
}
