package com.dalrolio.android.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The intent that opens a link the app's texts carry, in the app that handles it.
 */
public final class LinkIntents {

    private LinkIntents() {
    }

    public static Intent getIntent(Context context, String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }
}
