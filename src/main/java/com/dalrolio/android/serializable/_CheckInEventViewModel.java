package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.webrequests.CheckInShareRequest;

import java.util.List;
import java.util.Objects;

/**
 * Generated base of {@link CheckInEventViewModel}: its fields, Parcel forms. Edit CheckInEventViewModel, not this file.
 */
public abstract class _CheckInEventViewModel implements Parcelable {

    protected List<User> mUsers;
    protected List<CheckInShareRequest.ShareType> mShareTypes;
    protected String mComment;
    protected String mShareText;
    protected YelpBusiness mBusiness;
    protected YelpCheckIn mCheckIn;
    protected boolean mShared;
    protected boolean mCheckedIn;
    protected String mName;

    protected _CheckInEventViewModel(List<User> mUsers, List<CheckInShareRequest.ShareType> mShareTypes, String mComment, String mShareText, YelpBusiness mBusiness, YelpCheckIn mCheckIn, boolean mShared, boolean mCheckedIn) {
        this();
        this.mUsers = mUsers;
        this.mShareTypes = mShareTypes;
        this.mComment = mComment;
        this.mShareText = mShareText;
        this.mBusiness = mBusiness;
        this.mCheckIn = mCheckIn;
        this.mShared = mShared;
        this.mCheckedIn = mCheckedIn;
    }

    protected _CheckInEventViewModel() {
        super();
    }

    public List<User> getUsers() {
        return mUsers;
    }

    public List<CheckInShareRequest.ShareType> getShareTypes() {
        return mShareTypes;
    }

    public String getComment() {
        return mComment;
    }

    public String getShareText() {
        return mShareText;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public YelpCheckIn getCheckIn() {
        return mCheckIn;
    }

    public boolean isShared() {
        return mShared;
    }

    public boolean isCheckedIn() {
        return mCheckedIn;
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
        parcel.writeValue(mUsers);
        parcel.writeValue(mShareTypes);
        parcel.writeValue(mComment);
        parcel.writeValue(mShareText);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mCheckIn);
        parcel.writeInt(mShared ? 1 : 0);
        parcel.writeInt(mCheckedIn ? 1 : 0);
        parcel.writeValue(mName);
    }

    public void readFromParcel(Parcel in) {
        mUsers = (List<User>) in.readValue(_CheckInEventViewModel.class.getClassLoader());
        mShareTypes = (List<CheckInShareRequest.ShareType>) in.readValue(_CheckInEventViewModel.class.getClassLoader());
        mComment = (String) in.readValue(_CheckInEventViewModel.class.getClassLoader());
        mShareText = (String) in.readValue(_CheckInEventViewModel.class.getClassLoader());
        mBusiness = (YelpBusiness) in.readValue(_CheckInEventViewModel.class.getClassLoader());
        mCheckIn = (YelpCheckIn) in.readValue(_CheckInEventViewModel.class.getClassLoader());
        mShared = in.readInt() != 0;
        mCheckedIn = in.readInt() != 0;
        mName = (String) in.readValue(_CheckInEventViewModel.class.getClassLoader());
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
        return Objects.equals(mUsers, that.mUsers)
                && Objects.equals(mShareTypes, that.mShareTypes)
                && Objects.equals(mComment, that.mComment)
                && Objects.equals(mShareText, that.mShareText)
                && Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mCheckIn, that.mCheckIn)
                && mShared == that.mShared
                && mCheckedIn == that.mCheckedIn
                && Objects.equals(mName, that.mName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUsers, mShareTypes, mComment, mShareText, mBusiness, mCheckIn, mShared, mCheckedIn, mName);
    }

}
