/*
 * Holds the state of a friend-tagging screen, which is the full friend list, the recent friends
 * and the current selection. It saves itself into a Bundle as a Parcelable under one fixed key,
 * and restoreFromBundle reads back that same key, so the two strings must match. Unlike the
 * JSON-backed classes, its CREATOR can only rebuild from a Parcel.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

public class TagFriendsViewModel extends _TagFriendsViewModel implements BundleSaveable {

    public static final Parcelable.Creator<TagFriendsViewModel> CREATOR = new Parcelable.Creator<TagFriendsViewModel>() {

        @Override
        public TagFriendsViewModel createFromParcel(Parcel source) {
            TagFriendsViewModel object = new TagFriendsViewModel();
            object.readFromParcel(source);
            return object;
        }


        @Override
        public TagFriendsViewModel[] newArray(int size) {
            return new TagFriendsViewModel[size];
        }
    };

    public TagFriendsViewModel(ArrayList<User> selectedFriends) {
        mFriends = new ArrayList<User>();
        mRecentFriends = new ArrayList<User>();
        // A null argument becomes an empty list. Otherwise the caller's list is kept, not copied,
        // so toggles made here also change that list.
        mSelectedFriends = selectedFriends == null ? new ArrayList<User>() : selectedFriends;
    }

    /**
     * Package-private. The fields stay unset until readFromParcel fills them.
     */
    TagFriendsViewModel() {
        // Used by CREATOR when restoring from a Parcel.
    }

    public static TagFriendsViewModel restoreFromBundle(Bundle bundle) {
        // Bundle.getParcelable returns null when nothing is stored under the key.
        return bundle.getParcelable("TagFriendsViewModel");
    }

    @Override
    public void saveToBundle(Bundle outBundle) {
        outBundle.putParcelable("TagFriendsViewModel", this);
    }

    /**
     * Replaces the contents in place instead of swapping the list. A null argument throws from
     * addAll after the list has already been cleared.
     */
    public void setFriends(ArrayList<User> friends) {
        mFriends.clear();
        mFriends.addAll(friends);
    }

    public void setRecentFriends(ArrayList<User> recentFriends) {
        mRecentFriends.clear();
        mRecentFriends.addAll(recentFriends);
    }

    /**
     * Membership is decided by User.equals, so an equal but distinct User object removes the
     * stored one. Through this method a friend is never added twice.
     */
    public void toggleSelection(User friend) {
        if (mSelectedFriends.contains(friend)) {
            mSelectedFriends.remove(friend);
        } else {
            mSelectedFriends.add(friend);
        }
    }

}
