package com.dalrolio.android.createaccount;

import android.text.TextUtils;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * The continue button of the location page (shown when the sign-up had no location): the zip or
 * city typed there goes into the form's zip field and the sign-up is sent again; after a Google
 * sign-up (its account kept) the Google sign-up is sent again with it.
 */
public class LocationContinueClickListener implements View.OnClickListener {
    private final ActivityCreateAccount mActivity;

    public LocationContinueClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(mActivity.mZipCodeText.getText())) {
            mActivity.showInfoDialog(R.string.sign_up, mActivity.mLocaleSettings.usesZipCode()
                    ? R.string.please_enter_your_zip_code : R.string.please_enter_your_city);
            return;
        }
        mActivity.mZipText.setText(mActivity.mZipCodeText.getText());
        GoogleSignInAccount account = mActivity.mGoogleSignInAccount;
        SignInCredential credential = mActivity.mGoogleSignInCredential;
        if (account == null && credential == null) {
            ActivityCreateAccount.submitSignUpForm(mActivity);
            return;
        }
        String location = mActivity.mZipCodeText.getText().toString();
        boolean usesZip = mActivity.mLocaleSettings.usesZipCode();
        mActivity.showLoadingDialog();
        mActivity.signInWithGoogle(credential != null ? credential.getGivenName() : account.getGivenName(),
                credential != null ? credential.getFamilyName() : account.getFamilyName(),
                usesZip ? location : null, usesZip ? null : location);
    }
}
