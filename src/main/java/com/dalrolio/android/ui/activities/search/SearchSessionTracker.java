package com.dalrolio.android.ui.activities.search;

import android.content.Context;

/** The search session a screen's business lists belong to, kept for the screen that shows them. */
public class SearchSessionTracker {
    private final Context context;

    public SearchSessionTracker(Context context) {
        this.context = context;
    }
}
