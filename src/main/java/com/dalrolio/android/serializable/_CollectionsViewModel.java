package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Collection;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link CollectionsViewModel}: its fields, Parcel forms. Edit CollectionsViewModel, not this file.
 */
public abstract class _CollectionsViewModel implements Parcelable {

    protected Collection mCollection;
    protected List<YelpBusiness> mBusinesses;
    protected CollectionsViewModel.ViewShown mViewShown;
    protected boolean mIsEditable;

    protected _CollectionsViewModel(Collection mCollection, List<YelpBusiness> mBusinesses, CollectionsViewModel.ViewShown mViewShown, boolean mIsEditable) {
        this();
        this.mCollection = mCollection;
        this.mBusinesses = mBusinesses;
        this.mViewShown = mViewShown;
        this.mIsEditable = mIsEditable;
    }

    protected _CollectionsViewModel() {
        super();
    }

    public Collection getCollection() {
        return mCollection;
    }

    public List<YelpBusiness> getBusinesses() {
        return mBusinesses;
    }

    public CollectionsViewModel.ViewShown getViewShown() {
        return mViewShown;
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCollection);
        parcel.writeValue(mBusinesses);
        parcel.writeValue(mViewShown);
        parcel.writeInt(mIsEditable ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mCollection = (Collection) in.readValue(_CollectionsViewModel.class.getClassLoader());
        mBusinesses = (List<YelpBusiness>) in.readValue(_CollectionsViewModel.class.getClassLoader());
        mViewShown = (CollectionsViewModel.ViewShown) in.readValue(_CollectionsViewModel.class.getClassLoader());
        mIsEditable = in.readInt() != 0;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CollectionsViewModel that = (_CollectionsViewModel) object;
        return Objects.equals(mCollection, that.mCollection)
                && Objects.equals(mBusinesses, that.mBusinesses)
                && Objects.equals(mViewShown, that.mViewShown)
                && mIsEditable == that.mIsEditable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCollection, mBusinesses, mViewShown, mIsEditable);
    }

}
