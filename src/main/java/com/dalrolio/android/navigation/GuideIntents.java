package com.dalrolio.android.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.ui.activities.nearby.BusinessListComboActivity;

/**
 * The city guide's intents.
 */
public class GuideIntents {

    /** The map and list of the businesses of a guide's item, which its header names. */
    public Intent createGuideIntent(Context context, String guideItemHeader) {
        return BusinessListComboActivity.createGuideHeaderIntent(context, guideItemHeader);
    }
}
