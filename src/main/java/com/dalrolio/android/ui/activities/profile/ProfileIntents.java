package com.dalrolio.android.ui.activities.profile;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;

/**
 * Intents of a user's profile screen (ActivityUserProfile): the profile of the user with the id
 * given.
 */
public final class ProfileIntents {
    private ProfileIntents() {
    }

    public static Intent createIntent(String userId) {
        return new Intent(AppData.instance(), ActivityUserProfile.class).putExtra("user_id", userId);
    }
}
