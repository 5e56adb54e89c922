/*
 * Opens the user media viewer for a custom-scheme /user_photos/ deep link. The media id is the
 * URI's last path segment, and the view is tracked and the viewer started only when that id is
 * non-empty. The activity finishes in every case.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.photoviewer.ActivityUserMediaViewer;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.util.YelpLog;

import java.util.Arrays;

public class ActivityUserMediaViewerUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public boolean needsHomeActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.from(getIntent());
            filters.urlFilters.add(new UrlCatcherFilters.UrlFilter("android.intent.action.VIEW", "yelp",
                    "/user_photos/", null));
            filters.keywords.addAll(Arrays.asList("user_photos"));
            filters.apply();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri uri = getIntent().getData();

        if (uri != null) {
            // For /user_photos/abc the last segment is abc. A null URI or an empty or missing last
            // segment skips both tracking and launching, so nothing opens.
            String mediaId = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(mediaId)) {
                AppData.trackEvent(new UriViewEvent(uri));
                startActivity(ActivityUserMediaViewer.createIntent(this, mediaId));
            }
        }
        finish();
    }
}
