package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Moment;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link MomentViewModel}: its fields, Parcel forms. Edit MomentViewModel, not this file.
 */
public abstract class _MomentViewModel implements Parcelable {

    protected Moment mMoment;
    protected String mHint;

    protected _MomentViewModel(Moment mMoment, String mHint) {
        this();
        this.mMoment = mMoment;
        this.mHint = mHint;
    }

    protected _MomentViewModel() {
        super();
    }

    public Moment getMoment() {
        return mMoment;
    }

    public String getHint() {
        return mHint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mMoment);
        parcel.writeValue(mHint);
    }

    public void readFromParcel(Parcel in) {
        mMoment = (Moment) in.readValue(_MomentViewModel.class.getClassLoader());
        mHint = (String) in.readValue(_MomentViewModel.class.getClassLoader());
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
        return Objects.equals(mMoment, that.mMoment)
                && Objects.equals(mHint, that.mHint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMoment, mHint);
    }

}
