package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Intents into the login screen (onboarding/ui/ActivityLogin, named by class name until it joins
 * the build).
 */
public final class LoginIntents {

    private LoginIntents() {
    }

    public static Intent newIntent(Context context) {
        return new Intent().setClassName(context, "com.dalrolio.android.onboarding.ui.ActivityLogin");
    }

    /** The login screen, asked for to do what the message (a string resource) names. */
    public static Intent intentForLogin(Context context, int messageRes) {
        return newIntent(context).putExtra("login_message", messageRes);
    }
}
