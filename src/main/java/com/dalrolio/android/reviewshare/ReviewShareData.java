package com.dalrolio.android.reviewshare;

import android.os.Parcel;
import android.os.Parcelable;

/** A review to share: its id, its business's name and its link. */
public class ReviewShareData implements Parcelable {
    public final String reviewId;
    public final String businessName;
    public final String shareUrl;

    public ReviewShareData(String reviewId, String businessName, String shareUrl) {
        this.reviewId = reviewId;
        this.businessName = businessName;
        this.shareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reviewId);
        dest.writeString(businessName);
        dest.writeString(shareUrl);
    }

    public static final Creator<ReviewShareData> CREATOR = new Creator<ReviewShareData>() {
        @Override
        public ReviewShareData createFromParcel(Parcel source) {
            return new ReviewShareData(source.readString(), source.readString(), source.readString());
        }

        @Override
        public ReviewShareData[] newArray(int size) {
            return new ReviewShareData[size];
        }
    };
}
