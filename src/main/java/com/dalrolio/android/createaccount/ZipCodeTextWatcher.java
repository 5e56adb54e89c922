package com.dalrolio.android.createaccount;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The zip field of the sign-up form: once the user types in it, the located zip no longer fills it.
 */
public class ZipCodeTextWatcher implements TextWatcher {
    private final ActivityCreateAccount mActivity;

    public ZipCodeTextWatcher(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mActivity.mZipText.hasFocus()) {
            mActivity.mUserHasModifiedZipCodeFieldOnce = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
