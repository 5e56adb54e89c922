/*
 * Holds a user's reviews for display together with the user, a review limit and an expanded flag.
 * It can be stored in and restored from an Android Bundle under one fixed key. saveToBundle and
 * fromBundle must use the same key string, or restoring returns null.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

public class UserReviewsViewModel extends _UserReviewsViewModel implements BundleSaveable {
    /**
     * Uses the private constructor and then readFromParcel, because the public constructor needs
     * arguments that only the parcel holds.
     */
    public static final Parcelable.Creator<UserReviewsViewModel> CREATOR = new Parcelable.Creator<UserReviewsViewModel>() {
        @Override
        public UserReviewsViewModel[] newArray(int size) {
            return new UserReviewsViewModel[size];
        }

        @Override
        public UserReviewsViewModel createFromParcel(Parcel in) {
            UserReviewsViewModel viewModel = new UserReviewsViewModel();
            viewModel.readFromParcel(in);
            return viewModel;
        }
    };

    private UserReviewsViewModel() {
    }

    /**
     * The third argument to the parent constructor is always false here, so setExpanded is the
     * only way shown to change expanded.
     */
    public UserReviewsViewModel(List<YelpBusinessReview> reviews, User user, int maxNumReviews) {
        super(reviews, user, false, maxNumReviews);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean hasReviews() {
        // Assumes getReviews never returns null; an empty list gives false.
        return !getReviews().isEmpty();
    }

    public static UserReviewsViewModel fromBundle(Bundle bundle) {
        // Bundle.getParcelable returns null when nothing was saved under this key, so callers must
        // handle a null result.
        return bundle.getParcelable("UserReviewsViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("UserReviewsViewModel", this);
    }
}
