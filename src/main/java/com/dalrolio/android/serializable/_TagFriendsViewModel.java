package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Generated base of {@link TagFriendsViewModel}: its fields, Parcel forms. Edit TagFriendsViewModel, not this file.
 */
public abstract class _TagFriendsViewModel implements Parcelable {

    protected ArrayList<User> mFriends;
    protected ArrayList<User> mRecentFriends;
    protected ArrayList<User> mSelectedFriends;

    protected _TagFriendsViewModel() {
        super();
    }

    public ArrayList<User> getFriends() {
        return mFriends;
    }

    public ArrayList<User> getRecentFriends() {
        return mRecentFriends;
    }

    public ArrayList<User> getSelectedFriends() {
        return mSelectedFriends;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFriends);
        parcel.writeValue(mRecentFriends);
        parcel.writeValue(mSelectedFriends);
    }

    public void readFromParcel(Parcel in) {
        mFriends = (ArrayList<User>) in.readValue(_TagFriendsViewModel.class.getClassLoader());
        mRecentFriends = (ArrayList<User>) in.readValue(_TagFriendsViewModel.class.getClassLoader());
        mSelectedFriends = (ArrayList<User>) in.readValue(_TagFriendsViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _TagFriendsViewModel that = (_TagFriendsViewModel) object;
        return Objects.equals(mFriends, that.mFriends)
                && Objects.equals(mRecentFriends, that.mRecentFriends)
                && Objects.equals(mSelectedFriends, that.mSelectedFriends);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFriends, mRecentFriends, mSelectedFriends);
    }

}
