/*
 * Defines the fixed set of rewards takeover campaigns. Each constant wraps one Takeover
 * configuration and forwards the Takeover queries to it. Static helpers store, as enum names in
 * the app's shared preferences, which campaigns are active, which have their dashboard rebadge
 * recorded, and which came first. Readers turn the stored names back into constants and drop any
 * name that matches no constant, so a removed campaign is ignored without error.
 */
package com.dalrolio.android.appdata.rewards;

import android.location.Location;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.takeover.Takeover;
import com.dalrolio.android.takeover.TakeoverConfig;
import com.dalrolio.android.util.BoundingBox;
import com.dalrolio.android.util.Clocks;

import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

public enum RewardsTakeoverInitiatives implements Takeover {
    /**
     * The feature flags, bounding box, clock and numeric limits go unchanged into TakeoverConfig,
     * which decides how each one is applied.
     */
    CHICAGO(new TakeoverConfig("chicago", Features.rewards_chicago_takeover, new BoundingBox(-87.7797202, 41.7691107, -87.5764567, 42.0409716),
            Features.rewards_chicago_interstitial, 3, Clocks.systemClock(), 5,
            Features.rewards_chicago_dashboard_rebadge, Features.rewards_chicago_search_banner, 1));

    /**
     * Every Takeover method below forwards to this delegate; only shouldShowInterstitial adds a
     * check of its own.
     */
    public final Takeover mTakeover;

    RewardsTakeoverInitiatives(Takeover takeover) {
        mTakeover = takeover;
    }

    @Override
    public String getId() {
        return mTakeover.getId();
    }

    @Override
    public boolean isEnabled() {
        return mTakeover.isEnabled();
    }

    @Override
    public boolean isLocationApplicable(Location pin) {
        return mTakeover.isLocationApplicable(pin);
    }

    @Override
    public boolean shouldRebadgeDashboard() {
        return mTakeover.shouldRebadgeDashboard();
    }

    @Override
    public boolean shouldShowInterstitial(int sessionDisplayCount, long lastLaunchTimeMs, int appLaunchCount) {
        // The interstitial also requires isEnabled, whereas the rebadge and search banner checks
        // do not, so callers of those must check isEnabled themselves.
        return mTakeover.isEnabled()
                && mTakeover.shouldShowInterstitial(sessionDisplayCount, lastLaunchTimeMs, appLaunchCount);
    }

    @Override
    public boolean shouldShowSearchBanner(int sessionSearchCount) {
        return mTakeover.shouldShowSearchBanner(sessionSearchCount);
    }

    public static EnumSet<RewardsTakeoverInitiatives> getRewardsActiveTakeovers() {
        Set<RewardsTakeoverInitiatives> takeovers = new HashSet<>();
        // A missing key yields the empty default, which ends in an empty EnumSet.
        Set<String> savedList = AppData.instance().getPreferences().getSharedPreferences().getStringSet("rewards_active_takeovers", Collections.<String>emptySet());
        for (String takeoverName : savedList) {
            try {
                // valueOf throws for a stored name that no longer matches a constant; that entry
                // is skipped and the rest are still read.
                takeovers.add(RewardsTakeoverInitiatives.valueOf(takeoverName));
            } catch (IllegalArgumentException ignored) {}
        }
        // EnumSet.copyOf rejects an empty plain collection, which is why the empty case uses
        // noneOf instead.
        return takeovers.isEmpty() ? EnumSet.noneOf(RewardsTakeoverInitiatives.class) : EnumSet.copyOf(takeovers);
    }

    public static EnumSet<RewardsTakeoverInitiatives> getRewardsDashboardClickedTakeovers() {
        Set<RewardsTakeoverInitiatives> takeovers = new HashSet<>();
        // The same decoding as for active takeovers, read from its own preference key.
        Set<String> savedList = AppData.instance().getPreferences().getSharedPreferences().getStringSet(
                "rewards_dashboard_rebadged_takeovers", Collections.<String>emptySet());
        for (String takeoverName : savedList) {
            try {
                takeovers.add(RewardsTakeoverInitiatives.valueOf(takeoverName));
            } catch (IllegalArgumentException ignored) {}
        }
        return takeovers.isEmpty() ? EnumSet.noneOf(RewardsTakeoverInitiatives.class) : EnumSet.copyOf(takeovers);
    }

    public static RewardsTakeoverInitiatives getRewardsFirstTakeover() {
        // A null default tells an absent key apart from a stored name.
        String takeoverName = AppData.instance().getPreferences().getSharedPreferences().getString("rewards_first_takeover", null);
        if (takeoverName == null) {
            return null;
        }
        try {
            return RewardsTakeoverInitiatives.valueOf(takeoverName);
        } catch (IllegalArgumentException ignored) {
            // A stale name is treated the same as no first takeover.
            return null;
        }
    }

    public static void setRewardsActiveTakeovers(EnumSet<RewardsTakeoverInitiatives> takeovers) {
        Set<String> outputList = new HashSet<>();
        for (RewardsTakeoverInitiatives takeover : takeovers) {
            outputList.add(takeover.name());
        }
        // The whole stored set is replaced, not merged; apply() updates the in-memory preferences
        // at once and writes to disk in the background.
        AppData.instance().getPreferences().getSharedPreferences().edit().putStringSet("rewards_active_takeovers", outputList).apply();
    }

    public static void setRewardsDashboardClickedTakeovers(EnumSet<RewardsTakeoverInitiatives> takeovers) {
        Set<String> outputList = new HashSet<>();
        for (RewardsTakeoverInitiatives takeover : takeovers) {
            outputList.add(takeover.name());
        }
        AppData.instance().getPreferences().getSharedPreferences().edit().putStringSet("rewards_dashboard_rebadged_takeovers", outputList).apply();
    }

    public static void setRewardsFirstTakeover(RewardsTakeoverInitiatives takeover) {
        // takeover.name() throws NullPointerException on a null argument, so this method cannot
        // clear the stored value.
        AppData.instance().getPreferences().getSharedPreferences().edit().putString("rewards_first_takeover", takeover.name()).apply();
    }
}
