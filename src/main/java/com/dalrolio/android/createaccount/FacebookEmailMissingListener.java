package com.dalrolio.android.createaccount;

import android.content.DialogInterface;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The answer to a Facebook sign-up that gave no e-mail address: the form opens, filled with what
 * Facebook gave, for the user to add the address.
 */
public class FacebookEmailMissingListener implements DialogInterface.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public FacebookEmailMissingListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCreateAccount.prefillFromFacebook(mActivity);
    }
}
