package com.dalrolio.android.createaccount;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The zip field of the location page (shown when the sign-up had no location): once the user
 * types in it, the located zip no longer fills it.
 */
public class LocationZipCodeTextWatcher implements TextWatcher {
    private final ActivityCreateAccount mActivity;

    public LocationZipCodeTextWatcher(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mActivity.mZipCodeText.hasFocus()) {
            mActivity.mUserHasModifiedZipCodeFieldOnce = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
