package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link CollectionDeeplinkViewModel}: its fields, Parcel forms. Edit CollectionDeeplinkViewModel, not this file.
 */
public abstract class _CollectionDeeplinkViewModel implements Parcelable {

    protected String mCollection;

    protected _CollectionDeeplinkViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCollection);
    }

    public void readFromParcel(Parcel source) {
        mCollection = (String) source.readValue(_CollectionDeeplinkViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CollectionDeeplinkViewModel that = (_CollectionDeeplinkViewModel) object;
        return Objects.equals(mCollection, that.mCollection);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCollection);
    }

}
