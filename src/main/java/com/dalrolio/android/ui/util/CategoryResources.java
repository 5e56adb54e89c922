package com.dalrolio.android.ui.util;

import android.content.Context;

/**
 * Resources the app keeps for business categories, found by the category's name.
 */
public final class CategoryResources {

    private CategoryResources() {
    }

    /**
     * The string resource labelling the category, or 0 when the app has none for it.
     */
    public static int getLabelRes(Context context, String category) {
        return context.getResources().getIdentifier(category, "string", context.getPackageName());
    }
}
