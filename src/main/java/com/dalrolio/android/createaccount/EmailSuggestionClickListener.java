package com.dalrolio.android.createaccount;

import android.view.View;
import android.widget.AdapterView;

import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;

/**
 * An e-mail address picked from the suggestions: the password comes next.
 */
public class EmailSuggestionClickListener implements AdapterView.OnItemClickListener {
    private final ActivityCreateAccount mActivity;

    public EmailSuggestionClickListener(ActivityCreateAccount activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mActivity.mPasswordText.requestFocus();
    }
}
