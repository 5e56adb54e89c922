package com.dalrolio.android.model.nearby.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.MenuItem;
import com.dalrolio.android.model.network.User;

/**
 * Generated base of {@link NearbyReason}: its fields and Parcel form (NearbyReason's CREATOR reads them back in
 * this order). Edit NearbyReason, not this file.
 */
public abstract class ParcelableNearbyReason implements Parcelable {

    protected MenuItem menuItem;
    protected String text;
    protected String userReason;
    protected User user;

    protected ParcelableNearbyReason() {
        super();
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public String getText() {
        return text;
    }

    public String getUserReason() {
        return userReason;
    }

    public User getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(menuItem, 0);
        parcel.writeValue(text);
        parcel.writeValue(userReason);
        parcel.writeParcelable(user, 0);
    }
}
