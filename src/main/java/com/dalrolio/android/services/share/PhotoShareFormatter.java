/*
 * Builds the share content for a photo. The photo's share URL is the link, the text is a fixed
 * "check out this photo" string, and email targets also get a fixed subject. Analytics always logs
 * BusinessPhotoShare without parameters. The base fillIntent runs first, and the subject is
 * layered on afterwards.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.Photo;
import com.dalrolio.android.services.ShareRequest2;

public class PhotoShareFormatter extends ShareFormatter<Photo> {

    public static final Parcelable.Creator<PhotoShareFormatter> CREATOR = new Parcelable.Creator<PhotoShareFormatter>() {
        @Override
        public PhotoShareFormatter createFromParcel(Parcel source) {
            // The parcel must hold only the Photo model for this CREATOR to rebuild the formatter.
            return new PhotoShareFormatter((Photo) source.readParcelable(Photo.class.getClassLoader()));
        }

        @Override
        public PhotoShareFormatter[] newArray(int size) {
            return new PhotoShareFormatter[size];
        }
    };

    public PhotoShareFormatter(Photo photo) {
        super(photo);
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getModel().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        // The text ignores the photo's own fields, so every photo is shared with the same wording
        // plus its link.
        return context.getString(R.string.check_out_this_photo);
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder().setIri(EventIri.BusinessPhotoShare);
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        super.fillIntent(context, options, intent);
        // The subject is only added for email, after the base call, so it is the last value under
        // that key.
        if (options.isEmail()) {
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.a_photo_on_yelp));
        }
    }
}
