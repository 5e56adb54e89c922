package com.dalrolio.android.ui.activities.profile.loggedout;

import android.content.Context;
import android.os.Bundle;

import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.onboarding.ui.ActivityCreateAccount;
import com.dalrolio.android.ui.activities.profile.ProfileIntents;

/**
 * Sign-up opens the account creation (request 1026), log in the login screen (request 1005); once
 * signed in, the user's own profile opens.
 */
public class UserProfileLoggedOutPresenter implements UserProfileLoggedOutContract.UserProfileLoggedOutPresenter {
    private final Context context;
    private final UserProfileLoggedOutContract.UserProfileLoggedOutView view;

    public UserProfileLoggedOutPresenter(Context context, UserProfileLoggedOutContract.UserProfileLoggedOutView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    /** The screen loads nothing: its texts are fixed. */
    @Override
    public void start() {
    }

    @Override
    public void onSignUpClicked() {
        view.startActivityForResult(ActivityCreateAccount.createLaunchIntent(context, false), 1026);
    }

    @Override
    public void onLoginClicked() {
        view.startActivityForResult(LoginIntents.newIntent(context), 1005);
    }

    @Override
    public void onLoginResult() {
        view.startActivity(ProfileIntents.forCurrentUser());
    }
}
