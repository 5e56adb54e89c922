/*
 * A photo page's view state that saves itself into a Bundle as a Parcelable and reads back from
 * one. Its creator rebuilds only from a Parcel, with no JSON path.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

public class PhotoPageViewModel extends _PhotoPageViewModel implements BundleSaveable {
    public static final Parcelable.Creator<PhotoPageViewModel> CREATOR = new Parcelable.Creator<PhotoPageViewModel>() {

        @Override
        public PhotoPageViewModel createFromParcel(Parcel source) {
            PhotoPageViewModel modelObject = new PhotoPageViewModel();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public PhotoPageViewModel[] newArray(int size) {
            return new PhotoPageViewModel[size];
        }
    };


    /**
     * Private, so only CREATOR makes empty instances before filling them from a parcel.
     */
    private PhotoPageViewModel() {
        super();
    }

    public PhotoPageViewModel(Photo photo) {
        super(photo);
    }

    /**
     * Reads the same key saveToBundle writes; a bundle without it gives null.
     */
    public static PhotoPageViewModel fromBundle(Bundle bundle) {
        return bundle.getParcelable("PhotoPageViewModel");
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putParcelable("PhotoPageViewModel", this);
    }
}
