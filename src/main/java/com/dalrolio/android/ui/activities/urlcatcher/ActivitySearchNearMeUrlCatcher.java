/*
 * Converts a /nearme web link into an in-app search. After the http/https filters and the search
 * keyword are applied, the URI view is tracked and the path segment after nearme becomes the
 * search term, with hyphens turned into spaces. The resulting SearchRequest goes to the search
 * intent factory, the launched intent is marked as an external request, and this activity then
 * finishes.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.network.SearchRequest;
import com.dalrolio.android.searchintents.SearchIntentFactory;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.util.YelpLog;

import java.util.Arrays;
import java.util.List;

public class ActivitySearchNearMeUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public boolean needsHomeActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.from(getIntent());
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "http",
                    "/nearme", null));
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "https",
                    "/nearme", null));
            filters.keywords.addAll(Arrays.asList("search"));
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        // A missing data URI closes the activity before any tracking or search starts.
        if (uri == null) {
            finish();
            return;
        }

        SearchRequest searchRequest = new SearchRequest(null, 1);
        AppData.instance().getEventTracker().track(new UriViewEvent(uri));
        List<String> paths = uri.getPathSegments();
        // indexOf returns -1 when nearme is absent, making index 0, so the first segment is used.
        // For /nearme/coffee-shops the index is 1 and the term becomes "coffee shops". For /nearme
        // alone the index 1 equals size 1, so the blank single-space term is used.
        int index = paths.indexOf("nearme") + 1;
        if (index >= paths.size()) {
            searchRequest.searchTerm = " ";
            searchRequest.searchContext = null;
        } else {
            String find = paths.get(index);
            find = find.replaceAll("-", " ");
            String notFormatted = find;
            if (notFormatted != null) {
                searchRequest.searchTerm = notFormatted;
                searchRequest.searchContext = null;
            }
        }

        Intent intent = SearchIntentFactory.getInstance().createIntent(this, searchRequest);
        intent.putExtra("yelp:external_request", true);
        startActivity(intent);
        finish();
    }
}
