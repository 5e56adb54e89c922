/*
 * Holds bizUrl, bizName and photoUrl with no behaviour of its own beyond Parcelable support, where
 * CREATOR rebuilds an instance by reading a Parcel into an empty object.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  A user profile photo.
 *
 *  @see _UserProfilePhoto
 */
public class UserProfilePhoto extends _UserProfilePhoto {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserProfilePhoto> CREATOR =
            new Parcelable.Creator<UserProfilePhoto>() {
                @Override
                public UserProfilePhoto[] newArray(int size) {
                    return new UserProfilePhoto[size];
                }

                @Override
                public UserProfilePhoto createFromParcel(Parcel source) {
                    UserProfilePhoto object = new UserProfilePhoto();
                    object.readFromParcel(source);
                    return object;
                }
            };

    /**
     * Leaves every field unset so that readFromParcel can fill it, and only CREATOR calls it.
     */
    private UserProfilePhoto() {}

    public UserProfilePhoto(String bizUrl, String bizName, String photoUrl) {
        super(bizUrl, bizName, photoUrl);
    }
}
