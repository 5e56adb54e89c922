/*
 * Holds the review list for one user's profile along with paging and loading state. Reviews and
 * the total come in through the public constructor or a parcel, and setUser and setReviews update
 * them afterwards. Saving state leaves the bundle untouched and instead stores the current reviews
 * in the app-wide user reviews cache, keyed by user id.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusinessReview;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

public class UserReviewsViewModel extends _UserReviewsViewModel implements BundleSaveable {

    public static final Parcelable.Creator<UserReviewsViewModel> CREATOR = new Parcelable.Creator<UserReviewsViewModel>() {
        @Override
        public UserReviewsViewModel createFromParcel(Parcel in) {
            UserReviewsViewModel ob = new UserReviewsViewModel();
            ob.readFromParcel(in);
            return ob;
        }

        @Override
        public UserReviewsViewModel[] newArray(int size) {
            return new UserReviewsViewModel[size];
        }
    };

    /**
     * Kept only in memory, since this class writes nothing extra to the parcel. A copy rebuilt
     * through CREATOR therefore starts with false here.
     */
    private boolean loading = false;
    /**
     * Like loading, this lives only in memory, so after a restore from a parcel it stays null
     * until setUser runs.
     */
    private String userId;

    private UserReviewsViewModel() {
        // Parcelable constructor
    }

    public UserReviewsViewModel(List<YelpBusinessReview> reviews, String userId, int total) {
        super(reviews, null, false, total);

        this.userId = userId;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getUserId() {
        return userId;
    }

    public void setUser(User user) {
        this.user = user;
        // Keeps the cached id in step with the user. Passing a null user makes this line throw.
        userId = this.user.getId();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setReviews(List<YelpBusinessReview> reviews) {
        this.reviews = reviews;
    }

    @Override
    public void saveToBundle(Bundle outState) {
        final AppData appData = AppData.getInstance();
        // The bundle argument is not used; the reviews go into the app-wide cache under userId.
        appData.getUserReviewsCache().put(reviews, userId);
    }

    public boolean hasReviews() {
        return !getReviews().isEmpty();
    }

}
