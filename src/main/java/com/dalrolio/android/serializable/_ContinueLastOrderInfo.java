package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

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

    public void readFromParcel(Parcel in) {
        mExpirationDate = (Date) in.readValue(_ContinueLastOrderInfo.class.getClassLoader());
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

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ContinueLastOrderInfo that = (_ContinueLastOrderInfo) object;
        return Objects.equals(mExpirationDate, that.mExpirationDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mExpirationDate);
    }

}
