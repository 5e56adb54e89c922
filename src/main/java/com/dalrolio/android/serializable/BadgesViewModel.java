/*
 * Holds a badge list together with a user id and saves itself into a Bundle under a fixed key.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

public class BadgesViewModel extends _BadgesViewModel implements BundleSaveable {

    public static final Parcelable.Creator<BadgesViewModel> CREATOR = new Parcelable.Creator<BadgesViewModel>() {

        @Override
        public BadgesViewModel createFromParcel(Parcel in) {
            BadgesViewModel out = new BadgesViewModel();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BadgesViewModel[] newArray(int size) {
            return new BadgesViewModel[size];
        }
    };

    private BadgesViewModel() {}

    public BadgesViewModel(String userId) {
        // The first superclass argument is passed as null, and only the user id is set here.
        super(null, userId);
    }

    public static BadgesViewModel fromBundle(Bundle bundle) {
        // Returns null when no model was saved under this key, which must equal the key in
        // saveToBundle.
        return bundle.getParcelable("BadgesViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("BadgesViewModel", this);
    }

    public void setBadges(List<Badge> badges) {
        this.badges = badges;
    }
}
