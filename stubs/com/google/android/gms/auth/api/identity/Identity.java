package com.google.android.gms.auth.api.identity;

import android.app.Activity;

/** Stand-in for Play services' Identity entry point. */
public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient();
    }
}
