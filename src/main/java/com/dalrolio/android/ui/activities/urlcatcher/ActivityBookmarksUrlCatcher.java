/*
 * Handles bookmark deep links: after checking the intent, it opens the add-bookmark screen for the
 * business id in the URL through a collection intent, then closes itself.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.intents.CollectionIntentBuilder;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.bookmarks.ActivityAddBookmark;
import com.dalrolio.android.util.YelpLog;

public class ActivityBookmarksUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only VIEW intents on http or https with the /bookmark path and a biz_id query parameter
        // pass; a failed check throws SecurityException, which is logged before the activity
        // closes.
        try {
            UrlCatcherFilters.forIntent(getIntent())
                .allow("android.intent.action.VIEW", "http", "/bookmark")
                .allow("android.intent.action.VIEW", "https", "/bookmark")
                .requireQueryParameter("biz_id").validate();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri data = getIntent().getData();
        if (data != null) {
            String bizId = data.getQueryParameter("biz_id");
            startActivity(CollectionIntentBuilder.instance().createIntent(this, R.string.add_bookmark, ActivityAddBookmark.createIntent(this, bizId)));
            AppData.logEvent(new UriViewEvent(data));
        }
        // The activity finishes whether or not a screen was launched, so it never stays on screen.
        finish();
    }

    /**
     * Returns false because this class logs the URI itself with a UriViewEvent.
     */
    @Override
    public final boolean shouldLogUrlOpen() {
        return false;
    }
}
