package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link WifiScan}: its fields, Parcel and JSON forms. Edit WifiScan, not this file.
 */
public abstract class ParcelableScan implements Parcelable {

    protected Integer mChannelWidth;
    protected String mSsid;
    protected String mBssid;
    protected String mOperatorName;
    protected String mVenueName;
    protected String mLocalTimeScanned;
    protected int mLevel;

    protected ParcelableScan() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mChannelWidth);
        parcel.writeValue(mSsid);
        parcel.writeValue(mBssid);
        parcel.writeValue(mOperatorName);
        parcel.writeValue(mVenueName);
        parcel.writeValue(mLocalTimeScanned);
        parcel.writeInt(mLevel);
    }

    public void readFromParcel(Parcel source) {
        mChannelWidth = (Integer) source.readValue(Integer.class.getClassLoader());
        mSsid = (String) source.readValue(String.class.getClassLoader());
        mBssid = (String) source.readValue(String.class.getClassLoader());
        mOperatorName = (String) source.readValue(String.class.getClassLoader());
        mVenueName = (String) source.readValue(String.class.getClassLoader());
        mLocalTimeScanned = (String) source.readValue(String.class.getClassLoader());
        mLevel = source.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("channel_width")) {
            mChannelWidth = json.optInt("channel_width");
        }
        if (!json.isNull("ssid")) {
            mSsid = json.optString("ssid");
        }
        if (!json.isNull("bssid")) {
            mBssid = json.optString("bssid");
        }
        if (!json.isNull("operator_name")) {
            mOperatorName = json.optString("operator_name");
        }
        if (!json.isNull("venue_name")) {
            mVenueName = json.optString("venue_name");
        }
        if (!json.isNull("local_time_scanned")) {
            mLocalTimeScanned = json.optString("local_time_scanned");
        }
        mLevel = json.optInt("level");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mChannelWidth != null) {
            json.put("channel_width", mChannelWidth);
        }
        if (mSsid != null) {
            json.put("ssid", mSsid);
        }
        if (mBssid != null) {
            json.put("bssid", mBssid);
        }
        if (mOperatorName != null) {
            json.put("operator_name", mOperatorName);
        }
        if (mVenueName != null) {
            json.put("venue_name", mVenueName);
        }
        if (mLocalTimeScanned != null) {
            json.put("local_time_scanned", mLocalTimeScanned);
        }
        json.put("level", mLevel);
        return json;
    }
}
