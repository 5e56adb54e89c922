/*
 * Handles a rewards-dashboard deep link by registering view-action filters for the custom-scheme
 * dashboard path and the http/https cash-back path, then closing itself and opening the rewards
 * dashboard with the deeplink source.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.os.Bundle;

import com.dalrolio.android.activityintents.ActivityIntentFactory;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.rewards.enums.RewardsDashboardSource;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.util.YelpLog;

public class ActivityRewardsDashboardUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public boolean needsHomeActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.from(getIntent());
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp",
                    "/rewards/dashboard", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "http",
                    "/user_details_cash_back", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "https",
                    "/user_details_cash_back", null));
            // If building or applying the filters throws SecurityException, the catch logs it
            // remotely and finishes without launching anything.
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        // finish() comes before startActivity here, unlike the sibling catchers, but both calls
        // still take effect because finishing does not cancel the launch that follows.
        finish();
        startActivity(ActivityIntentFactory.createForDashboard(RewardsDashboardSource.deeplink, false).build(this));
    }
}
