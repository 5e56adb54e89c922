/*
 * Screen state for a paged followers list, saved into and restored from a Bundle as a Parcelable.
 * Callers append pages with addFollowers, record total, hasMore and nextCursor from each response
 * through the setters, and call clearFollowers before reloading. getCount reports how many users
 * are held now, not the total.
 */
package com.dalrolio.android.model.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;
import java.util.List;

public class FollowersViewModel extends _FollowersViewModel implements BundleSaveable {
    public static final Parcelable.Creator<FollowersViewModel> CREATOR = new Parcelable.Creator<FollowersViewModel>() {
        @Override
        public FollowersViewModel createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public FollowersViewModel[] newArray(int size) {
            return newTypedArray(size);
        }

        public FollowersViewModel[] newTypedArray(final int size) {
            return new FollowersViewModel[size];
        }

        public FollowersViewModel readFromParcel(final Parcel in) {
            FollowersViewModel followersViewModel = new FollowersViewModel();
            followersViewModel.populateFromParcel(in);
            return followersViewModel;
        }
    };

    /**
     * Reads back the object that saveToBundle stored under the same key, and returns null when
     * nothing was saved there.
     */
    public static FollowersViewModel fromBundle(final Bundle bundle) {
        return bundle.getParcelable("AnswersViewModel");
    }

    @Override
    public void saveToBundle(final Bundle savedInstanceState) {
        savedInstanceState.putParcelable("AnswersViewModel", this);
    }

    /** The search typed over the followers list. */
    public String searchQuery;

    /**
     * The public constructor starts with an empty list, so addFollowers and getCount work before
     * any data arrives; an instance made by CREATOR gets its list from populateFromParcel instead.
     */
    public FollowersViewModel() {
        followers = new ArrayList<>();
    }

    public int getCount() {
        return followers.size();
    }

    public void addFollowers(List<BasicUserInfo> followers) {
        // Appends in order without removing duplicates, so adding the same page twice lists those
        // users twice and raises getCount by that page's size.
        this.followers.addAll(followers);
    }

    public void clearFollowers() {
        // total is reset to null along with the list, but hasMore and nextCursor keep their old
        // values until their setters are called again.
        followers.clear();
        total = null;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }
}
