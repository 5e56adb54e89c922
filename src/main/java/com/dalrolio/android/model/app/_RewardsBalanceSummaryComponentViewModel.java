package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link RewardsBalanceSummaryComponentViewModel}: its fields, Parcel forms. Edit RewardsBalanceSummaryComponentViewModel, not this file.
 */
public abstract class _RewardsBalanceSummaryComponentViewModel implements Parcelable {

    protected RewardsCashbackBalanceSummary mBalanceSummary;
    protected boolean mVisible;

    protected _RewardsBalanceSummaryComponentViewModel() {
        super();
    }

    protected _RewardsBalanceSummaryComponentViewModel(RewardsCashbackBalanceSummary balanceSummary, boolean visible) {
        this();
        mBalanceSummary = balanceSummary;
        mVisible = visible;
    }

    public RewardsCashbackBalanceSummary getBalanceSummary() {
        return mBalanceSummary;
    }

    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBalanceSummary);
        parcel.writeInt(mVisible ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBalanceSummary = (RewardsCashbackBalanceSummary) source.readValue(_RewardsBalanceSummaryComponentViewModel.class.getClassLoader());
        mVisible = source.readInt() != 0;
    }
}
