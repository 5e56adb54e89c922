package com.dalrolio.android.ui.activities.profile;

import android.database.DataSetObserver;

/** Keeps a single-feed screen's empty text in step with its rows. */
class FeedDataSetObserver extends DataSetObserver {
    private final SingleFeedEntryActivity<?> activity;

    FeedDataSetObserver(SingleFeedEntryActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.onFeedChanged();
    }
}
