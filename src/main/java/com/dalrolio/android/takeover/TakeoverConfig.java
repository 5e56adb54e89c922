package com.dalrolio.android.takeover;

import android.location.Location;

import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.util.BoundingBox;
import com.dalrolio.android.util.Clocks;

import java.util.concurrent.TimeUnit;

/**
 * A takeover set up from its features: on while its feature is; its interstitial shown at most so
 * many times, and again only so many days after the last launch that showed it; its dashboard
 * rebadged while that feature is on; its search banner once the session searched so many times.
 */
public class TakeoverConfig implements Takeover {
    private final String id;
    private final Features takeoverFeature;
    private final BoundingBox area;
    private final Features interstitialFeature;
    private final int maxInterstitialDisplays;
    private final Clocks.Clock clock;
    private final int daysBetweenInterstitials;
    private final Features rebadgeFeature;
    private final Features searchBannerFeature;
    private final int searchesBeforeBanner;

    public TakeoverConfig(String id, Features takeoverFeature, BoundingBox area, Features interstitialFeature,
            int maxInterstitialDisplays, Clocks.Clock clock, int daysBetweenInterstitials, Features rebadgeFeature,
            Features searchBannerFeature, int searchesBeforeBanner) {
        this.id = id;
        this.takeoverFeature = takeoverFeature;
        this.area = area;
        this.interstitialFeature = interstitialFeature;
        this.maxInterstitialDisplays = maxInterstitialDisplays;
        this.clock = clock;
        this.daysBetweenInterstitials = daysBetweenInterstitials;
        this.rebadgeFeature = rebadgeFeature;
        this.searchBannerFeature = searchBannerFeature;
        this.searchesBeforeBanner = searchesBeforeBanner;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isEnabled() {
        return takeoverFeature.isEnabled();
    }

    @Override
    public boolean isLocationApplicable(Location pin) {
        return pin != null && area.contains(pin.getLatitude(), pin.getLongitude());
    }

    @Override
    public boolean shouldRebadgeDashboard() {
        return rebadgeFeature.isEnabled();
    }

    /** The app's launch count is not part of this config's rule. */
    @Override
    public boolean shouldShowInterstitial(int sessionDisplayCount, long lastLaunchTimeMs, int appLaunchCount) {
        return interstitialFeature.isEnabled()
                && sessionDisplayCount < maxInterstitialDisplays
                && clock.currentTimeMillis() - lastLaunchTimeMs >= TimeUnit.DAYS.toMillis(daysBetweenInterstitials);
    }

    @Override
    public boolean shouldShowSearchBanner(int sessionSearchCount) {
        return searchBannerFeature.isEnabled() && sessionSearchCount >= searchesBeforeBanner;
    }
}
