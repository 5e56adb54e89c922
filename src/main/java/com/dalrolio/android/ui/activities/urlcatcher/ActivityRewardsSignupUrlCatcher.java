/*
 * Catches rewards signup deep links on the custom scheme, http and https, and opens the signup
 * page in the rewards web view with a deep-link source. The target URL comes from
 * RewardsSignupUrlProvider, so nothing from the incoming link's path or query is passed on. A
 * SecurityException while applying filters is logged and the activity closes instead.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.os.Bundle;

import com.dalrolio.android.activityintents.ActivityIntentFactory;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.rewardsurls.RewardsSignupUrlProvider;
import com.dalrolio.android.rewardswebview.WebViewArgs;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;
import com.dalrolio.android.util.YelpLog;

public class ActivityRewardsSignupUrlCatcher extends YelpUrlCatcherActivity {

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
                    "/rewards/signup", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "http",
                    "/rewards/signup", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "https",
                    "/rewards/signup", null));
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }

        // Unlike the dashboard catcher, startActivity runs before finish(). The web view arguments
        // carry the deep-link source and a null second value.
        startActivity(ActivityIntentFactory.createForWebView(RewardsSignupUrlProvider.getUrl(),
                new WebViewArgs(RewardsWebViewIriSource.deep_link, null)).build(this));
        finish();
    }
}
