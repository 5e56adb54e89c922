/*
 * Holds one scan record that can be created from JSON or a Parcel through CREATOR. Its setters
 * write fields declared in ParcelableScan, so a record built in code and one read from JSON or a
 * Parcel share the same storage.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.util.JsonParcelable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiScan extends ParcelableScan implements JsonParcelable {
    /**
     * Both creators start from an empty WifiScan and let the inherited readers fill it, so values
     * set here are the ones written back out.
     */
    public static final JsonParser.DualCreator<WifiScan> CREATOR = new JsonParser.DualCreator<WifiScan>() {
        @Override
        public WifiScan parse(JSONObject inJson) throws JSONException {
            WifiScan result = new WifiScan();
            result.readFromJson(inJson);
            return result;
        }

        @Override
        public WifiScan createFromParcel(Parcel source) {
            WifiScan result = new WifiScan();
            result.readFromParcel(source);
            return result;
        }

        @Override
        public WifiScan[] newArray(int size) {
            return new WifiScan[size];
        }
    };

    /**
     * Takes a boxed Integer, so null is accepted and stored as is, unlike setLevel.
     */
    public void setChannelWidth(Integer mChannelWidth) {
        this.mChannelWidth = mChannelWidth;
    }

    public void setSsid(String mSsid) {
        this.mSsid = mSsid;
    }

    public void setBssid(String mBssid) {
        this.mBssid = mBssid;
    }

    public void setOperatorName(String mOperatorName) {
        this.mOperatorName = mOperatorName;
    }

    public void setVenueName(String mVenueName) {
        this.mVenueName = mVenueName;
    }

    public void setLocalTimeScanned(String mLocalTimeScanned) {
        this.mLocalTimeScanned = mLocalTimeScanned;
    }

    /**
     * Takes a primitive int, so a level can't be cleared to null through this setter.
     */
    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }
}
