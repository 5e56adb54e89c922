package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link OrderingMenuHours}: its fields, Parcel forms. Edit OrderingMenuHours, not this file.
 */
public abstract class OperatingHoursBase implements Parcelable {

    protected OrderingMenuHours.Day day;
    protected String openTime;
    protected String closeTime;

    protected OperatingHoursBase() {
        super();
    }

    protected OperatingHoursBase(OrderingMenuHours.Day day, String openTime, String closeTime) {
        this();
        this.day = day;
        this.openTime = openTime;
        this.closeTime = closeTime;
    }

    public OrderingMenuHours.Day getDay() {
        return day;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(day);
        parcel.writeValue(openTime);
        parcel.writeValue(closeTime);
    }

    public void readFromParcel(Parcel source) {
        day = (OrderingMenuHours.Day) source.readValue(OperatingHoursBase.class.getClassLoader());
        openTime = (String) source.readValue(OperatingHoursBase.class.getClassLoader());
        closeTime = (String) source.readValue(OperatingHoursBase.class.getClassLoader());
    }
}
