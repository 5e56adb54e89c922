/*
 * Builds the share content for a business review. The review's share URL is the link, and a short
 * text names the business, the reviewer and the star rating. For email targets, a subject naming
 * the business is added after the base fillIntent. Analytics logs ReviewShare with the review id.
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
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.services.ShareRequest2;

public class ReviewShareFormatter extends ShareFormatter<YelpBusinessReview> {

    public static final Parcelable.Creator<ReviewShareFormatter> CREATOR = new Parcelable.Creator<ReviewShareFormatter>() {
        @Override
        public ReviewShareFormatter createFromParcel(Parcel source) {
            // Only the YelpBusinessReview is read back, so the parcel must start with that model.
            return new ReviewShareFormatter((YelpBusinessReview) source.readParcelable(YelpBusinessReview.class.getClassLoader()));
        }

        @Override
        public ReviewShareFormatter[] newArray(int size) {
            return new ReviewShareFormatter[size];
        }
    };

    public ReviewShareFormatter(YelpBusinessReview review) {
        super(review);
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getModel().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        // The rating is boxed with Integer.valueOf as the third format argument. A review of 4 by
        // a given user fills the template with business name, user name and 4.
        return context.getString(R.string.share_review_short_text, getModel().getBusinessName(), getModel().getUserName(), Integer.valueOf(getModel().getRating()));
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder().setIri(EventIri.ReviewShare).addParam("review_id", getModel().getId());
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        super.fillIntent(context, options, intent);
        // The subject is set only for email and after super, so it takes precedence over any base
        // subject.
        if (options.isEmail()) {
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_review_email_subject, getModel().getBusinessName()));
        }
    }
}
