package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OfferRedemption}: its fields, Parcel and JSON forms. Edit OfferRedemption, not this file.
 */
public abstract class _OfferRedemption implements Parcelable {

    protected long mExpirationRealtime;
    protected long expirationRealtime;
    protected String expiresInSeconds;

    protected _OfferRedemption() {
        super();
    }

    public long getExpirationRealtime() {
        return mExpirationRealtime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(mExpirationRealtime);
        parcel.writeLong(expirationRealtime);
        parcel.writeValue(expiresInSeconds);
    }

    public void readFromParcel(Parcel parcelSource) {
        mExpirationRealtime = parcelSource.readLong();
        expirationRealtime = parcelSource.readLong();
        expiresInSeconds = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mExpirationRealtime = json.optLong("expiration_realtime");
        expirationRealtime = json.optLong("expiration_realtime");
        if (!json.isNull("expires_in_seconds")) {
            expiresInSeconds = json.optString("expires_in_seconds");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("expiration_realtime", mExpirationRealtime);
        json.put("expiration_realtime", expirationRealtime);
        if (expiresInSeconds != null) {
            json.put("expires_in_seconds", expiresInSeconds);
        }
        return json;
    }
}
