/*
 * Checks a deep link against VIEW rules for /rewards/enroll under the yelp and https schemes. It
 * then reads three ids from the link's path and opens a web page for one-click enrollment. The
 * page URL is rebuilt on the app's own domain and copies only those ids from the link. A link that
 * fails the rules is reported remotely. A link with no data or the wrong shape opens nothing, and
 * the activity finishes in every case.
 */
package com.dalrolio.android.ui.activities.rewards.urlcatcher;

import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.text.StringBuilderFactory;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.urls.YelpUrlHosts;
import com.dalrolio.android.util.YelpLog;

import java.util.EnumSet;
import java.util.List;

public class ActivityRewardsOneClickEnrollmentUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filter = UrlCatcherFilters.from(getIntent());
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/rewards/enroll", null));
            filter.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/rewards/enroll", null));
            // Throws a SecurityException when the intent matches none of the rules
            filter.verify();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments.size() == 5) {
                String businessId = pathSegments.get(2);
                String campaignId = pathSegments.get(3);
                String userId = pathSegments.get(4);
                // The web view has event and shared-session features, and back finishes it.
                startActivity(WebViewActivity.getWebIntent(this, Uri.parse(StringBuilderFactory.newBuilder("https://www.").append(YelpUrlHosts.instance.getDomain()).append("/rewards/enroll/").append(businessId).append('/').append(campaignId).append('/').append(userId).toString()), null, null, EnumSet.of(WebViewFeature.EVENTS, WebViewFeature.SHARE_SESSION), BackBehavior.FINISH_ON_BACK, null));
            }
        }
        // Reached whether or not a page was launched, so a malformed link closes the catcher
        // without showing anything.
        finish();
    }

    @Override
    public boolean showsContent() {
        return false;
    }
}
