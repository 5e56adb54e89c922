package com.dalrolio.android.ui.activities.profile.loggedout;

import android.content.Intent;

import com.dalrolio.android.mvp.BasePresenter;

/** The profile tab a signed-out user sees: sign up or log in. */
public interface UserProfileLoggedOutContract {

    interface UserProfileLoggedOutView {
        void startActivityForResult(Intent intent, int requestCode);

        void startActivity(Intent intent);
    }

    interface UserProfileLoggedOutPresenter extends BasePresenter {
        void start();

        void onSignUpClicked();

        void onLoginClicked();

        void onLoginResult();
    }
}
