/*
 * Represents a user's address and can be rebuilt from a Parcel; its only constructor is private,
 * so outside the class instances come only from CREATOR, which fills an empty instance through
 * readFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAddress extends _UserAddress {

    private UserAddress() {
       // Necessary for Parcel Conversion
    }

    public static final Parcelable.Creator<UserAddress> CREATOR = new Parcelable.Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel source) {
            return readModel(source);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return createArray(size);
        }

        public UserAddress[] createArray(int size) {
            return new UserAddress[size];
        }

        public UserAddress readModel(Parcel source) {
            // Uses the private constructor, which sets nothing, so all address fields come from
            // the Parcel.
            UserAddress output = new UserAddress();
            output.readFromParcel(source);
            return output;
        }

    };
}
