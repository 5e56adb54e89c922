package com.dalrolio.android.ui.activities.collections;

import android.content.Context;
import android.content.Intent;

/**
 * Intents of the collections tab (ActivityCollectionsViewV2, named by class name until it joins the
 * build).
 */
public final class CollectionIntents {
    static final String ACTIVITY = "com.dalrolio.android.ui.activities.collections.ActivityCollectionsViewV2";

    private CollectionIntents() {
    }

    public static Intent createIntent(Context context) {
        return new Intent().setClassName(context, ACTIVITY);
    }
}
