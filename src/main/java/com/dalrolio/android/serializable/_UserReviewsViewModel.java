package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link UserReviewsViewModel}: its fields, Parcel forms. Edit UserReviewsViewModel, not this file.
 */
public abstract class _UserReviewsViewModel implements Parcelable {

    protected boolean expanded;
    protected String reviews;

    protected _UserReviewsViewModel() {
        super();
    }

    public String getReviews() {
        return reviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(expanded ? 1 : 0);
        parcel.writeValue(reviews);
    }

    public void readFromParcel(Parcel source) {
        expanded = source.readInt() != 0;
        reviews = (String) source.readValue(_UserReviewsViewModel.class.getClassLoader());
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
        return expanded == that.expanded
                && Objects.equals(reviews, that.reviews);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expanded, reviews);
    }

}
