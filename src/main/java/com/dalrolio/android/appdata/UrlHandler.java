package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app URI in the screen of this app that handles it (the URL catcher activities that
 * declare its scheme and path in the manifest).
 */
public class UrlHandler {
    private final Context context;

    public UrlHandler(Context context) {
        this.context = context;
    }

    public void handleUri(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A URI that no screen of the app declares is dropped.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
