package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The gender button of the sign-up form: opens the gender list.
 */
public class GenderClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public GenderClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.mSpinnerGender.performClick();
    }
}
