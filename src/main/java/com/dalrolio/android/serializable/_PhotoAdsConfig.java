package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PhotoAdsConfig}: its fields, Parcel and JSON forms. Edit PhotoAdsConfig, not this file.
 */
public abstract class _PhotoAdsConfig implements Parcelable {

    protected int mAdsPerPageCount;
    protected int mRefreshIntervalSeconds;

    protected _PhotoAdsConfig(int mAdsPerPageCount, int mRefreshIntervalSeconds) {
        this();
        this.mAdsPerPageCount = mAdsPerPageCount;
        this.mRefreshIntervalSeconds = mRefreshIntervalSeconds;
    }

    protected _PhotoAdsConfig() {
        super();
    }

    public int getAdsPerPageCount() {
        return mAdsPerPageCount;
    }

    public int getRefreshIntervalSeconds() {
        return mRefreshIntervalSeconds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mAdsPerPageCount);
        parcel.writeInt(mRefreshIntervalSeconds);
    }

    public void readFromParcel(Parcel in) {
        mAdsPerPageCount = in.readInt();
        mRefreshIntervalSeconds = in.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mAdsPerPageCount = json.optInt("ads_per_page_count");
        mRefreshIntervalSeconds = json.optInt("refresh_interval_seconds");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ads_per_page_count", mAdsPerPageCount);
        json.put("refresh_interval_seconds", mRefreshIntervalSeconds);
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
        _PhotoAdsConfig that = (_PhotoAdsConfig) object;
        return mAdsPerPageCount == that.mAdsPerPageCount
                && mRefreshIntervalSeconds == that.mRefreshIntervalSeconds;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mAdsPerPageCount, mRefreshIntervalSeconds);
    }

}
