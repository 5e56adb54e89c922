package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link CheckInEventViewModel}: its fields, Parcel forms. Edit CheckInEventViewModel, not this file.
 */
public abstract class _CheckInEventViewModel implements Parcelable {

    protected String mCheckIn;
    protected String mComment;
    protected String mShareText;
    protected List<String> mShareTypes;
    protected String mUsers;
    protected String mName;

    protected _CheckInEventViewModel() {
        super();
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCheckIn);
        parcel.writeValue(mComment);
        parcel.writeValue(mShareText);
        parcel.writeValue(mShareTypes);
        parcel.writeValue(mUsers);
        parcel.writeValue(mName);
    }

    public void readFromParcel(Parcel source) {
        mCheckIn = (String) source.readValue(_CheckInEventViewModel.class.getClassLoader());
        mComment = (String) source.readValue(_CheckInEventViewModel.class.getClassLoader());
        mShareText = (String) source.readValue(_CheckInEventViewModel.class.getClassLoader());
        mShareTypes = (List<String>) source.readValue(_CheckInEventViewModel.class.getClassLoader());
        mUsers = (String) source.readValue(_CheckInEventViewModel.class.getClassLoader());
        mName = (String) source.readValue(_CheckInEventViewModel.class.getClassLoader());
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _CheckInEventViewModel that = (_CheckInEventViewModel) object;
        return Objects.equals(mCheckIn, that.mCheckIn)
                && Objects.equals(mComment, that.mComment)
                && Objects.equals(mShareText, that.mShareText)
                && Objects.equals(mShareTypes, that.mShareTypes)
                && Objects.equals(mUsers, that.mUsers)
                && Objects.equals(mName, that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCheckIn, mComment, mShareText, mShareTypes, mUsers, mName);
    }

}
