/*
 * Checks that the launching intent is a VIEW of a yelp URL under /bizs_map/. It then splits the
 * link's last path segment on commas and passes those pieces, with a single list title, to
 * BusinessListComboActivity before finishing. A failed check is logged remotely and closes the
 * activity without launching anything.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.nearby.BusinessListComboActivity;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import java.util.ArrayList;

/**
 * Opens {@link BusinessListComboActivity} from a yelp:// /bizs_map/ link whose last path
 * segment is a comma-separated list, with an optional "title" query parameter.
 */
public class BusinessListComboUrlCatcher extends YelpUrlCatcherActivity {
    private String[] pathSegments;
    private ArrayList<String> titles;
    private Uri uri;

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A SecurityException from this check ends the activity in the catch below, before the
            // intent data is read.
            UrlCatcherFilters.forIntent(getIntent()).allow("android.intent.action.VIEW", "yelp", "/bizs_map/").verify();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;

        }
        uri = getIntent().getData();
        if (uri != null) {
            // For example, a last segment of "a,b,c" gives three entries, while the title list
            // below gets exactly one.
            pathSegments = uri.getLastPathSegment().split(",");
            titles = new ArrayList<String>();
            String title = uri.getQueryParameter("title");
            // An absent or empty title parameter falls back to the suggested-businesses string
            // resource.
            if (TextUtils.isEmpty(title)) {
                titles.add(getResources().getString(R.string.suggested_businesses));
            } else {
                titles.add(title);
            }

            startActivity(BusinessListComboActivity.createBusinessListIntent(getApplicationContext(), pathSegments, titles, 0));
            finish();
        }
    }
}
