/*
 * Checks an incoming deep link against VIEW rules for /rewards/enrolled under the yelp, http and
 * https schemes. When the link matches, it opens the rewards web view on the enrolled page with
 * the congratulations flag set. When it matches none, the SecurityException is reported remotely
 * and the activity finishes without opening anything.
 */
package com.dalrolio.android.ui.activities.rewards.urlcatcher;

import android.os.Bundle;

import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.rewardswebview.RewardsWebViewIntentFactory;
import com.dalrolio.android.rewardswebview.RewardsWebViewRequest;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.text.StringBuilderFactory;
import com.dalrolio.android.ui.activities.rewards.webview.RewardsWebViewIriSource;
import com.dalrolio.android.urls.YelpUrlHosts;
import com.dalrolio.android.util.YelpLog;

public class ActivityRewardsEnrolledUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filter = UrlCatcherFilters.from(getIntent());
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/rewards/enrolled", null));
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/rewards/enrolled", null));
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/rewards/enrolled", null));
            // Throws a SecurityException when the intent matches none of the rules
            filter.verify();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        startActivity(RewardsWebViewIntentFactory.create(StringBuilderFactory.newBuilder("https://www.").append(YelpUrlHosts.instance.getDomain()).append("/rewards/enrolled?should_show_congrats=true").toString(), new RewardsWebViewRequest(RewardsWebViewIriSource.deep_link, null)).buildIntent(this));
        finish();
    }

    @Override
    public boolean showsContent() {
        return false;
    }
}
