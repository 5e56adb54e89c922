/*
 * Checks an incoming deep link against three VIEW rules: the yelp scheme with /rewards/dashboard,
 * and http or https with /user_details_cash_back. When the link matches, the activity finishes and
 * opens the rewards dashboard with the deeplink source. When it matches none, the
 * SecurityException is reported remotely and the activity closes without opening anything.
 */
package com.dalrolio.android.ui.activities.rewards.urlcatcher;

import android.os.Bundle;

import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.rewards.enums.RewardsDashboardSource;
import com.dalrolio.android.rewardsdashboard.RewardsDashboardIntentFactory;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.util.YelpLog;

public class ActivityRewardsDashboardUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filter = UrlCatcherFilters.from(getIntent());
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/rewards/dashboard", null));
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/user_details_cash_back", null));
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/user_details_cash_back", null));
            // Throws a SecurityException when the intent matches none of the rules
            filter.verify();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        // The catcher finishes before starting the dashboard, so it never stays on the back stack
        // under the new screen.
        finish();
        startActivity(RewardsDashboardIntentFactory.create(RewardsDashboardSource.deeplink, false).buildIntent(this));
    }

    @Override
    public boolean showsContent() {
        // Reports no content of its own; onCreate finishes the activity on every path.
        return false;
    }
}
