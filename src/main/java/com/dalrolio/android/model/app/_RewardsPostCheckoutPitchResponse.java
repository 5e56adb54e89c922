package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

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

    protected _RewardsPostCheckoutPitchResponse(List<CreditCard> cruxes, String title) {
        this();
        mCruxes = cruxes;
        mTitle = title;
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
        parcel.writeValue(mCruxes);
    }

    public void readFromParcel(Parcel source) {
        mTitle = (String) source.readValue(String.class.getClassLoader());
        mIsUnsubscribed = source.readInt() != 0;
        mCruxes = (List<CreditCard>) source.readValue(CreditCard.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        mIsUnsubscribed = json.optBoolean("is_unsubscribed");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        json.put("is_unsubscribed", mIsUnsubscribed);
        return json;
    }
}
