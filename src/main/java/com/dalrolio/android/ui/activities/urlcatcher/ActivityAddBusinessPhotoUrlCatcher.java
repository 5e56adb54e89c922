/*
 * Handles add-business-photo deep links. It checks the incoming intent against three allowed
 * scheme and path rules, records a photo upload source, then opens either business search or the
 * photo upload flow. It logs the link as a view event and finishes, and it has no content view of
 * its own.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.helpers.StringBuilderFactory;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;
import com.dalrolio.android.model.enums.PhotoUploadSource;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.services.job.media.PhotoJobsKoinModule;
import com.dalrolio.android.support.PhotoUploadTracker;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.ui.activities.ActivityContributionSearch;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

public class ActivityAddBusinessPhotoUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            UrlCatcherFilters filters = UrlCatcherFilters.forIntent(getIntent());
            // The rules allow the yelp scheme with /biz/add/photo, and http or https with
            // /biz_user_photos/upload. If verify throws SecurityException, the error is logged
            // remotely and the activity finishes before the link is read.
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule(Intent.ACTION_VIEW, "yelp", "/biz/add/photo", null));
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule(Intent.ACTION_VIEW, "http", "/biz_user_photos/upload", null));
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule(Intent.ACTION_VIEW, "https", "/biz_user_photos/upload", null));
            filters.verify();
        } catch (SecurityException se) {
            YelpLog.remoteError(se);
            finish();
            return;
        }

        Uri data = getIntent().getData();

        if (data != null) {

            String data_path = data.getPath();
            String business_id = data.getQueryParameter("biz_id");
            // The source comes from utm_source, but any path starting with /biz_user_photos/upload
            // overrides it to FEATURED_PHOTOS_EMAIL. For example,
            // /biz_user_photos/upload?utm_source=x still records FEATURED_PHOTOS_EMAIL.
            PhotoUploadSource source = PhotoUploadSource.getPhotoUpoadSourceFromUtmSource(data.getQueryParameter("utm_source"));
            if (data_path != null && data_path.startsWith("/biz_user_photos/upload")) {
                source = PhotoUploadSource.FEATURED_PHOTOS_EMAIL;
            }
            // Loaded before the Koin lookup on the next line so PhotoUploadTracker can be
            // resolved.
            PhotoJobsKoinModule.load();
            KoinJavaComponent.<PhotoUploadTracker>get(PhotoUploadTracker.class).setUploadSource(source);
            // Without a business_id, show the search flow first.
            if (TextUtils.isEmpty(business_id)) {
                startActivity(ActivityContributionSearch.createIntent(this, BusinessContributionType.BUSINESS_PHOTO));
            } else {
                startActivity(StringBuilderFactory.mediaUploadRouter().addPhotoIntent(this, business_id, MediaUploadMode.DEFAULT));
            }
            AppData.instance().getEventTracker().track(new UriViewEvent(data));//Track this deep link
        }
        // Reached for a null data URI too, so this activity never stays open.
        finish();
    }

    @Override
    public boolean hasContentView() {
        return false;
    }
}
