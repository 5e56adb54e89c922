/*
 * Wraps a list of dialing codes so the picker screen can keep it across recreation. It stores
 * itself in a Bundle as a Parcelable under a fixed key and is rebuilt through CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

public class CountryDialingCodeListViewModel extends _CountryDialingCodeListViewModel implements BundleSaveable {


    /**
     * Private so that only CREATOR makes empty instances, which readParcel then fills.
     */
    private CountryDialingCodeListViewModel() {

    }


    public CountryDialingCodeListViewModel(ArrayList<CountryDialingCode> data) {
        super(data);
    }

    public static final Parcelable.Creator<CountryDialingCodeListViewModel> CREATOR = new Parcelable.Creator<CountryDialingCodeListViewModel>() {

        @Override
        public CountryDialingCodeListViewModel[] newArray(int size) {
            return new CountryDialingCodeListViewModel[size];
        }

        @Override
        public CountryDialingCodeListViewModel createFromParcel(Parcel source) {
            CountryDialingCodeListViewModel model = new CountryDialingCodeListViewModel();
            model.readParcel(source);
            return model;
        }
    };


    @Override
    public void saveToBundle(Bundle bundle) {
        // This key must match the one restoreFromBundle reads; a Bundle without it gives back null
        // there.
        bundle.putParcelable("CountryDialingCodeListViewModel", this);
    }

    public static CountryDialingCodeListViewModel restoreFromBundle(Bundle bundle) {
        return bundle.getParcelable("CountryDialingCodeListViewModel");
    }
}
