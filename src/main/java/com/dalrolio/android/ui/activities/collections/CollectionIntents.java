package com.dalrolio.android.ui.activities.collections;

import android.content.Context;
import android.content.Intent;

/**
 * Intents into the user's collections screen (ActivityCollectionsViewV2, named by class name until
 * it joins the build), the screen a collection link puts beneath the collection it opens.
 */
public final class CollectionIntents {

    private CollectionIntents() {
    }

    public static Intent createIntent(Context context) {
        return new Intent().setClassName(context, "com.dalrolio.android.ui.activities.collections.ActivityCollectionsViewV2");
    }
}
