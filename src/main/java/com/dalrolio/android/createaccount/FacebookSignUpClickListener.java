package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The "sign up with Facebook" button: connects to Facebook.
 */
public class FacebookSignUpClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public FacebookSignUpClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.startFacebookConnect();
    }
}
