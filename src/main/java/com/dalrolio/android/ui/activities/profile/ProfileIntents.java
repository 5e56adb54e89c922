package com.dalrolio.android.ui.activities.profile;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

/**
 * Intents of a user's profile screen (ActivityUserProfile): the profile of the user with the id
 * given.
 */
public final class ProfileIntents {
    public static final ProfileIntents instance = new ProfileIntents();

    private ProfileIntents() {
    }

    public static Intent createIntent(String userId) {
        return new Intent(AppData.instance(), ActivityUserProfile.class).putExtra("user_id", userId);
    }

    public static Intent createIntent(Context context, String userId) {
        return new Intent(context, ActivityUserProfile.class).putExtra("user_id", userId);
    }

    public static Intent forUser(String userId) {
        return createIntent(userId);
    }

    /** The profile of the signed-in user. */
    public static Intent forCurrentUser() {
        return createIntent(AppData.instance().getLoginManager().getCurrentUserId());
    }

    public Intent createUserProfileIntent(String userId) {
        return createIntent(userId);
    }
}
