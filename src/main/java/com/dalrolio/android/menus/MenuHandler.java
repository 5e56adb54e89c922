package com.dalrolio.android.menus;

import android.app.Activity;
import android.view.MenuItem;

/** The menu items every screen handles alike: the toolbar's up button leaves the screen. */
public final class MenuHandler {
    private MenuHandler() {
    }

    public static boolean onItemSelected(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }
}
