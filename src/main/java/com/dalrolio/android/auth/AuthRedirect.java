package com.dalrolio.android.auth;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.navigation.LoginIntents;

/** Where a screen that needs an account sends a signed-out user: the login screen. */
public final class AuthRedirect {
    private static final AuthRedirect INSTANCE = new AuthRedirect();

    public static AuthRedirect getInstance() {
        return INSTANCE;
    }

    public Intent createIntent(Context context) {
        return LoginIntents.newIntent(context);
    }
}
