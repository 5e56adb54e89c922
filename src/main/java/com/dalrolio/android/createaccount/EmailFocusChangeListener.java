package com.dalrolio.android.createaccount;

import android.view.View;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * The e-mail field of the sign-up form: once it takes the focus, the device's e-mail addresses are
 * offered under it; the first focus on a form field is logged.
 */
public class EmailFocusChangeListener implements View.OnFocusChangeListener {
    private final ActivityCreateAccount mActivity;

    public EmailFocusChangeListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (!mActivity.mSignupFieldFocused) {
            mActivity.mSignupFieldFocused = true;
            AppData.trackEvent(EventIri.SignUpFormInputFocused);
        }
        mActivity.mEmailAutoCompleteText.mIsDropDownEnabled = true;
        if (!mActivity.mSuggestionEmailList.isEmpty()) {
            mActivity.mEmailAutoCompleteText.showDropDown();
        }
    }
}
