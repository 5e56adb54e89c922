package com.dalrolio.android.ui.activities.profile;

import android.content.Intent;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;

/**
 * Whose profile the screen opens: the user its intent names ("user_id"), else the signed-in user.
 */
public final class ProfileNavigation {
    private final String userId;

    private ProfileNavigation(String userId) {
        this.userId = userId;
    }

    public static ProfileNavigation fromIntent(Intent intent) {
        String userId = intent.getStringExtra("user_id");
        if (TextUtils.isEmpty(userId)) {
            userId = AppData.instance().getLoginManager().getCurrentUserId();
            // Signed out, the screen shows no one: its user id stays empty, never null.
            userId = userId == null ? "" : userId;
        }
        return new ProfileNavigation(userId);
    }

    /** The signed-in user's own profile. */
    public static Intent forSelf() {
        return ProfileIntents.createIntent(AppData.instance().getLoginManager().getCurrentUserId());
    }

    public static Intent forUser(String userId) {
        return ProfileIntents.createIntent(userId);
    }

    public String getUserId() {
        return userId;
    }
}
