/*
 * Turns a viewed link that passes the bizs_map URL filter into a launch of the business list combo
 * screen. onCreate first checks the incoming intent against the filters. It then reads
 * comma-separated business IDs from the URI's last path segment and an optional title query
 * parameter. It builds the list screen's intent from them, starts it and finishes itself.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.n80.GuideIntents;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.guide.ActivityBusinessListCombo;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;

import java.util.ArrayList;

/**
 * Opens a business list combo activity page
 * This {@link android.app.Activity} is used to redirect from a URL to the {@link ActivityBusinessListCombo} Activity.
 */
public class ActivityBusinessListComboUrlCatcher extends YelpUrlCatcherActivity {

    public Uri mDataUri;

    public String[] mBusinessIds;

    public ArrayList<String> mTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            UrlCatcherFilters urlCatcherFilters = UrlCatcherFilters.from(getIntent());
            urlCatcherFilters.filters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp", "/bizs_map/", null));
            urlCatcherFilters.enforce();
        } catch (SecurityException e) {
            // A SecurityException from the filter checks is logged remotely and ends the activity
            // before any URI data is read.
            YelpLog.remoteError(e);
            finish();
            return;
        }

        mDataUri = getIntent().getData();
        if (mDataUri != null) {
            // The IDs come from the last path segment split on commas, so a path of /bizs_map/a,b
            // yields the two IDs a and b.
            mBusinessIds = mDataUri.getLastPathSegment().split(",");

            mTitles = new ArrayList<String>();
            String title = mDataUri.getQueryParameter("title");
            // A missing or empty title falls back to the suggested-businesses string, so the list
            // passed on always holds exactly one title.
            if (TextUtils.isEmpty(title)) {
                mTitles.add(getResources().getString(R.string.suggested_businesses));
            } else {
                mTitles.add(title);
            }

            GuideIntents intents = AppData.getInstance().getAppComponent().getIntents().getGuideIntents();
            Intent intent = ActivityBusinessListCombo.createIntent(getApplicationContext(),
                                                                mBusinessIds,
                                                                mTitles,
                                                                0);

            startActivity(intent);
            // Finishing right after the launch keeps this redirect activity from staying on the
            // back stack.
            finish();
        }
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }
}
