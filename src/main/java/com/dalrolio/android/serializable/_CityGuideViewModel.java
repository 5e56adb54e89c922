package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.DiscoverComponent;
import com.dalrolio.android.model.network.Location;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link CityGuideViewModel}: its fields, Parcel forms. Edit CityGuideViewModel, not this file.
 */
public abstract class _CityGuideViewModel implements Parcelable {

    protected List<DiscoverComponent> mComponents;
    protected DiscoverComponent mHeaderComponent;
    protected Location mLocation;

    protected _CityGuideViewModel() {
        super();
    }

    public List<DiscoverComponent> getComponents() {
        return mComponents;
    }

    public DiscoverComponent getHeaderComponent() {
        return mHeaderComponent;
    }

    public Location getLocation() {
        return mLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mComponents);
        parcel.writeValue(mHeaderComponent);
        parcel.writeValue(mLocation);
    }

    public void readFromParcel(Parcel in) {
        mComponents = (List<DiscoverComponent>) in.readValue(_CityGuideViewModel.class.getClassLoader());
        mHeaderComponent = (DiscoverComponent) in.readValue(_CityGuideViewModel.class.getClassLoader());
        mLocation = (Location) in.readValue(_CityGuideViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CityGuideViewModel that = (_CityGuideViewModel) object;
        return Objects.equals(mComponents, that.mComponents)
                && Objects.equals(mHeaderComponent, that.mHeaderComponent)
                && Objects.equals(mLocation, that.mLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mComponents, mHeaderComponent, mLocation);
    }

}
