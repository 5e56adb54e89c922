package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The birth date button of the sign-up form: opens the date picker.
 */
public class BirthDateClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public BirthDateClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.showDialog(ActivityCreateAccount.DATE_DIALOG_ID);
    }
}
