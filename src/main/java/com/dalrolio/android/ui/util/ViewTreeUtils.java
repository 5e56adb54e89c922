package com.dalrolio.android.ui.util;

import android.content.Context;

/**
 * Looks up the app's resources by the names the server sends.
 */
public final class ViewTreeUtils {

    private ViewTreeUtils() {
    }

    /**
     * The drawable of the app that bears the name, or 0 when there is none.
     */
    public static int getIconResource(Context context, String iconName) {
        if (iconName == null) {
            return 0;
        }
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }
}
