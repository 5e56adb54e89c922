/*
 * Defines the rewards takeover campaigns, each enum constant wrapping a DefaultTakeover and
 * passing the Takeover calls on to it. CHICAGO is the only constant. Every method simply
 * delegates, except shouldShowInterstitial, which also requires the takeover to be enabled.
 */
package com.dalrolio.android.util.rewards;

import android.location.Location;

import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.util.GeoBounds;
import com.dalrolio.android.appdata.DeviceInfo;

public enum RewardsTakeoverInitiatives implements Takeover {

    /**
     * Enum constants are built when the class is first loaded, so DeviceInfo.getDeviceId() is read
     * once then and kept for the life of the process.
     */
    CHICAGO(new DefaultTakeover(
            "chicago",
            Features.rewards_chicago_takeover,
            new GeoBounds(-87.7797202, 41.7691107, -87.5764567, 42.0409716),
            Features.rewards_chicago_interstitial,
            3,
            DeviceInfo.getDeviceId(),
            5,
            Features.rewards_chicago_dashboard_rebadge));

    private final Takeover mTakeover;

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
    public boolean isLocationApplicable(Location location) {
        return mTakeover.isLocationApplicable(location);
    }

    @Override
    public boolean shouldShowInterstitial(int numberOfInterstitials, long finalInterstitialTime, int appRunDelay) {
        // The && stops early, so when the takeover is disabled the delegate's interstitial check
        // is never called and the result is false.
        return mTakeover.isEnabled() && mTakeover.shouldShowInterstitial(numberOfInterstitials, finalInterstitialTime, appRunDelay);
    }

    @Override
    public boolean shouldRebadgeDashboard() {
        return mTakeover.shouldRebadgeDashboard();
    }
}
