package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsBalanceSummaryComponentViewModel}: its fields, Parcel and JSON forms. Edit RewardsBalanceSummaryComponentViewModel, not this file.
 */
public abstract class _RewardsBalanceSummaryComponentViewModel implements Parcelable {

    protected RewardsCashbackBalanceSummary mBalanceSummary;
    protected boolean mIsVisible;
    protected boolean mVisible;

    protected _RewardsBalanceSummaryComponentViewModel() {
        super();
    }

    public RewardsCashbackBalanceSummary getBalanceSummary() {
        return mBalanceSummary;
    }

    public boolean isVisible() {
        return mIsVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBalanceSummary);
        parcel.writeInt(mIsVisible ? 1 : 0);
        parcel.writeInt(mVisible ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBalanceSummary = (RewardsCashbackBalanceSummary) source.readValue(RewardsCashbackBalanceSummary.class.getClassLoader());
        mIsVisible = source.readInt() != 0;
        mVisible = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsVisible = json.optBoolean("is_visible");
        mVisible = json.optBoolean("visible");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_visible", mIsVisible);
        json.put("visible", mVisible);
        return json;
    }
}
