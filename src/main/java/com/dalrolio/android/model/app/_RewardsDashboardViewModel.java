package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsDashboardViewModel}: its fields, Parcel and JSON forms. Edit RewardsDashboardViewModel, not this file.
 */
public abstract class _RewardsDashboardViewModel implements Parcelable {

    protected int mBalanceLimit;
    protected int mCardLimit;
    protected boolean mIsLoaded;

    protected _RewardsDashboardViewModel() {
        super();
    }

    public int getBalanceLimit() {
        return mBalanceLimit;
    }

    public int getCardLimit() {
        return mCardLimit;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mBalanceLimit);
        parcel.writeInt(mCardLimit);
        parcel.writeInt(mIsLoaded ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBalanceLimit = source.readInt();
        mCardLimit = source.readInt();
        mIsLoaded = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mBalanceLimit = json.optInt("balance_limit");
        mCardLimit = json.optInt("card_limit");
        mIsLoaded = json.optBoolean("is_loaded");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("balance_limit", mBalanceLimit);
        json.put("card_limit", mCardLimit);
        json.put("is_loaded", mIsLoaded);
        return json;
    }
}
