package com.dalrolio.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

/** The inbox's intent helpers. */
public final class TextBuilder {
    private TextBuilder() {
    }

    /** Messaging is open to a signed-in user. */
    public static boolean isFeatureEnabled() {
        return AppData.instance().isLoggedIn();
    }

    /** Whether a user is signed in (the new-message screen asks before showing its composer). */
    public static boolean isLoggedIn() {
        return AppData.instance().isLoggedIn();
    }

    /** An intent for the screen with one string extra. */
    public static Intent createIntent(Context context, Class<? extends Activity> screen, String key, String value) {
        return new Intent(context, screen).putExtra(key, value);
    }
}
