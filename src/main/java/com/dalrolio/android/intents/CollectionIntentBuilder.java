package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.dalrolio.android.R;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.onboarding.ui.ActivityLogin;

/**
 * Builds the screens the collections screens send the user to and wait on. Its callers ask in two
 * forms: a mode ({@code builder().withMode(0)}, {@code getInstance().setMode(0)}), where mode 0 is
 * the device's location settings, where location is turned on; or a type ({@code create().withType(0)}),
 * where type 0 is the login screen, asking the user to sign in to use the collection.
 */
public final class CollectionIntentBuilder {
    private static final int LOCATION_SETTINGS = 0;
    private static final int LOGIN = 1;

    private int screen = LOCATION_SETTINGS;

    private CollectionIntentBuilder() {
    }

    public static CollectionIntentBuilder builder() {
        return new CollectionIntentBuilder();
    }

    public static CollectionIntentBuilder getInstance() {
        return new CollectionIntentBuilder();
    }

    public static CollectionIntentBuilder instance() {
        return new CollectionIntentBuilder();
    }

    /**
     * The next screen's intent for a signed-in user; else the login, asked for the reason the
     * message names, which opens the next screen once the user signs in.
     */
    public Intent createIntent(Context context, int messageRes, Intent next) {
        return ActivityLogin.requireLoginForNextIntent(context, messageRes, next);
    }

    public static CollectionIntentBuilder create() {
        return new CollectionIntentBuilder();
    }

    public CollectionIntentBuilder withMode(int mode) {
        screen = LOCATION_SETTINGS;
        return this;
    }

    public CollectionIntentBuilder setMode(int mode) {
        return withMode(mode);
    }

    public CollectionIntentBuilder withType(int type) {
        screen = LOGIN;
        return this;
    }

    public Intent build(Context context) {
        if (screen == LOGIN) {
            return LoginIntents.intentForLogin(context, R.string.collection_login_message);
        }
        return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    }
}
