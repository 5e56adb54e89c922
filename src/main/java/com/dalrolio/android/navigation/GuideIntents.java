package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

/**
 * The city guide's intents.
 */
public class GuideIntents {
    /** The map and list of the businesses of a guide's item (its header names the item). */
    private static final String BUSINESS_LIST_SCREEN =
            "com.dalrolio.android.consumer.feature.guide.ui.ActivityBusinessListCombo";

    public Intent createGuideIntent(Context context, String guideItemHeader) {
        return new Intent().setClassName(context, BUSINESS_LIST_SCREEN).putExtra("guide_item_header", guideItemHeader);
    }
}
