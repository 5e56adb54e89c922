package com.dalrolio.android.result;

import android.content.Intent;

import com.dalrolio.android.ui.activities.rewards.interstitial.util.RewardsInterstitialUtil;

/**
 * What a rewards pitch hands back to the screen that showed it: whether the user goes on to the
 * rewards dashboard.
 */
public class ExitResult {
    public final boolean openDashboard;

    public ExitResult(boolean openDashboard) {
        this.openDashboard = openDashboard;
    }

    public Intent toIntent() {
        return new Intent().putExtra(RewardsInterstitialUtil.EXTRA_OPEN_DASHBOARD, openDashboard);
    }
}
