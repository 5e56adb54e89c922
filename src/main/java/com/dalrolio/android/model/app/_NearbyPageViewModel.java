package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link NearbyPageViewModel}: its fields, Parcel forms. Edit NearbyPageViewModel, not this file.
 */
public abstract class _NearbyPageViewModel implements Parcelable {

    protected SearchBarViewModel searchBarViewModel;
    protected boolean loaded;

    protected _NearbyPageViewModel() {
        super();
    }

    protected _NearbyPageViewModel(SearchBarViewModel searchBarViewModel, boolean loaded) {
        this();
        this.searchBarViewModel = searchBarViewModel;
        this.loaded = loaded;
    }

    public SearchBarViewModel getSearchBarViewModel() {
        return searchBarViewModel;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(searchBarViewModel);
        parcel.writeInt(loaded ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        searchBarViewModel = (SearchBarViewModel) source.readValue(_NearbyPageViewModel.class.getClassLoader());
        loaded = source.readInt() != 0;
    }
}
