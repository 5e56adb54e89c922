package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link RewardsCashbackBalanceSummary}: its fields, Parcel forms. Edit RewardsCashbackBalanceSummary, not this file.
 */
public abstract class _RewardsCashbackBalanceSummary implements Parcelable {

    protected LocalizedDateString mAvailableDate;
    protected Money mTotalBalance;
    protected Money mPendingBalance;
    protected Money mAvailableBalance;
    protected boolean mIsAvailableBy;

    protected _RewardsCashbackBalanceSummary() {
        super();
    }

    protected _RewardsCashbackBalanceSummary(LocalizedDateString availableDate, Money totalBalance, Money pendingBalance, Money availableBalance, boolean isAvailableBy) {
        this();
        mAvailableDate = availableDate;
        mTotalBalance = totalBalance;
        mPendingBalance = pendingBalance;
        mAvailableBalance = availableBalance;
        mIsAvailableBy = isAvailableBy;
    }

    public LocalizedDateString getAvailableDate() {
        return mAvailableDate;
    }

    public Money getTotalBalance() {
        return mTotalBalance;
    }

    public Money getPendingBalance() {
        return mPendingBalance;
    }

    public Money getAvailableBalance() {
        return mAvailableBalance;
    }

    public boolean isAvailableBy() {
        return mIsAvailableBy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAvailableDate);
        parcel.writeValue(mTotalBalance);
        parcel.writeValue(mPendingBalance);
        parcel.writeValue(mAvailableBalance);
        parcel.writeInt(mIsAvailableBy ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mAvailableDate = (LocalizedDateString) source.readValue(_RewardsCashbackBalanceSummary.class.getClassLoader());
        mTotalBalance = (Money) source.readValue(_RewardsCashbackBalanceSummary.class.getClassLoader());
        mPendingBalance = (Money) source.readValue(_RewardsCashbackBalanceSummary.class.getClassLoader());
        mAvailableBalance = (Money) source.readValue(_RewardsCashbackBalanceSummary.class.getClassLoader());
        mIsAvailableBy = source.readInt() != 0;
    }
}
