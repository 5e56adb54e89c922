package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PhotoAdsConfig}: its fields, Parcel and JSON forms. Edit PhotoAdsConfig, not this file.
 */
public abstract class _PhotoAdsConfig implements Parcelable {

    protected int mOffset;
    protected int mLimit;

    protected _PhotoAdsConfig() {
        super();
    }

    protected _PhotoAdsConfig(int offset, int limit) {
        this();
        mOffset = offset;
        mLimit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mOffset);
        parcel.writeInt(mLimit);
    }

    public void readFromParcel(Parcel parcelSource) {
        mOffset = parcelSource.readInt();
        mLimit = parcelSource.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mOffset = json.optInt("offset");
        mLimit = json.optInt("limit");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("offset", mOffset);
        json.put("limit", mLimit);
        return json;
    }
}
