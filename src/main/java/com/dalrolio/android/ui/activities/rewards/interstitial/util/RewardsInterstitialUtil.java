package com.dalrolio.android.ui.activities.rewards.interstitial.util;

import android.content.Intent;

/**
 * Reads what the rewards interstitial answered: whether the user asked to go on to the rewards
 * dashboard.
 */
public final class RewardsInterstitialUtil {
    public static final String EXTRA_OPEN_DASHBOARD = "open_dashboard";

    private final boolean openDashboard;

    private RewardsInterstitialUtil(boolean openDashboard) {
        this.openDashboard = openDashboard;
    }

    /** The interstitial's answer; none (it was dismissed) opens nothing. */
    public static RewardsInterstitialUtil fromResult(Intent data) {
        return new RewardsInterstitialUtil(data != null && data.getBooleanExtra(EXTRA_OPEN_DASHBOARD, false));
    }

    public boolean shouldOpenDashboard() {
        return openDashboard;
    }
}
