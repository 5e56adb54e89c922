/*
 * Routes a custom-scheme reviews link to the review pager for one review of one business. It falls
 * back to the notifications screen when biz_id or review_id is missing or empty. The view is
 * logged only when a link was present.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.notifications.ActivityNotifications;
import com.dalrolio.android.ui.activities.reviewpage.ActivityReviewPager;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

public class ActivityReviewUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/reviews", null));
            filters.apply();
        } catch (SecurityException e) {
            // A filter rejection is reported remotely and finishes without routing or logging.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            String bizId = uri.getQueryParameter("biz_id");
            String reviewId = uri.getQueryParameter("review_id");
            // The pager needs both ids. For example, ?biz_id=B1&review_id=R1 opens the pager,
            // while ?biz_id=B1 alone opens notifications.
            startActivity((TextUtils.isEmpty(bizId) || TextUtils.isEmpty(reviewId)) ? ActivityNotifications.newIntent(this) : ActivityReviewPager.newIntent(this, reviewId, bizId));
            AppData.logEvent(new UriViewEvent(uri));
        }
        finish();
    }
}
