/*
 * Routes collection deep links: after the intent passes the filters, the URL path decides between
 * opening a shared collection, a group collection, or just the collections list. When a collection
 * is opened, its id and shared type are logged first, and the collections list is placed
 * underneath the deeplink handler so back returns to it. The activity finishes in every branch.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.uievents.UriViewEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.ui.activities.bookmarks.deeplink.ActivityCollectionDeeplinkHandler;
import com.dalrolio.android.ui.activities.collections.CollectionIntents;
import com.dalrolio.android.util.YelpLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCollectionsUrlCatcher extends YelpUrlCatcherActivity
{
    /**
     * Records both the metrics event with the collection fields and a generic URI view event for
     * the same link.
     */
    private static void logSharedCollectionOpen(Map<String, Object> hashMap, Uri uri)
    {
        AppData.instance().getMetricsManager().logIri(EventIri.CollectionOpenSharedUrl, null, hashMap);
        AppData.instance().getEventTracker().track(new UriViewEvent(uri));
    }

    @Override
    public final boolean shouldLogUrlOpen()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try{
            // Any intent that is not a VIEW on one of these scheme and path pairs throws
            // SecurityException, which is logged before the activity closes.
            UrlCatcherFilters.forIntent(getIntent())
                    .allow("android.intent.action.VIEW", "http", "/collection")
                    .allow("android.intent.action.VIEW", "yelp", "/collection")
                    .allow("android.intent.action.VIEW", "https", "/collections")
                    .allow("android.intent.action.VIEW", "http", "/collections")
                    .allow("android.intent.action.VIEW", "https", "/collection/edit").validate();
        } catch (SecurityException e) {
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri data = getIntent().getData();
        if (data == null) {
            finish();
            return;
        }
        // For /collection/abc the segments are [collection, abc]: indexOf is 0, "edit" is absent
        // and i=1 is below size 2, so the id is "abc". For /collection/edit/xyz, indexOf2 is 1 and
        // i2=2 is below size 3, so "xyz" opens as a group collection.
        List<String> pathSegments = data.getPathSegments();
        int indexOf = pathSegments.indexOf("collection");
        int i = indexOf + 1;
        int indexOf2 = pathSegments.indexOf("edit");
        int i2 = indexOf2 + 1;

        Map<String, Object> hashMap = new HashMap();
        // The first segment must be "collection" with no "edit" segment, and an id segment must
        // follow it.
        if (indexOf == 0 && indexOf2 == -1 && i < pathSegments.size()) {
            String str = pathSegments.get(i);
            hashMap.put("collection_type", Collection.CollectionType.SHARED);
            hashMap.put("collection_id", str);
            logSharedCollectionOpen(hashMap, data);
            // Launching both intents together puts the collections list below the handler, so
            // backing out of the collection lands on the list.
            startActivities(new Intent[]{CollectionIntents.createIntent(this),
                    new Intent(this, ActivityCollectionDeeplinkHandler.class).putExtra("collection_id", str)});
            finish();
        } else if (indexOf2 == 1 && i2 < pathSegments.size()) {
            String str2 = pathSegments.get(i2);
            hashMap.put("collection_type", Collection.CollectionType.SHARED);
            hashMap.put("collection_id", str2);
            logSharedCollectionOpen(hashMap, data);
            startActivities(new Intent[]{CollectionIntents.createIntent(this),
                    new Intent(this, ActivityCollectionDeeplinkHandler.class).putExtra("collection_id", str2)
                            .putExtra("is_group_collection", true)});
            finish();
        } else {
            // Any other path, for example /collections where "collection" is not a segment, just
            // opens the collections list.
            startActivity(CollectionIntents.createIntent(this));
            finish();
        }
    }
}
