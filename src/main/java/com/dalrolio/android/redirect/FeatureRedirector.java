package com.dalrolio.android.redirect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.utils.ActivityLauncher;

/**
 * Sends a signed-out user to sign in first, telling why (a title and a message), and then on to
 * the screen asked for; a signed-in user goes straight there.
 */
public final class FeatureRedirector {
    private static final FeatureRedirector INSTANCE = new FeatureRedirector();

    public static FeatureRedirector getInstance() {
        return INSTANCE;
    }

    public Intent createIntent(Context context, int titleId, int messageId, Intent target, Bundle extras) {
        if (AppData.instance().isLoggedIn()) {
            return target;
        }
        Intent login = LoginIntents.newIntent(context)
                .putExtra("login_title", titleId)
                .putExtra("login_message", messageId)
                .putExtra("next_intent", target);
        if (extras != null) {
            login.putExtras(extras);
        }
        return login;
    }

    /** The screen asked for, started through the sign-in when the user is signed out. */
    public ActivityLauncher.Request createLauncher(int titleId, int messageId, ActivityLauncher.Request target, Bundle extras) {
        return new ActivityLauncher.Request(null, null) {
            @Override
            public Intent getIntent(Context context) {
                return createIntent(context, titleId, messageId, target.getIntent(context), extras);
            }

            @Override
            public int getRequestCode() {
                return target.getRequestCode();
            }
        };
    }
}
