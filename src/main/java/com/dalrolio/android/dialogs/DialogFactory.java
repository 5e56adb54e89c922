package com.dalrolio.android.dialogs;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Shows the dialogs a map screen needs on its activity: the one telling that Google Play services,
 * which draw the map, are missing, out of date or off, with the way to fix it.
 */
public class DialogFactory {
    /** The request code the fix started from the Play services dialog answers with. */
    public static final int REQUEST_GOOGLE_PLAY_SERVICES = 1031;

    private final Activity activity;

    public DialogFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows Play services' own dialog for the given availability status; returns it, or null when
     * the status is one the user can't fix.
     */
    public Dialog showGooglePlayServicesError(int status) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (activity == null || activity.isFinishing() || !availability.isUserResolvableError(status)) {
            return null;
        }
        Dialog dialog = availability.getErrorDialog(activity, status, REQUEST_GOOGLE_PLAY_SERVICES);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }
}
