package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link MomentViewModel}: its fields, Parcel forms. Edit MomentViewModel, not this file.
 */
public abstract class _MomentViewModel implements Parcelable {

    protected String mMoment;

    protected _MomentViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mMoment);
    }

    public void readFromParcel(Parcel source) {
        mMoment = (String) source.readValue(_MomentViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _MomentViewModel that = (_MomentViewModel) object;
        return Objects.equals(mMoment, that.mMoment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMoment);
    }

}
