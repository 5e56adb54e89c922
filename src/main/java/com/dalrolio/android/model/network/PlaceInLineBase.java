package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link PlaceInLineViewModel}: its fields, Parcel forms. Edit PlaceInLineViewModel, not this file.
 */
public abstract class PlaceInLineBase implements Parcelable {

    protected PlaceInLineViewModel.Source source;
    protected String businessId;
    protected String requestId;
    protected boolean isActive;
    protected String placeId;
    protected int partySize;
    protected boolean notifiedFlag;
    protected boolean isNotified;
    protected boolean hasReservation;
    protected boolean isSeated;
    protected boolean notifyBySms;
    protected boolean isCheckedIn;
    protected boolean hasLeft;

    protected PlaceInLineBase() {
        super();
    }

    protected PlaceInLineBase(PlaceInLineViewModel.Source source, String businessId, String requestId, boolean isActive) {
        this();
        this.source = source;
        this.businessId = businessId;
        this.requestId = requestId;
        this.isActive = isActive;
    }

    public PlaceInLineViewModel.Source getSource() {
        return source;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getPartySize() {
        return partySize;
    }

    public boolean getNotifiedFlag() {
        return notifiedFlag;
    }

    public boolean isNotified() {
        return isNotified;
    }

    public boolean hasReservation() {
        return hasReservation;
    }

    public boolean isSeated() {
        return isSeated;
    }

    public boolean shouldNotifyBySms() {
        return notifyBySms;
    }

    public boolean isCheckedIn() {
        return isCheckedIn;
    }

    public boolean hasLeft() {
        return hasLeft;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(source);
        parcel.writeValue(businessId);
        parcel.writeValue(requestId);
        parcel.writeInt(isActive ? 1 : 0);
        parcel.writeValue(placeId);
        parcel.writeInt(partySize);
        parcel.writeInt(notifiedFlag ? 1 : 0);
        parcel.writeInt(isNotified ? 1 : 0);
        parcel.writeInt(hasReservation ? 1 : 0);
        parcel.writeInt(isSeated ? 1 : 0);
        parcel.writeInt(notifyBySms ? 1 : 0);
        parcel.writeInt(isCheckedIn ? 1 : 0);
        parcel.writeInt(hasLeft ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        this.source = (PlaceInLineViewModel.Source) source.readValue(PlaceInLineBase.class.getClassLoader());
        businessId = (String) source.readValue(PlaceInLineBase.class.getClassLoader());
        requestId = (String) source.readValue(PlaceInLineBase.class.getClassLoader());
        isActive = source.readInt() != 0;
        placeId = (String) source.readValue(PlaceInLineBase.class.getClassLoader());
        partySize = source.readInt();
        notifiedFlag = source.readInt() != 0;
        isNotified = source.readInt() != 0;
        hasReservation = source.readInt() != 0;
        isSeated = source.readInt() != 0;
        notifyBySms = source.readInt() != 0;
        isCheckedIn = source.readInt() != 0;
        hasLeft = source.readInt() != 0;
    }
}
