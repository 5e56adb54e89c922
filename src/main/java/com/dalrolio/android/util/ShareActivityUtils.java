/*
 * Turns the three share checkboxes (push, Facebook, Twitter) into a list of share types, loads and
 * saves their checked states in SharedPreferences keyed by each ShareType's name, and builds an
 * intent to ActivityRetryShare when a selected social network's sharing flag in the remote config
 * is false. The load and save methods use the same keys, so a state saved by one is read back by
 * the other. Push defaults to checked, while Facebook and Twitter default to their remote-config
 * sharing flags.
 */
package com.dalrolio.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.appdata.webrequests.CheckInShareRequest;
import com.dalrolio.android.ui.activities.ActivityRetryShare;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods for check in activity sharing UI logic.
 */
public class ShareActivityUtils {

    /**
     * Private so the class, which holds only static helpers, cannot be instantiated.
     */
    private ShareActivityUtils() {}

    /** Returns the intent to go to the {@link ActivityRetryShare} activity */
    public static Intent intentToAuthenticate(Context context, RemoteConfigPreferences prefs,
                                              List<CheckInShareRequest.ShareType> shareTypes) {
        // Capacity 3 matches the three share types, though this method adds at most one.
        ArrayList<CheckInShareRequest.ShareType> toAuthenticate =
                new ArrayList<CheckInShareRequest.ShareType>(3);
        // With no remote config nothing is moved and the method returns null.
        if (prefs != null) {
            // Facebook is checked first and the branches are exclusive, so at most one type is
            // moved per call; e.g. with both flags false and both types selected, only FACEBOOK
            // moves and TWITTER stays in shareTypes.
            if (!prefs.isFacebookSharingEnabled() &&
                shareTypes.contains(CheckInShareRequest.ShareType.FACEBOOK)) {
                toAuthenticate.add(CheckInShareRequest.ShareType.FACEBOOK);
                // Removes from the caller's own list, so after the call shareTypes holds only the
                // types that were not moved for authentication.
                shareTypes.remove(CheckInShareRequest.ShareType.FACEBOOK);
            } else if (!prefs.isTwitterSharingEnabled() &&
                       shareTypes.contains(CheckInShareRequest.ShareType.TWITTER)) {
                toAuthenticate.add(CheckInShareRequest.ShareType.TWITTER);
                shareTypes.remove(CheckInShareRequest.ShareType.TWITTER);
            }
        }

        // Returns null when nothing needs authentication, so callers must check for null before
        // starting an activity.
        return !toAuthenticate.isEmpty() ?
                ActivityRetryShare.intentToAuthenticate(context, toAuthenticate, shareTypes) : null;
    }

    /** Returns the ShareTypes to send based off the checkbox states */
    public static List<CheckInShareRequest.ShareType> shareTypesForCheckboxes(final CheckBox sharePushCheckBox,
                                                                              final CheckBox shareFacebookCheckBox,
                                                                              final CheckBox shareTwitterCheckBox) {
        List<CheckInShareRequest.ShareType> shareTypes = new ArrayList<CheckInShareRequest.ShareType>(3);
        // A null checkbox counts as unchecked; the list keeps the order push, Facebook, Twitter
        // and is empty if nothing is checked.
        if (sharePushCheckBox != null && sharePushCheckBox.isChecked()) {
            shareTypes.add(CheckInShareRequest.ShareType.PUSH);
        }
        if (shareFacebookCheckBox != null && shareFacebookCheckBox.isChecked()) {
            shareTypes.add(CheckInShareRequest.ShareType.FACEBOOK);
        }
        if (shareTwitterCheckBox != null && shareTwitterCheckBox.isChecked()) {
            shareTypes.add(CheckInShareRequest.ShareType.TWITTER);
        }

        return shareTypes;
    }

    /** Sets the selected checkboxes for the correct values from SharedPreferences and RemoteConfig */
    public static void setCheckboxesForPrefs(RemoteConfigPreferences prefs, SharedPreferences sharedPrefs,
                                             CheckBox sharePushCheckBox,
                                             CheckBox shareFacebookCheckBox,
                                             CheckBox shareTwitterCheckBox) {
        // use RemoteConfig values as defaults
        boolean shareFacebookDefault = false;
        boolean shareTwitterDefault = false;
        // Without remote config both social defaults stay false.
        if (prefs != null) {
            shareFacebookDefault = prefs.isFacebookSharingEnabled();
            shareTwitterDefault = prefs.isTwitterSharingEnabled();
        }

        if (sharePushCheckBox != null) {
            // Push is checked by default when no state has been saved under its key.
            sharePushCheckBox.setChecked(sharedPrefs.getBoolean(CheckInShareRequest.ShareType.PUSH.name(), true));
        }

        if (shareFacebookCheckBox != null) {
            shareFacebookCheckBox.setChecked(sharedPrefs.getBoolean(CheckInShareRequest.ShareType.FACEBOOK.name(),
                    shareFacebookDefault));
        }

        if (shareTwitterCheckBox != null) {
            shareTwitterCheckBox.setChecked(sharedPrefs.getBoolean(CheckInShareRequest.ShareType.TWITTER.name(),
                    shareTwitterDefault));
        }
    }

    /** Saves the states of the given checkboxes to SharedPreferences */
    public static void savePrefsForCheckboxes(SharedPreferences prefs,
                                              CheckBox sharePushCheckBox,
                                              CheckBox shareFacebookCheckBox,
                                              CheckBox shareTwitterCheckBox) {
        // All three puts go into one editor and commit() writes them together and synchronously; a
        // null checkbox leaves its stored value untouched.
        final SharedPreferences.Editor editor = prefs.edit();

        if (sharePushCheckBox != null) {
            editor.putBoolean(CheckInShareRequest.ShareType.PUSH.name(), sharePushCheckBox.isChecked());
        }

        if (shareFacebookCheckBox != null) {
            editor.putBoolean(CheckInShareRequest.ShareType.FACEBOOK.name(), shareFacebookCheckBox.isChecked());
        }

        if (shareTwitterCheckBox != null) {
            editor.putBoolean(CheckInShareRequest.ShareType.TWITTER.name(), shareTwitterCheckBox.isChecked());
        }

        editor.commit();
    }

}
