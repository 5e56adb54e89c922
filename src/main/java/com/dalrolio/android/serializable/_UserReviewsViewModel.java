package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link UserReviewsViewModel}: its fields, Parcel forms. Edit UserReviewsViewModel, not this file.
 */
public abstract class _UserReviewsViewModel implements Parcelable {

    protected List<YelpBusinessReview> reviews;
    protected User user;
    protected boolean expanded;
    protected int maxNumReviews;

    protected _UserReviewsViewModel(List<YelpBusinessReview> reviews, User user, boolean expanded, int maxNumReviews) {
        this();
        this.reviews = reviews;
        this.user = user;
        this.expanded = expanded;
        this.maxNumReviews = maxNumReviews;
    }

    protected _UserReviewsViewModel() {
        super();
    }

    public List<YelpBusinessReview> getReviews() {
        return reviews;
    }

    public User getUser() {
        return user;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getMaxNumReviews() {
        return maxNumReviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(reviews);
        parcel.writeValue(user);
        parcel.writeInt(expanded ? 1 : 0);
        parcel.writeInt(maxNumReviews);
    }

    public void readFromParcel(Parcel in) {
        reviews = (List<YelpBusinessReview>) in.readValue(_UserReviewsViewModel.class.getClassLoader());
        user = (User) in.readValue(_UserReviewsViewModel.class.getClassLoader());
        expanded = in.readInt() != 0;
        maxNumReviews = in.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _UserReviewsViewModel that = (_UserReviewsViewModel) object;
        return Objects.equals(reviews, that.reviews)
                && Objects.equals(user, that.user)
                && expanded == that.expanded
                && maxNumReviews == that.maxNumReviews;
    }

    @Override
    public int hashCode() {
        return Objects.hash(reviews, user, expanded, maxNumReviews);
    }

}
