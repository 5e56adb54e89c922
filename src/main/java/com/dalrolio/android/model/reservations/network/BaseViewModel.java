package com.dalrolio.android.model.reservations.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link PlaceInLineViewModel}: its fields and Parcel form. Edit
 * PlaceInLineViewModel, not this file.
 */
public abstract class BaseViewModel implements Parcelable {

    protected PlaceInLineViewModel.Source mSource;
    protected String mBusinessId;
    protected String mWaitTime;
    protected boolean mDisplayed;
    protected boolean mShowNotifications;
    protected boolean mVisited;
    protected boolean mConfirmed;
    protected boolean mNotified;
    protected int mPartySize;
    protected String mConfirmationId;
    protected boolean mCanceled;
    protected boolean mJoined;
    protected boolean mSeated;
    protected String mReservationId;
    protected boolean mShareEnabled;
    protected boolean mSharee;

    protected BaseViewModel() {
        super();
    }

    protected BaseViewModel(PlaceInLineViewModel.Source source, String businessId, String waitTime, boolean displayed) {
        this();
        mSource = source;
        mBusinessId = businessId;
        mWaitTime = waitTime;
        mDisplayed = displayed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSource == null ? null : mSource.name());
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mWaitTime);
        parcel.writeBooleanArray(new boolean[] {mDisplayed, mShowNotifications, mVisited, mConfirmed,
                mNotified, mCanceled, mJoined, mSeated});
        parcel.writeInt(mPartySize);
        parcel.writeValue(mConfirmationId);
        parcel.writeValue(mReservationId);
        parcel.writeBooleanArray(new boolean[] {mShareEnabled, mSharee});
    }

    public void readFromParcel(Parcel source) {
        String sourceName = (String) source.readValue(String.class.getClassLoader());
        mSource = sourceName == null ? null : PlaceInLineViewModel.Source.valueOf(sourceName);
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mWaitTime = (String) source.readValue(String.class.getClassLoader());
        boolean[] flags = source.createBooleanArray();
        mDisplayed = flags[0];
        mShowNotifications = flags[1];
        mVisited = flags[2];
        mConfirmed = flags[3];
        mNotified = flags[4];
        mCanceled = flags[5];
        mJoined = flags[6];
        mSeated = flags[7];
        mPartySize = source.readInt();
        mConfirmationId = (String) source.readValue(String.class.getClassLoader());
        mReservationId = (String) source.readValue(String.class.getClassLoader());
        boolean[] share = source.createBooleanArray();
        mShareEnabled = share[0];
        mSharee = share[1];
    }
}
