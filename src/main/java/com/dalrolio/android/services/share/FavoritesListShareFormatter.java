/*
 * Builds the share content for a favorites list, with text of the form "check out <list> by
 * <first> <last>" from a string resource. Email targets bypass the base fillIntent entirely. They
 * get that text as the subject and an HTML body where the list name is a link to the share URL.
 * All other targets use the base behavior. Analytics logs FavoritesListShare with the list id.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.FavoritesList;
import com.dalrolio.android.services.ShareRequest2;

public class FavoritesListShareFormatter extends ShareFormatter<FavoritesList> {

    public static final Parcelable.Creator<FavoritesListShareFormatter> CREATOR = new Parcelable.Creator<FavoritesListShareFormatter>() {
        @Override
        public FavoritesListShareFormatter createFromParcel(Parcel source) {
            return new FavoritesListShareFormatter((FavoritesList) source.readParcelable(FavoritesList.class.getClassLoader()));
        }

        @Override
        public FavoritesListShareFormatter[] newArray(int size) {
            return new FavoritesListShareFormatter[size];
        }
    };

    public FavoritesListShareFormatter(FavoritesList list) {
        super(list);
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getModel().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        // The owner must be non-null, because its first and last names are read directly as the
        // second and third format arguments.
        return context.getString(R.string.check_out_y_by_x, getModel().getName(), getModel().getOwner().getFirstName(), getModel().getOwner().getLastName());
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder()
                .setIri(EventIri.FavoritesListShare)
                .addParam("list_id", getModel().getId());
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        // The email branch returns before super.fillIntent, so the base never writes its text for
        // email. The subject and HTML body here are the only content set.
        if (options.isEmail()) {
            intent.putExtra("android.intent.extra.SUBJECT", getShareText(context));
            // The same template is reused, but the list name is replaced by an HTML anchor
            // pointing at the share URI. Html.fromHtml turns it into styled text for mail apps.
            intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(context.getString(R.string.check_out_y_by_x, ShareRequest2.buildHtmlLink(getModel().getName(), getShareUri().toString()), getModel().getOwner().getFirstName(), getModel().getOwner().getLastName())));
            return;
        }
        super.fillIntent(context, options, intent);
    }
}
