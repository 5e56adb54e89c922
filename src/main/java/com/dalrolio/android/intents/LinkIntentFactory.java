package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** The intent that opens a link (an address) with whatever handles it, the app's own link catchers included. */
public class LinkIntentFactory {

    public Intent createIntent(Context context, String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }
}
