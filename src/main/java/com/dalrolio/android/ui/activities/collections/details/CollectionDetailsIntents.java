package com.dalrolio.android.ui.activities.collections.details;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.Collection;

/**
 * Intents of the collection details screen, named by class name: the collection, whether a link
 * opened it, and where from.
 */
public final class CollectionDetailsIntents {
    static final String ACTIVITY = "com.dalrolio.android.ui.activities.collections.details.ActivityCollectionDetails";

    private CollectionDetailsIntents() {
    }

    public static Intent create(Context context, Collection collection) {
        return createIntent(context, collection, null);
    }

    public static Intent create(Context context, Collection collection, Boolean isDeeplink) {
        return createIntent(context, collection, isDeeplink);
    }

    public static Intent createIntent(Context context, Collection collection, Boolean isDeeplink) {
        Intent intent = new Intent().setClassName(context, ACTIVITY).putExtra("collection", collection);
        if (isDeeplink != null) {
            intent.putExtra("is_deeplink", isDeeplink.booleanValue());
        }
        return intent;
    }

    public static Intent createIntentWithEventSource(Context context, Collection collection, String eventSource) {
        return createIntent(context, collection, true).putExtra("event_source", eventSource);
    }
}
