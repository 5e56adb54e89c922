package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Moment;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.MomentSource;

import java.util.Objects;

/**
 * Generated base of {@link MomentShareViewModel}: its fields, Parcel forms. Edit MomentShareViewModel, not this file.
 */
public abstract class _MomentShareViewModel implements Parcelable {

    protected String mDescription;
    protected String mMessage;
    protected Moment mMoment;
    protected MomentSource mSource;

    protected _MomentShareViewModel() {
        super();
    }

    public Moment getMoment() {
        return mMoment;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDescription() {
        return mDescription;
    }

    public MomentSource getSource() {
        return mSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mDescription);
        parcel.writeValue(mMessage);
        parcel.writeValue(mMoment);
        parcel.writeValue(mSource);
    }

    public void readFromParcel(Parcel in) {
        mDescription = (String) in.readValue(_MomentShareViewModel.class.getClassLoader());
        mMessage = (String) in.readValue(_MomentShareViewModel.class.getClassLoader());
        mMoment = (Moment) in.readValue(_MomentShareViewModel.class.getClassLoader());
        mSource = (MomentSource) in.readValue(_MomentShareViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _MomentShareViewModel that = (_MomentShareViewModel) object;
        return Objects.equals(mDescription, that.mDescription)
                && Objects.equals(mMessage, that.mMessage)
                && Objects.equals(mMoment, that.mMoment)
                && Objects.equals(mSource, that.mSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDescription, mMessage, mMoment, mSource);
    }

}
