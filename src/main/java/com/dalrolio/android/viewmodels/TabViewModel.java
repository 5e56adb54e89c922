package com.dalrolio.android.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

/** The dish one page of the popular dishes screen shows: its business, id and name. */
public class TabViewModel implements Parcelable {
    private final String businessId;
    private final String popularDishId;
    private final String name;

    public TabViewModel(String businessId, String popularDishId, String name) {
        this.businessId = businessId;
        this.popularDishId = popularDishId;
        this.name = name;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getPopularDishId() {
        return popularDishId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(businessId);
        parcel.writeString(popularDishId);
        parcel.writeString(name);
    }

    public static final Creator<TabViewModel> CREATOR = new Creator<TabViewModel>() {
        @Override
        public TabViewModel createFromParcel(Parcel source) {
            return new TabViewModel(source.readString(), source.readString(), source.readString());
        }

        @Override
        public TabViewModel[] newArray(int size) {
            return new TabViewModel[size];
        }
    };
}
