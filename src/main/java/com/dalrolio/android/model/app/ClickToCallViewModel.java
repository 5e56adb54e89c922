package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.clicktocall.ClickToCallInfo;

/**
 * What the click-to-call sheet holds: the business called, the numbers its call info offers and
 * the search the call came from, if any.
 */
public class ClickToCallViewModel implements Parcelable {

    public static final Parcelable.Creator<ClickToCallViewModel> CREATOR = new Parcelable.Creator<ClickToCallViewModel>() {
        @Override
        public ClickToCallViewModel createFromParcel(Parcel in) {
            return new ClickToCallViewModel(in.readString(), in.readString(),
                    (ClickToCallInfo) in.readParcelable(ClickToCallInfo.class.getClassLoader()), in.readString());
        }

        @Override
        public ClickToCallViewModel[] newArray(int size) {
            return new ClickToCallViewModel[size];
        }
    };

    public final String businessId;
    public final String businessName;
    public final ClickToCallInfo clickToCallInfo;
    public final String searchRequestId;

    public ClickToCallViewModel(String businessId, String businessName, ClickToCallInfo clickToCallInfo,
            String searchRequestId) {
        this.businessId = businessId;
        this.businessName = businessName;
        this.clickToCallInfo = clickToCallInfo;
        this.searchRequestId = searchRequestId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(businessId);
        parcel.writeString(businessName);
        parcel.writeParcelable(clickToCallInfo, flags);
        parcel.writeString(searchRequestId);
    }
}
