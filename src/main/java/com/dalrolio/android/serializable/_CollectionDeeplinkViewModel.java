package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Collection;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link CollectionDeeplinkViewModel}: its fields, Parcel forms. Edit CollectionDeeplinkViewModel, not this file.
 */
public abstract class _CollectionDeeplinkViewModel implements Parcelable {

    protected Collection mCollection;
    protected String mUrl;

    protected _CollectionDeeplinkViewModel(Collection mCollection, String mUrl) {
        this();
        this.mCollection = mCollection;
        this.mUrl = mUrl;
    }

    protected _CollectionDeeplinkViewModel() {
        super();
    }

    public Collection getCollection() {
        return mCollection;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCollection);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel in) {
        mCollection = (Collection) in.readValue(_CollectionDeeplinkViewModel.class.getClassLoader());
        mUrl = (String) in.readValue(_CollectionDeeplinkViewModel.class.getClassLoader());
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
        return Objects.equals(mCollection, that.mCollection)
                && Objects.equals(mUrl, that.mUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCollection, mUrl);
    }

}
