package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsActivitiesComponentViewModel}: its fields, Parcel and JSON forms. Edit RewardsActivitiesComponentViewModel, not this file.
 */
public abstract class _RewardsActivitiesComponentViewModel implements Parcelable {

    protected List<RewardsActivity> mActivities;
    protected boolean mIsVisible;
    protected boolean mIsExpanded;
    protected boolean mVisible;
    protected boolean mExpanded;
    protected boolean mLoaded;

    protected _RewardsActivitiesComponentViewModel() {
        super();
    }

    public List<RewardsActivity> getActivities() {
        return mActivities;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mActivities);
        parcel.writeInt(mIsVisible ? 1 : 0);
        parcel.writeInt(mIsExpanded ? 1 : 0);
        parcel.writeInt(mVisible ? 1 : 0);
        parcel.writeInt(mExpanded ? 1 : 0);
        parcel.writeInt(mLoaded ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mActivities = (List<RewardsActivity>) source.readValue(List.class.getClassLoader());
        mIsVisible = source.readInt() != 0;
        mIsExpanded = source.readInt() != 0;
        mVisible = source.readInt() != 0;
        mExpanded = source.readInt() != 0;
        mLoaded = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsVisible = json.optBoolean("is_visible");
        mIsExpanded = json.optBoolean("is_expanded");
        mVisible = json.optBoolean("visible");
        mExpanded = json.optBoolean("expanded");
        mLoaded = json.optBoolean("loaded");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_visible", mIsVisible);
        json.put("is_expanded", mIsExpanded);
        json.put("visible", mVisible);
        json.put("expanded", mExpanded);
        json.put("loaded", mLoaded);
        return json;
    }
}
