package com.dalrolio.android.model.network.v1;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsPostCheckoutPitchResponse}: its fields, Parcel and JSON forms. Edit RewardsPostCheckoutPitchResponse, not this file.
 */
public abstract class _RewardsPostCheckoutPitchResponse implements Parcelable {

    protected String mTitle;
    protected boolean mIsUnsubscribed;
    protected List<CreditCard> mCruxes;

    protected _RewardsPostCheckoutPitchResponse() {
        super();
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isUnsubscribed() {
        return mIsUnsubscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeInt(mIsUnsubscribed ? 1 : 0);
        parcel.writeTypedList(mCruxes);
    }

    public void readFromParcel(Parcel source) {
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mIsUnsubscribed = source.readInt() != 0;
        mCruxes = source.createTypedArrayList(CreditCard.CREATOR);
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        mIsUnsubscribed = json.optBoolean("is_unsubscribed");
        if (!json.isNull("cruxes")) {
            mCruxes = JsonUtil.parseJsonList(json.optJSONArray("cruxes"), CreditCard.CREATOR);
        } else {
            mCruxes = new ArrayList<CreditCard>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        json.put("is_unsubscribed", mIsUnsubscribed);
        if (mCruxes != null) {
            JSONArray array = new JSONArray();
            for (CreditCard item : mCruxes) {
                array.put(item.writeJSON());
            }
            json.put("cruxes", array);
        }
        return json;
    }
}
