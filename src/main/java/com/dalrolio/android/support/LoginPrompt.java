package com.dalrolio.android.support;

import android.app.Activity;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.ui.activities.support.LoginListener;

/**
 * Asks the user to sign in for what the message (a string resource) names. A signed-in user is
 * told at once (the listener hears of it); anyone else gets the login screen, whose answer comes
 * back to the screen's onActivityResult under {@link #REQUEST_CODE}.
 */
public final class LoginPrompt {
    public static final int REQUEST_CODE = 1051;

    private LoginPrompt() {
    }

    /** @param confirmedOnly whether only a confirmed account counts as signed in */
    public static void show(Activity activity, LoginListener listener, boolean confirmedOnly, int messageRes) {
        boolean signedIn = confirmedOnly ? AppData.instance().getLoginManager().isFullyLoggedIn()
                : AppData.instance().getLoginManager().isLoggedIn();
        if (signedIn) {
            listener.onLoginSucceeded();
        } else {
            activity.startActivityForResult(LoginIntents.intentForLogin(activity, messageRes), REQUEST_CODE);
        }
    }
}
