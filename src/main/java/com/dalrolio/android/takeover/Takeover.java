package com.dalrolio.android.takeover;

import android.location.Location;

/** A rewards campaign in one area: its interstitial, dashboard badge and search banner. */
public interface Takeover {
    String getId();

    boolean isEnabled();

    /** Whether the place given lies in the takeover's area. */
    boolean isLocationApplicable(Location pin);

    boolean shouldRebadgeDashboard();

    boolean shouldShowInterstitial(int sessionDisplayCount, long lastLaunchTimeMs, int appLaunchCount);

    boolean shouldShowSearchBanner(int sessionSearchCount);
}
