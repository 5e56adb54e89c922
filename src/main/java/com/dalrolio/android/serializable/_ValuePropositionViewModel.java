package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Generated base of {@link ValuePropositionViewModel}: its fields, Parcel forms. Edit ValuePropositionViewModel, not this file.
 */
public abstract class _ValuePropositionViewModel implements Parcelable {

    protected String mHeadline;
    protected int mPosition;

    protected _ValuePropositionViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mHeadline);
        parcel.writeInt(mPosition);
    }

    public void readFromParcel(Parcel source) {
        mHeadline = (String) source.readValue(_ValuePropositionViewModel.class.getClassLoader());
        mPosition = source.readInt();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ValuePropositionViewModel that = (_ValuePropositionViewModel) object;
        return Objects.equals(mHeadline, that.mHeadline)
                && mPosition == that.mPosition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mHeadline, mPosition);
    }

}
