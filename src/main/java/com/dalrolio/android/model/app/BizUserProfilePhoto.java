/*
 * Parcelable photo record with an image hash and two URLs. Its public no-arg constructor lets
 * CREATOR, or any other caller, make a blank instance, which readFromParcel then fills from the
 * parcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class BizUserProfilePhoto extends _BizUserProfilePhoto {

    public BizUserProfilePhoto() {
        // Empty public constructor
    }

    public BizUserProfilePhoto(String imageHash, String squareUrl, String standardSizeUrl) {
        super(imageHash, squareUrl, standardSizeUrl);
    }

    public static final Parcelable.Creator<BizUserProfilePhoto> CREATOR = new Parcelable.Creator<BizUserProfilePhoto>() {
        @Override
        public BizUserProfilePhoto createFromParcel(Parcel source) {
            BizUserProfilePhoto result = new BizUserProfilePhoto();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public BizUserProfilePhoto[] newArray(int size) {
            return new BizUserProfilePhoto[size];
        }
    };
}
