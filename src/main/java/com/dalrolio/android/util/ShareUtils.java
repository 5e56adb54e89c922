package com.dalrolio.android.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.dalrolio.android.model.enums.ShareType;

/**
 * Sharing content to other apps.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Shares one kind of content.
     */
    public interface Sharer {
    }

    /**
     * Remembers whether the user chose to share to the network, so its toggle opens the same way
     * next time.
     */
    public static void setSharePreference(Context context, ShareType shareType, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("share_" + shareType.getTypeString(), enabled)
                .apply();
    }
}
