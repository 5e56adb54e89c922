package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Generated base of {@link FollowersViewModel}: its fields, Parcel forms. Edit FollowersViewModel, not this file.
 */
public abstract class _FollowersViewModel extends com.dalrolio.android.followersmodel.PagedViewModel implements Parcelable {

    protected Integer total;
    protected boolean hasMore;
    protected String nextCursor;
    protected List<BasicUserInfo> followers;

    protected _FollowersViewModel() {
        super();
    }

    public Integer getTotal() {
        return total;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public List<BasicUserInfo> getFollowers() {
        return followers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(total);
        parcel.writeInt(hasMore ? 1 : 0);
        parcel.writeValue(nextCursor);
        parcel.writeValue(followers);
    }

    public void populateFromParcel(Parcel source) {
        total = (Integer) source.readValue(_FollowersViewModel.class.getClassLoader());
        hasMore = source.readInt() != 0;
        nextCursor = (String) source.readValue(_FollowersViewModel.class.getClassLoader());
        followers = (List<BasicUserInfo>) source.readValue(_FollowersViewModel.class.getClassLoader());
    }
}
