package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Generated base of {@link RewardsActivitiesComponentViewModel}: its fields, Parcel forms. Edit RewardsActivitiesComponentViewModel, not this file.
 */
public abstract class _RewardsActivitiesComponentViewModel implements Parcelable {

    protected List<RewardsActivity> mActivities;
    protected boolean mVisible;
    protected boolean mExpanded;
    protected boolean mLoaded;

    protected _RewardsActivitiesComponentViewModel() {
        super();
    }

    protected _RewardsActivitiesComponentViewModel(List<RewardsActivity> activities, boolean visible, boolean expanded, boolean loaded) {
        this();
        mActivities = activities;
        mVisible = visible;
        mExpanded = expanded;
        mLoaded = loaded;
    }

    public List<RewardsActivity> getActivities() {
        return mActivities;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mActivities);
        parcel.writeInt(mVisible ? 1 : 0);
        parcel.writeInt(mExpanded ? 1 : 0);
        parcel.writeInt(mLoaded ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mActivities = (List<RewardsActivity>) source.readValue(_RewardsActivitiesComponentViewModel.class.getClassLoader());
        mVisible = source.readInt() != 0;
        mExpanded = source.readInt() != 0;
        mLoaded = source.readInt() != 0;
    }
}
