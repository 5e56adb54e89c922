package com.dalrolio.android.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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

    /**
     * Opens the toggles of the networks (any may be null) as the user last left them, or as
     * {@code defaultEnabled} where the user never chose; without a signed-in user they stay off.
     */
    public static void setupShareButtons(Context context, String userId, boolean defaultEnabled,
                                         CompoundButton yelp, CompoundButton facebook,
                                         CompoundButton twitter) {
        ShareType[] types = {ShareType.YELP, ShareType.FACEBOOK, ShareType.TWITTER};
        CompoundButton[] toggles = {yelp, facebook, twitter};
        for (int i = 0; i < toggles.length; i++) {
            if (toggles[i] != null) {
                toggles[i].setChecked(!TextUtils.isEmpty(userId) && PreferenceManager
                        .getDefaultSharedPreferences(context)
                        .getBoolean("share_" + types[i].getTypeString(), defaultEnabled));
            }
        }
    }

    /**
     * Starts signing in to the chosen networks the account can't post to yet and says whether it
     * did (the caller shares once that is done). The networks' own sign-in is not part of the
     * app, so no network waits for it: false.
     */
    public static boolean requestMissingProviders(Activity activity, String userId,
                                                  List<ShareType> shareTypes) {
        return false;
    }

    /** Sends a JPEG photo file (none when the path is null) to whichever app takes it. */
    public static android.content.Intent createPhotoShareIntent(String photoPath) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("image/jpeg");
        if (photoPath != null) {
            intent.putExtra(android.content.Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(photoPath)));
        }
        return intent;
    }

    /** The link tagged with where it is shared: the medium, and the moment's source as its content. */
    public static String buildTrackedUrl(String shareUrl, String medium,
            com.dalrolio.android.model.network.MomentSource source) {
        return android.net.Uri.parse(shareUrl).buildUpon()
                .appendQueryParameter("utm_source", "ashare")
                .appendQueryParameter("utm_medium", medium)
                .appendQueryParameter("utm_campaign", "moment_beta")
                .appendQueryParameter("utm_content", source.getUtmContent())
                .build().toString();
    }
}
