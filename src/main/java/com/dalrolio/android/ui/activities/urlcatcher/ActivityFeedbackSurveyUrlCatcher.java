/*
 * Turns a custom-scheme order link into the feedback survey for that order. After the URL rules
 * pass, it logs the view and takes the order id from the third path segment. An id that is empty
 * or not purely letters and digits is rejected before launch, and every rejection simply finishes
 * the activity.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.CharMatcher;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.platform.feedback.ActivityFeedbackSurvey;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import java.util.List;

public class ActivityFeedbackSurveyUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public boolean isFlagged() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/user/orders", null));
            filters.apply();
        } catch (SecurityException e) {
            // A filter rejection is reported remotely before the activity ends.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        // The view is tracked before the data is checked, so links that are rejected later are
        // still counted.
        AppData.getInstance().getEventTracker().track(new UriViewEvent(getIntent().getData()));
        Uri data = getIntent().getData();
        if (data == null) {
            finish();
            return;
        }
        List<String> pathSegments = data.getPathSegments();
        // For example, the path /user/orders/A12 gives the segments user, orders, A12, so index 2
        // is A12. The path /user/orders alone has only two segments and is dropped.
        if (pathSegments == null || pathSegments.size() < 3) {
            finish();
            return;
        }
        String orderId = pathSegments.get(2);
        // An id such as 12-3, or one containing spaces, fails the letter-or-digit test and ends
        // the flow.
        if (TextUtils.isEmpty(orderId) || !CharMatcher.javaLetterOrDigit().matchesAllOf(orderId)) {
            finish();
            return;
        }
        Intent backToMain = AppData.getInstance().homeIntents().homeIntent(this).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        Intent takeSurvey = new Intent(this, ActivityFeedbackSurvey.class).putExtra("extra.order_id", orderId);
        // Both intents start together with home beneath the survey, so leaving the survey lands on
        // home. The no-animation flag suppresses the transition animation for the home intent.
        startActivities(new Intent[]{backToMain, takeSurvey});
        finish();
    }
}
