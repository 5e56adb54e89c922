/*
 * Records an id, a user id and a selected flag for one interaction, and can be rebuilt from an
 * Android Parcel through CREATOR, which reads into an empty instance made by the private
 * constructor.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  This value class tracks an interaction of a user with a given item.
 *
 *  @see _UserInteraction
 */
public class UserInteraction extends _UserInteraction {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserInteraction> CREATOR =
            new Parcelable.Creator<UserInteraction>() {
                @Override
                public UserInteraction[] newArray(int size) {
                    return new UserInteraction[size];
                }

                @Override
                public UserInteraction createFromParcel(Parcel source) {
                    UserInteraction object = new UserInteraction();
                    object.readFromParcel(source);
                    return object;
                }
            };

    public UserInteraction(String id, String userId, boolean selected) {
        super(id, userId, selected);
    }

    // For the parcel creator.
    private UserInteraction() {}

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    /**
     * Changes the selected flag in place on this object, replacing the value given to the
     * constructor.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
