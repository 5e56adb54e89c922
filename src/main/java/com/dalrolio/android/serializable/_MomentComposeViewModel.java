package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.MomentSource;

import java.util.Objects;

/**
 * Generated base of {@link MomentComposeViewModel}: its fields, Parcel forms. Edit MomentComposeViewModel, not this file.
 */
public abstract class _MomentComposeViewModel implements Parcelable {

    protected YelpBusiness mBusiness;
    protected String mDescription;
    protected boolean mEnabled;
    protected String mHint;
    protected MomentSource mSource;

    protected _MomentComposeViewModel() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public MomentSource getSource() {
        return mSource;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getHint() {
        return mHint;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mDescription);
        parcel.writeInt(mEnabled ? 1 : 0);
        parcel.writeValue(mHint);
        parcel.writeValue(mSource);
    }

    public void readFromParcel(Parcel in) {
        mBusiness = (YelpBusiness) in.readValue(_MomentComposeViewModel.class.getClassLoader());
        mDescription = (String) in.readValue(_MomentComposeViewModel.class.getClassLoader());
        mEnabled = in.readInt() != 0;
        mHint = (String) in.readValue(_MomentComposeViewModel.class.getClassLoader());
        mSource = (MomentSource) in.readValue(_MomentComposeViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _MomentComposeViewModel that = (_MomentComposeViewModel) object;
        return Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mDescription, that.mDescription)
                && mEnabled == that.mEnabled
                && Objects.equals(mHint, that.mHint)
                && Objects.equals(mSource, that.mSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusiness, mDescription, mEnabled, mHint, mSource);
    }

}
