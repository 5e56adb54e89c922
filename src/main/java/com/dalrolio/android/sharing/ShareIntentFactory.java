package com.dalrolio.android.sharing;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.YelpBusiness;

/**
 * Intents that share something of the app with another app.
 */
public final class ShareIntentFactory {

    private static final ShareIntentFactory INSTANCE = new ShareIntentFactory();

    private ShareIntentFactory() {
    }

    public static ShareIntentFactory instance() {
        return INSTANCE;
    }

    /** The chooser of apps that take text, given the business's name and the link to its page. */
    public Intent businessShareIntent(Context context, YelpBusiness business) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, business.getName())
                .putExtra(Intent.EXTRA_TEXT, business.getUrl());
        return Intent.createChooser(share, context.getString(R.string.share_default));
    }
}
