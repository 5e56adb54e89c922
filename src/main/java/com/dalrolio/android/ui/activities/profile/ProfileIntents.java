package com.dalrolio.android.ui.activities.profile;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

/**
 * Intents of a user's profile screen (ActivityUserProfile, named by class name until it joins the
 * build): the profile of the user with the id given.
 */
public final class ProfileIntents {
    static final String ACTIVITY = "com.dalrolio.android.ui.activities.profile.ActivityUserProfile";

    private ProfileIntents() {
    }

    public static Intent createIntent(String userId) {
        return new Intent().setClassName(AppData.instance(), ACTIVITY).putExtra("user_id", userId);
    }
}
