package com.dalrolio.android.intents;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.ui.activities.collections.CollectionIntents;

/** Opens the user's collections screen. */
public final class CollectionsIntentBuilder {
    private static final CollectionsIntentBuilder INSTANCE = new CollectionsIntentBuilder();

    private CollectionsIntentBuilder() {
    }

    public static CollectionsIntentBuilder getInstance() {
        return INSTANCE;
    }

    public Intent build(Context context) {
        return CollectionIntents.createIntent(context);
    }
}
