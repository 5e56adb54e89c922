package com.dalrolio.android.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.dalrolio.android.model.enums.ShareType;

import java.util.ArrayList;
import java.util.List;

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

    /** The networks whose toggles are on, in the order of the toggles; a missing toggle counts as off. */
    public static List<ShareType> getSelectedShareTypes(CompoundButton yelp, CompoundButton facebook,
                                                        CompoundButton twitter) {
        List<ShareType> types = new ArrayList<>();
        if (yelp != null && yelp.isChecked()) {
            types.add(ShareType.YELP);
        }
        if (facebook != null && facebook.isChecked()) {
            types.add(ShareType.FACEBOOK);
        }
        if (twitter != null && twitter.isChecked()) {
            types.add(ShareType.TWITTER);
        }
        return types;
    }

    /** The networks whose toggles are on, Instagram's last; a missing toggle counts as off. */
    public static List<ShareType> getSelectedShareTypes(CompoundButton yelp, CompoundButton facebook,
                                                        CompoundButton twitter, CompoundButton instagram) {
        List<ShareType> types = getSelectedShareTypes(yelp, facebook, twitter);
        if (instagram != null && instagram.isChecked()) {
            types.add(ShareType.INSTAGRAM);
        }
        return types;
    }

    /**
     * Whether sharing to the networks waits for the user to connect an account first (the
     * connection screen then opens and reports back). The app shares through the accounts the
     * user connected on the web, so nothing waits here.
     */
    public static boolean launchShareAuthorizationIfNeeded(android.app.Activity activity,
            com.dalrolio.android.model.network.User user, List<ShareType> shareTypes,
            com.dalrolio.android.services.ShareObjectType objectType) {
        return false;
    }
}
