/*
 * Opens a moment screen from a deep link. It validates the intent against VIEW rules for the yelp
 * and http schemes on /moments/, with "moments" as a keyword. It then takes the last path segment
 * as the moment id and logs a deep-link event and starts the screen only when an id is left. It
 * finishes in every case.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.analytics.DeepLinkEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.moments.MomentIntents;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;

import java.util.Arrays;

/** Catches http and yelp links under /moments/ */
public class ActivityMomentUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public boolean isPassThrough() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters builder = UrlCatcherFilters.forIntent(getIntent());
            builder.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/moments/", null));
            builder.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/moments/", null));
            String[] segments = {"moments"};
            builder.keywords.addAll(Arrays.asList(segments));
            builder.validate();
        } catch (SecurityException ex) {
            // Intents that fail validation end the activity without logging or navigation.
            finish();
            return;
        }

        Uri data = getIntent().getData();
        // Example: /moments/abc123 yields "abc123", while a bare /moments yields "moments", which
        // the next check clears so that no screen opens.
        String momentId = data.getLastPathSegment();
        if ("moments".equals(momentId)) {
            momentId = null;
        }
        if (!TextUtils.isEmpty(momentId)) {
            AppData.logEvent(new DeepLinkEvent(data));
            startActivity(MomentIntents.createIntent(this, momentId));
        }
        // Reached whether or not a moment was opened, so the catcher never stays on screen.
        finish();
    }
}
