package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalrolio.android.onboarding.ui.ActivityLogin;

/**
 * Builds the intent of a screen that needs a signed-in user: the screen itself for one, else the
 * login screen, asked with the message given, which opens the screen after the user signs in.
 */
public final class IntentBuilder {

    private IntentBuilder() {
    }

    public static IntentBuilder builder() {
        return new IntentBuilder();
    }

    /**
     * @param titleRes the screen's name
     * @param messageRes why the login is asked for
     * @param extras added to the next screen's intent; may be null
     */
    public Intent create(Context context, int titleRes, int messageRes, Intent next, Bundle extras) {
        if (extras != null) {
            next.putExtras(extras);
        }
        return ActivityLogin.requireLoginForNextIntent(context, messageRes, next);
    }
}
