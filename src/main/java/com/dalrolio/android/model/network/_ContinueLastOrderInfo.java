package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ContinueLastOrderInfo}: its fields, Parcel and JSON forms. Edit ContinueLastOrderInfo, not this file.
 */
public abstract class _ContinueLastOrderInfo implements Parcelable {

    protected Date mExpirationDate;

    protected _ContinueLastOrderInfo() {
        super();
    }

    public Date getExpirationDate() {
        return mExpirationDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mExpirationDate);
    }

    public void readFromParcel(Parcel parcelSource) {
        mExpirationDate = (Date) parcelSource.readValue(Date.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mExpirationDate = JsonUtil.parseTimestamp(json, "expiration_date");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mExpirationDate != null) {
            json.put("expiration_date", mExpirationDate.getTime() / 1000);
        }
        return json;
    }
}
