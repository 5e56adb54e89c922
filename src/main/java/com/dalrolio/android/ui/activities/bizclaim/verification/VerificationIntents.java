package com.dalrolio.android.ui.activities.bizclaim.verification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a verification link the API gives: unless it may leave the app, only the app's own link
 * catchers take it.
 */
public final class VerificationIntents {

    private VerificationIntents() {
    }

    public static Intent createIntent(Context context, String uri, boolean external) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!external) {
            intent.setPackage(context.getPackageName());
        }
        return intent;
    }
}
