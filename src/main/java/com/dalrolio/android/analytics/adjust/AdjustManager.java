package com.dalrolio.android.analytics.adjust;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Holds the deferred deep link that install attribution hands over (the attribution SDK is not in
 * the app yet, so none arrives): while one is held, onboarding opens it instead of the home screen.
 */
public class AdjustManager {
    private Uri deeplinkUri;

    public boolean hasDeferredAction() {
        return deeplinkUri != null;
    }

    /**
     * The intent that opens the deferred deep link in this app, or null when none is held.
     */
    public Intent getDeepLinkIntent(Context context) {
        if (deeplinkUri == null) {
            return null;
        }
        return new Intent(Intent.ACTION_VIEW, deeplinkUri).setPackage(context.getPackageName());
    }

    /** The events the app reports to install attribution. */
    public enum YelpAdjustEvent {
        REVIEW_SAVED,
        CASHBACK_ENROLLED,
        SIGNED_UP,
        ADD_BOOKMARK
    }

    /** Reports the event to install attribution (not in the app yet, so it goes nowhere). */
    public void trackEvent(YelpAdjustEvent event) {
    }
}
