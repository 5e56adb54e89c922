package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusinessReview;

import java.util.List;

/**
 * Generated base of {@link UserReviewsViewModel}: its fields, Parcel forms. Edit UserReviewsViewModel, not this file.
 */
public abstract class _UserReviewsViewModel implements Parcelable {

    protected List<YelpBusinessReview> reviews;
    protected User user;
    protected boolean hasMore;
    protected int total;

    protected _UserReviewsViewModel(List<YelpBusinessReview> reviews, User user, boolean hasMore, int total) {
        this();
        this.reviews = reviews;
        this.user = user;
        this.hasMore = hasMore;
        this.total = total;
    }

    protected _UserReviewsViewModel() {
        super();
    }

    public List<YelpBusinessReview> getReviews() {
        return reviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(reviews);
        parcel.writeValue(user);
        parcel.writeInt(hasMore ? 1 : 0);
        parcel.writeInt(total);
    }

    public void readFromParcel(Parcel in) {
        reviews = (List<YelpBusinessReview>) in.readValue(_UserReviewsViewModel.class.getClassLoader());
        user = (User) in.readValue(_UserReviewsViewModel.class.getClassLoader());
        hasMore = in.readInt() != 0;
        total = in.readInt();
    }
}
