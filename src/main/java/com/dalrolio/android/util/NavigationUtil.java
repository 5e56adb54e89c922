package com.dalrolio.android.util;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.ui.activities.RootActivity;

/**
 * Intents that leave the current screen for the app's home or another app.
 */
public final class NavigationUtil {

    private NavigationUtil() {
    }

    /** Goes back to the app's home, closing the screens above it. */
    public static void launchHome(Context context) {
        Intent intent = new Intent(context, RootActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
