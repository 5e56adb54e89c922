package com.dalrolio.android.ui.activities.rewards.dashboard;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.rewards.enums.RewardsDashboardSource;

/**
 * Intents that open the rewards dashboard, with where it was opened from.
 */
public final class RewardsDashboardIntents {
    private static final String EXTRA_SOURCE = "source";

    private RewardsDashboardIntents() {
    }

    public static Intent createIntent(Context context, RewardsDashboardSource source) {
        return new Intent(context, ActivityRewardsDashboard.class)
                .putExtra(EXTRA_SOURCE, source.name());
    }
}
