/*
 * Builds the content for sharing a video: a link parsed from the video's share URL, a fixed
 * message text, and an analytics event with no parameters. The Video passed to the constructor
 * goes to ShareFormatter and is read back through getShareObject. Unlike the user profile
 * formatter, addShareExtras adds a subject only for email, not for messaging.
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
import com.dalrolio.android.model.network.Video;
import com.dalrolio.android.services.ShareRequest2;

public class VideoShareFormatter extends ShareFormatter<Video> {

    public static final Parcelable.Creator<VideoShareFormatter> CREATOR =
            new Parcelable.Creator<VideoShareFormatter>() {
                @Override
                public VideoShareFormatter createFromParcel(Parcel in) {
                    // Uses Video's own class loader so its Parcelable type can be resolved when
                    // the formatter is rebuilt.
                    Video video = in.readParcelable(Video.class.getClassLoader());
                    return new VideoShareFormatter(video);
                }

                @Override
                public VideoShareFormatter[] newArray(int size) {
                    return new VideoShareFormatter[size];
                }
            };

    public VideoShareFormatter(Video video) {
        super(video);
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getShareObject().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        // The text is the same for every video; only the share URI differs.
        return context.getString(R.string.check_out_this_video);
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEvent() {
        // No video id is attached, so this event does not tell shared videos apart.
        return new AnalyticsEvent.Builder().setIri(EventIri.BusinessVideoShareNative);
    }

    @Override
    public void addShareExtras(Context context, ShareRequest2.Options options, Intent shareIntent) {
        super.addShareExtras(context, options, shareIntent);

        // Messaging targets get no subject here, only email ones.
        if (options.isEmail()) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                    context.getString(R.string.a_video_on_yelp));
        }
    }
}
