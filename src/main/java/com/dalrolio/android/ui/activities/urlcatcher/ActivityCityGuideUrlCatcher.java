/*
 * A no-layout activity that checks a "/cityguide/" link on the http or yelp scheme, then leaves at
 * once. When the city guide setting is on, it opens the city guide with the link's "category"
 * query parameter. Otherwise it opens search marked as an external request.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.SearchIntentFactory;
import com.dalrolio.android.search.SearchIntentBuilder;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.guide.ActivityCityGuide;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

public class ActivityCityGuideUrlCatcher extends YelpUrlCatcherActivity {
    /**
     * Holds the incoming link's data, set only when the city guide is enabled.
     */
    public Uri cityGuideUri;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.forIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule("android.intent.action.VIEW", "http", "/cityguide/", null));
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule("android.intent.action.VIEW", "yelp", "/cityguide/", null));
            filters.verify();
        } catch (SecurityException e) {
            // A rejected intent is logged and the activity finishes without routing.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        if (AppData.instance().settings().isCityGuideEnabled()) {
            this.cityGuideUri = getIntent().getData();
            // This is null when the link has no "category" parameter, and that null is passed on
            // as the extra.
            String queryParameter = this.cityGuideUri.getQueryParameter("category");
            startActivity(new Intent(this, ActivityCityGuide.class).putExtra("category_click", queryParameter));
        } else {
            if ((SearchIntents) SearchIntentFactory.instance() == null) {
                throw null;
            }
            Intent intent = SearchIntentBuilder.build(this);
            // This flag marks the search as started from outside the app.
            intent.putExtra("yelp:external_request", true);
            startActivity(intent);
            finish();
        }
        finish();
    }

    @Override
    public boolean requiresLayout() {
        return false;
    }
}
