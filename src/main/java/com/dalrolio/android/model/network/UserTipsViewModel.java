/*
 * Holds the tips list for one user's profile, with helpers that tell whether any tips are loaded
 * and whether all of them are. An owner user can be attached separately; it lives only in memory,
 * because the superclass cannot reach this private field when parcelling.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.QuickTip;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

public class UserTipsViewModel extends _UserTipsViewModel implements BundleSaveable {

    public static final Parcelable.Creator<UserTipsViewModel> CREATOR = new Parcelable.Creator<UserTipsViewModel>() {
        @Override
        public UserTipsViewModel createFromParcel(Parcel in) {
            UserTipsViewModel ob = new UserTipsViewModel();
            ob.readFromParcel(in);
            return ob;
        }

        @Override
        public UserTipsViewModel[] newArray(int size) {
            return new UserTipsViewModel[size];
        }
    };

    /**
     * Because this is not parcelled, a copy rebuilt through CREATOR has no owner until setOwner is
     * called.
     */
    private User owner;

    private UserTipsViewModel() {
        // Parcelable constructor
    }

    public UserTipsViewModel(ArrayList<QuickTip> tips, String userId, int total) {
        super(tips, userId, total);
    }

    @Override
    public void saveToBundle(Bundle outState) {
    }

    public boolean hasTips() {
        return !getTips().isEmpty();
    }

    public boolean isFull() {
        // The list counts as full once the loaded count reaches total: 10 of 10 gives true and 9
        // of 10 gives false. A total of 0 counts as full even when the list is empty.
        return getTips().size() >= total;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public User getOwner() {
        return owner;
    }

    public boolean hasOwner() {
        return owner != null;
    }
}
