package com.dalrolio.android.model.bizclaim.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The business phone step of a claim: the business claimed and the phone number typed so far.
 */
public class BizClaimPhoneViewModel implements Parcelable {

    public final String businessId;
    public String phoneNumber;

    public BizClaimPhoneViewModel(String businessId, String phoneNumber) {
        this.businessId = businessId;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessId);
        dest.writeString(phoneNumber);
    }

    public static final Creator<BizClaimPhoneViewModel> CREATOR = new Creator<BizClaimPhoneViewModel>() {
        @Override
        public BizClaimPhoneViewModel createFromParcel(Parcel source) {
            return new BizClaimPhoneViewModel(source.readString(), source.readString());
        }

        @Override
        public BizClaimPhoneViewModel[] newArray(int size) {
            return new BizClaimPhoneViewModel[size];
        }
    };
}
