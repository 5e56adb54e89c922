/*
 * Holds the data for a city's screen: a header component, a list of components, a location and a
 * title. The fields belong to the base class and are set through plain setters. CREATOR rebuilds
 * instances from a Parcel, but saveToBundle writes nothing, so saving through BundleSaveable keeps
 * none of this state.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.List;

/**
 * This is a ViewModel for the data required to render components specific to a city.
 */
public class CityGuideViewModel extends _CityGuideViewModel implements BundleSaveable {
    public static final Parcelable.Creator<CityGuideViewModel> CREATOR
            = new Parcelable.Creator<CityGuideViewModel>() {
        public CityGuideViewModel createFromParcel(Parcel in) {
            // The class declares no constructor, so this is the implicit public no-arg one;
            // readFromParcel then fills every field from the parcel.
            CityGuideViewModel viewModel = new CityGuideViewModel();
            viewModel.readFromParcel(in);
            return viewModel;
        }

        @Override
        public CityGuideViewModel[] newArray(int size) {
            return new CityGuideViewModel[size];
        }
    };

    public void setComponents(List<DiscoverComponent> components) {
        // The caller's list is stored by reference, so later changes to that list show up here
        // too.
        this.components = components;
    }

    public void setHeader(DiscoverComponent header) {
        this.header = header;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Implementation of the BundleSaveable interface.
     */
    @Override
    public void saveToBundle(Bundle bundle) {

    }

}
