/*
 * Opens the reviews list filtered by one review highlight, from a custom-scheme link carrying
 * highlight_id, biz_id, type and review_id. A missing value or an unknown type sends the user home
 * instead and reports the bad values remotely. Either way the view is logged and the activity
 * finishes.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.ReviewHighlight;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.reviewpage.ActivityReviewsFilteredByHighlightPage;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import java.util.Locale;

public class ActivityReviewHighlightsUrlCatcher extends YelpUrlCatcherActivity {
    /**
     * Holds the incoming link so the same value is used both for reading parameters and for the
     * view event.
     */
    public Uri dataUri;

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/review_highlights", null));
            filters.apply();
        } catch (SecurityException e) {
            // A filter rejection is reported remotely and ends the activity before any parameter
            // is read.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        this.dataUri = getIntent().getData();
        String highlightId = this.dataUri.getQueryParameter("highlight_id");
        String bizId = this.dataUri.getQueryParameter("biz_id");
        String reviewHighlightTypeString = this.dataUri.getQueryParameter("type");
        String reviewId = this.dataUri.getQueryParameter("review_id");
        Intent intent;
        // All four parameters are required; a missing or empty one routes home.
        if (TextUtils.isEmpty(highlightId) || TextUtils.isEmpty(bizId) || TextUtils.isEmpty(reviewHighlightTypeString) || TextUtils.isEmpty(reviewId)) {
            intent = AppData.getInstance().getRouterFactory().getHomeRouter().buildHomeIntent(this);
            YelpLog.remoteError("ActivityReviewHighlightsUrlCatcher", "One of the params is invalid: highlightId: " + highlightId + " bizId: " + bizId + " type: " + reviewHighlightTypeString + "reviewId: " + reviewId);
        } else {
            try {
                // type is upper-cased with Locale.US before the enum lookup, so a lowercase value
                // such as abc becomes ABC whatever the device locale. If no constant has that
                // name, valueOf throws IllegalArgumentException, which routes home.
                intent = ActivityReviewsFilteredByHighlightPage.newIntent(this, highlightId, bizId, ReviewHighlight.ReviewHighlightType.valueOf(reviewHighlightTypeString.toUpperCase(Locale.US)), reviewId);
            } catch (IllegalArgumentException e) {
                intent = AppData.getInstance().getRouterFactory().getHomeRouter().buildHomeIntent(this);
                YelpLog.remoteError("ActivityReviewHighlightsUrlCatcher", "Unknown type: " + reviewHighlightTypeString);
            }
        }
        // Exactly one intent is started: the filtered page or home.
        startActivity(intent);
        AppData.logEvent(new UriViewEvent(this.dataUri));
        finish();
    }
}
