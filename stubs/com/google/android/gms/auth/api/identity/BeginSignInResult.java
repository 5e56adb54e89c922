package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

/** Stand-in for Play services' One Tap answer: the account picker to show. */
public class BeginSignInResult {
    private final PendingIntent pendingIntent;

    public BeginSignInResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
