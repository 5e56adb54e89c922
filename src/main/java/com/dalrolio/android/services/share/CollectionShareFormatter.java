/*
 * Builds the share content for a collection. The collection's share URL becomes the link, and its
 * name serves both as the share text and, for email targets, as the subject. Analytics logs a
 * CollectionShare event with no extra parameters. The base fillIntent runs first, and the subject
 * is added on top of it.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.services.ShareRequest2;

public class CollectionShareFormatter extends ShareFormatter<Collection> {

    public static final Parcelable.Creator<CollectionShareFormatter> CREATOR = new Parcelable.Creator<CollectionShareFormatter>() {
        @Override
        public CollectionShareFormatter createFromParcel(Parcel source) {
            // The parcel is expected to hold only the Collection model, which is rebuilt with this
            // class's class loader.
            return new CollectionShareFormatter((Collection) source.readParcelable(Collection.class.getClassLoader()));
        }

        @Override
        public CollectionShareFormatter[] newArray(int size) {
            return new CollectionShareFormatter[size];
        }
    };

    public CollectionShareFormatter(Collection collection) {
        super(collection);
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getModel().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        // Returning the bare name means the shared text depends entirely on what the collection is
        // called. An empty name gives empty text.
        return getModel().getName();
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder().setIri(EventIri.CollectionShare);
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        super.fillIntent(context, options, intent);
        if (options.isEmail()) {
            // The email subject is the raw name, not a formatted string resource.
            intent.putExtra("android.intent.extra.SUBJECT", getModel().getName());
        }
    }
}
