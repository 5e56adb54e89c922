/*
 * State for a city guide screen: a list of discover components, a header component and a location.
 * It survives recreation by putting itself into a Bundle as a Parcelable under one key and coming
 * back through fromBundle. The setters fill it in as the data loads.
 */
package com.dalrolio.android.serializable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.network.DiscoverComponent;
import com.dalrolio.android.model.network.Location;

import java.util.List;

public class CityGuideViewModel extends _CityGuideViewModel implements BundleSaveable {
    public static final Parcelable.Creator<CityGuideViewModel> CREATOR = new Parcelable.Creator<CityGuideViewModel>() {

        @Override
        public CityGuideViewModel createFromParcel(Parcel in) {
            CityGuideViewModel tmp = new CityGuideViewModel();
            tmp.readFromParcel(in);
            return tmp;
        }

        @Override
        public CityGuideViewModel[] newArray(int size) {
            return new CityGuideViewModel[size];
        }
    };

    public CityGuideViewModel() {
    }

    public static CityGuideViewModel fromBundle(Bundle savedInstanceState) {
        // Returns null when nothing was stored under the key; saveToBundle must use the same key
        // string.
        return savedInstanceState.getParcelable("GuideViewModel");
    }

    @Override
    public void saveToBundle(Bundle outState) {
        outState.putParcelable("GuideViewModel", this);
    }

    public void setComponents(List<DiscoverComponent> components) {
        mComponents = components;
    }

    public void setHeaderComponent(DiscoverComponent headerComponent) {
        mHeaderComponent = headerComponent;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }
}
