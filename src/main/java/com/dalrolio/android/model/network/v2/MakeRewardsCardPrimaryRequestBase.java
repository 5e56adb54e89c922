package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MakeRewardsCardPrimaryRequest}: its fields, Parcel and JSON forms. Edit MakeRewardsCardPrimaryRequest, not this file.
 */
public abstract class MakeRewardsCardPrimaryRequestBase implements Parcelable {

    protected MakeRewardsCardPrimaryRequest.PrimaryStatus mPrimary;

    protected MakeRewardsCardPrimaryRequestBase() {
        super();
    }

    protected MakeRewardsCardPrimaryRequestBase(MakeRewardsCardPrimaryRequest.PrimaryStatus primary) {
        this();
        mPrimary = primary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mPrimary);
    }

    public void readFromParcel(Parcel source) {
        mPrimary = (MakeRewardsCardPrimaryRequest.PrimaryStatus) source.readSerializable();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("primary")) {
            mPrimary = MakeRewardsCardPrimaryRequest.PrimaryStatus.fromApiString(json.optString("primary"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPrimary != null) {
            json.put("primary", mPrimary.apiString);
        }
        return json;
    }
}
