package com.dalrolio.android.ui.activities.collections;

import android.content.Context;
import android.content.Intent;

/**
 * Intents into the user's collections screen (ActivityCollectionsViewV2), the screen a collection
 * link puts beneath the collection it opens.
 */
public final class CollectionIntents {

    private CollectionIntents() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityCollectionsViewV2.class);
    }
}
