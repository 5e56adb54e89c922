package com.dalrolio.android.ui.activities;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.support.YelpActivity;

/**
 * The page of one badge, by the badge's id (the badges list opens it the same way).
 */
public class ActivityBadge extends YelpActivity {
    public static final String EXTRA_BADGE_ID = "badge_id";

    public static Intent createIntent(Context context, String badgeId) {
        return new Intent(context, ActivityBadge.class).putExtra(EXTRA_BADGE_ID, badgeId);
    }
}
