/*
 * Turns a rewards-enrolled deep link on the custom scheme, http or https into an in-app web view
 * of the enrolled page on the configured web host, with the congratulations flag set. The incoming
 * URL is used only for filtering, and none of its path or query is copied into the new URL.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.os.Bundle;

import com.dalrolio.android.activityintents.ActivityIntentFactory;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.rewardswebview.WebViewArgs;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.webconfig.WebHostConfig;

public class ActivityRewardsEnrolledUrlCatcher extends YelpUrlCatcherActivity {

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
                    "/rewards/enrolled", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "http",
                    "/rewards/enrolled", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "https",
                    "/rewards/enrolled", null));
            // A SecurityException from the filters ends the flow here. It is logged remotely, the
            // activity finishes, and no web view is opened.
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        String url = new StringBuilder().append("https://www.").append(WebHostConfig.WEB_HOST.getDomain()).append("/rewards/enrolled?").append("should_show_congrats=true").toString();

        startActivity(ActivityIntentFactory.createForWebView(url,
                new WebViewArgs(RewardsWebViewIriSource.deep_link, null)).build(this));
        finish();
    }
}
