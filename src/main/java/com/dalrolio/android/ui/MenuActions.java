package com.dalrolio.android.ui;

import android.app.Activity;
import android.view.MenuItem;

/**
 * The menu actions every screen's menu shares, run for an item the screen itself doesn't handle.
 */
public final class MenuActions {

    private MenuActions() {
    }

    /** The up arrow leaves the screen as back does. */
    public static void handleMenuItem(Activity activity, MenuItem item) {
        if (activity != null && item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
        }
    }
}
