/*
 * Turns an http link to /user_details_thanx that carries a userid query parameter into a launch of
 * the compliments screen in approve mode for that user. onCreate validates the intent, then hands
 * the compliments intent to IntentBuilder along with the compliments title and login-message
 * resources. It starts the result, records a URI view event and finishes.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.compliments.Mode;
import com.dalrolio.android.intents.IntentBuilder;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.ui.activities.compliments.ActivityCompliments;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;

/**
 * Opens the compliments page
 */
public class ActivityComplimentsUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            UrlCatcherFilters urlCatcherFilters = UrlCatcherFilters.from(getIntent());
            urlCatcherFilters.filters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "http", "/user_details_thanx", null));
            // Besides matching action, scheme and path, the intent must carry userid; a failed
            // check surfaces as the SecurityException caught below.
            urlCatcherFilters.requireQueryParameter("userid");
            urlCatcherFilters.enforce();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }

        Uri uri = getIntent().getData();
        if (uri != null) {
            String userId = uri.getQueryParameter("userid");

            Intent i = ActivityCompliments.createIntent(this, Mode.APPROVE, userId);

            // The intent that is started is the one IntentBuilder creates around the compliments
            // intent, not the compliments intent itself.
            startActivity(IntentBuilder.builder()
                    .create(this, R.string.compliments, R.string.login_message_compliments, i, null));
            AppData.trackEvent(new UriViewEvent(uri));
        }
        // Finish runs whether or not the intent carried data.
        finish();
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }
}
