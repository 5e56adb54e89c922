/*
 * Opens the rewards one-click enrollment page for a deep link whose path carries a program name,
 * business id and token. After the filters are applied, the three values are read by position from
 * the incoming URI and reassembled into an https URL on the configured web host. That URL is shown
 * in a web view that shares the session and finishes on back. Links with any other segment count
 * open nothing.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.support.WebViewActivity;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.webconfig.WebHostConfig;

import java.util.EnumSet;
import java.util.List;

public class ActivityRewardsOneClickEnrollmentUrlCatcher extends YelpUrlCatcherActivity {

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
                    "/rewards/enroll", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "https",
                    "/rewards/enroll", null));
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Intent intent = getIntent();
        Uri uri = intent.getData();

        if (uri != null) {
            List<String> segments = uri.getPathSegments();

            // Exactly five segments are required, and only indexes 2 to 4 are read. For
            // /rewards/enroll/p/b/t this gives programName p, businessId b and token t, and the
            // first two segments are not checked here.
            if (segments.size() == 5) {
                String programName = segments.get(2);
                String businessId = segments.get(3);
                String token = segments.get(4);
                String rewardsEnrollmentUrl = new StringBuilder().append("https://www.")
                        .append(WebHostConfig.WEB_HOST.getDomain())
                        .append("/rewards/enroll/")
                        .append(programName).append('/')
                        .append(businessId).append('/')
                        .append(token).toString();
                startActivity(WebViewActivity.getWebIntent(this, Uri.parse(rewardsEnrollmentUrl), null, null,
                        EnumSet.of(WebViewFeature.EVENTS, WebViewFeature.SHARE_SESSION), BackBehavior.FINISH_ON_BACK,
                        null));
            }
        }

        // Reached on every non-exception path, including a null URI or a wrong segment count, in
        // which cases nothing was started.
        finish();
    }
}
