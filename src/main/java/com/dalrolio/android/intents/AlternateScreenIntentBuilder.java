package com.dalrolio.android.intents;

import android.content.Intent;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.bookmarks.ActivityBookmarks;

/**
 * The screen the collections screen offers in its place: the user's bookmarks
 * (ui/activities/bookmarks/ActivityBookmarks).
 */
public final class AlternateScreenIntentBuilder {
    private static final AlternateScreenIntentBuilder INSTANCE = new AlternateScreenIntentBuilder();

    private AlternateScreenIntentBuilder() {
    }

    public static AlternateScreenIntentBuilder getInstance() {
        return INSTANCE;
    }

    /** @param isFromCollections whether the bookmarks open over the collections, in their style */
    public Intent buildIntent(boolean isFromCollections) {
        return new Intent(AppData.instance(), ActivityBookmarks.class)
                .putExtra("is_from_collections", isFromCollections);
    }
}
