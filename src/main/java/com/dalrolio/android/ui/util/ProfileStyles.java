package com.dalrolio.android.ui.util;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.User;

/**
 * The styles of a user's profile: the signed-in user's own profile has its own toolbar and
 * status bar colours.
 */
public final class ProfileStyles {

    private ProfileStyles() {
    }

    /** The style holding the profile toolbar's attributes (ProfileToolbar) for the user shown. */
    public static int getThemeStyle(User user, boolean ownProfile) {
        return ownProfile ? R.style.ProfileToolbar_Own : R.style.ProfileToolbar_Other;
    }
}
