/*
 * Supplies the share content for a Collection: the share URI is the collection's URL, while both
 * the share text and the optional subject are the collection's id. Shares are tagged with the
 * CollectionShare analytics event. The Parcelable creator rebuilds a formatter from one parcelled
 * Collection.
 */
package com.dalrolio.android.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.analytics.builder.EventIriBuilder;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.services.share.ShareFormatter;

public class CollectionShareFormatter extends ShareFormatter<Collection> {

    public CollectionShareFormatter(Collection item) {
        super(item);
    }

    @Override
    protected Uri getShareUri() {
        // Uri.parse builds the link from the collection's URL string as given.
        return Uri.parse(getItem().getUrl());
    }

    @Override
    public String getShareText(Context context) {
        return getItem().getId();
    }

    @Override
    public EventIriBuilder getEventBuilder() {
        return new EventIriBuilder().setIri(EventIri.CollectionShare);
    }

    @Override
    public void prepareIntent(Context context, ShareTargets.ShareTarget settings, Intent intent) {
        // Lets the base class fill the intent first, then adds a subject only for share targets
        // that declare support for one.
        super.prepareIntent(context, settings, intent);
        if (settings.supportsSubject()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, getItem().getId());
        }
    }

    public static final Parcelable.Creator<CollectionShareFormatter> CREATOR = new Parcelable.Creator<CollectionShareFormatter>() {
        @Override
        public CollectionShareFormatter createFromParcel(Parcel in) {
            // Reads a single Collection with its own class loader and wraps it, so the parcel must
            // hold just that Collection.
            return new CollectionShareFormatter((Collection) in.readParcelable(Collection.class.getClassLoader()));
        }

        @Override
        public CollectionShareFormatter[] newArray(int size) {
            return new CollectionShareFormatter[size];
        }
    };
}
