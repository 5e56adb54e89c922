package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OfferRedemption}: its fields, Parcel forms. Edit OfferRedemption, not this file.
 */
public abstract class _OfferRedemption implements Parcelable {

    protected long expiresInSeconds;
    protected long expirationRealtime;
    protected Date dateRedeemed;

    protected _OfferRedemption() {
        super();
    }

    public long getExpiresInSeconds() {
        return expiresInSeconds;
    }

    public long getExpirationRealtime() {
        return expirationRealtime;
    }

    public Date getDateRedeemed() {
        return dateRedeemed;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        expiresInSeconds = json.optLong("expires_in_seconds");
        dateRedeemed = JsonUtil.parseTimestamp(json, "time_redeemed");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("expires_in_seconds", expiresInSeconds);
        if (dateRedeemed != null) {
            json.put("time_redeemed", dateRedeemed.getTime() / 1000);
        }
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
        parcel.writeLong(dateRedeemed == null ? Long.MIN_VALUE : dateRedeemed.getTime());
    }

    public void readFromParcel(Parcel source) {
        expiresInSeconds = source.readLong();
        expirationRealtime = source.readLong();
        long redeemedTime = source.readLong();
        dateRedeemed = redeemedTime == Long.MIN_VALUE ? null : new Date(redeemedTime);
    }
}
