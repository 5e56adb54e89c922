package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsCashbackBalanceSummary}: its fields, Parcel and JSON forms. Edit RewardsCashbackBalanceSummary, not this file.
 */
public abstract class _RewardsCashbackBalanceSummary implements Parcelable {

    protected boolean mIsAvailableBy;

    protected _RewardsCashbackBalanceSummary() {
        super();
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
        parcel.writeInt(mIsAvailableBy ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mIsAvailableBy = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsAvailableBy = json.optBoolean("is_available_by");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_available_by", mIsAvailableBy);
        return json;
    }
}
