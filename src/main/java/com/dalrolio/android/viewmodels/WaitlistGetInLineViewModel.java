package com.dalrolio.android.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.enums.WaitlistOpportunitySource;
import com.dalrolio.android.waitlist.WaitlistInfo;

/**
 * What the get-in-line screen was opened with (the business, where the guest came from, the party
 * size asked for) and the business's waitlist once loaded. The waitlist is not kept across a
 * recreation; it is loaded again.
 */
public class WaitlistGetInLineViewModel implements Parcelable {
    public final String mBusinessId;
    public final WaitlistOpportunitySource mSource;
    public String mBusinessName;
    public final String mBusinessPhone;
    public final String mSearchRequestId;
    public final String mBusinessRequestId;
    public final boolean mIsStickyCta;
    public final boolean mIsDeeplink;
    public int mPartySize;
    private WaitlistInfo mWaitlistInfo;

    public WaitlistGetInLineViewModel(String businessId, WaitlistOpportunitySource source, String businessName,
            String businessPhone, String searchRequestId, String businessRequestId, boolean isStickyCta,
            boolean isDeeplink, int partySize) {
        mBusinessId = businessId;
        mSource = source;
        mBusinessName = businessName;
        mBusinessPhone = businessPhone;
        mSearchRequestId = searchRequestId;
        mBusinessRequestId = businessRequestId;
        mIsStickyCta = isStickyCta;
        mIsDeeplink = isDeeplink;
        mPartySize = partySize;
    }

    public WaitlistInfo getWaitlistInfo() {
        return mWaitlistInfo;
    }

    public void setWaitlistInfo(WaitlistInfo waitlistInfo) {
        mWaitlistInfo = waitlistInfo;
    }

    /** The largest party the waitlist takes; none before it is loaded. */
    public int getMaxPartySize() {
        return mWaitlistInfo == null ? 0 : mWaitlistInfo.mMaxPartySize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mBusinessId);
        parcel.writeParcelable(mSource, flags);
        parcel.writeString(mBusinessName);
        parcel.writeString(mBusinessPhone);
        parcel.writeString(mSearchRequestId);
        parcel.writeString(mBusinessRequestId);
        parcel.writeInt(mIsStickyCta ? 1 : 0);
        parcel.writeInt(mIsDeeplink ? 1 : 0);
        parcel.writeInt(mPartySize);
    }

    public static final Creator<WaitlistGetInLineViewModel> CREATOR = new Creator<WaitlistGetInLineViewModel>() {
        @Override
        public WaitlistGetInLineViewModel createFromParcel(Parcel in) {
            return new WaitlistGetInLineViewModel(in.readString(),
                    in.readParcelable(WaitlistOpportunitySource.class.getClassLoader()), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1,
                    in.readInt());
        }

        @Override
        public WaitlistGetInLineViewModel[] newArray(int size) {
            return new WaitlistGetInLineViewModel[size];
        }
    };
}
