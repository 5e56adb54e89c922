package com.dalrolio.android.sharesheet;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.reviewshare.ReviewShareData;
import com.dalrolio.android.services.share.ShareFormatter;

/** Shares a review just posted from the screen named by the source; the share event names both. */
public class ReviewShareFormatter extends ShareFormatter<ReviewShareData> {
    private final String source;

    public static final Parcelable.Creator<ReviewShareFormatter> CREATOR = new Parcelable.Creator<ReviewShareFormatter>() {
        @Override
        public ReviewShareFormatter createFromParcel(Parcel in) {
            ReviewShareData data = in.readParcelable(ReviewShareData.class.getClassLoader());
            return new ReviewShareFormatter(data, in.readString());
        }

        @Override
        public ReviewShareFormatter[] newArray(int size) {
            return new ReviewShareFormatter[size];
        }
    };

    public ReviewShareFormatter(ReviewShareData data, String source) {
        super(data);
        this.source = source;
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getModel().shareUrl);
    }

    @Override
    public String getShareText(Context context) {
        return context.getString(R.string.share_posted_review_text, getModel().businessName);
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder().setIri(EventIri.ReviewShare).addParam("review_id", getModel().reviewId)
                .addParam("source", source);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(source);
    }
}
