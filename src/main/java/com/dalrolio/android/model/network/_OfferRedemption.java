package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OfferRedemption}: its fields, Parcel forms. Edit OfferRedemption, not this file.
 */
public abstract class _OfferRedemption implements Parcelable {

    protected long expiresInSeconds;
    protected long expirationRealtime;

    protected _OfferRedemption() {
        super();
    }

    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }

    public long getExpirationRealtime() {
        return expirationRealtime;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        expiresInSeconds = json.optLong("expires_in_seconds");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("expires_in_seconds", expiresInSeconds);
        return json;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(expiresInSeconds);
        parcel.writeLong(expirationRealtime);
    }

    public void readFromParcel(Parcel source) {
        expiresInSeconds = source.readLong();
        expirationRealtime = source.readLong();
    }
}
