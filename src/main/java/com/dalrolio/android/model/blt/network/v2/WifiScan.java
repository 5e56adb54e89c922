package com.dalrolio.android.model.blt.network.v2;

import android.os.Parcel;

import com.dalrolio.android.model.network.v2.ParcelableScan;
import java.io.Serializable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a WifiScan: the ssid and/or bssid of a network, the signal level seen by the
 * device, and when the scan was taken.
 */
public class WifiScan extends ParcelableScan implements Serializable {

    // ****************************************************************************************************
    //  WifiScan implementation
    // ****************************************************************************************************

    public void setSsid(String ssid) {
        // These setters let a scan built on the device be filled in field by field rather than
        // only parsed from JSON.
        mSsid = ssid;
    }

    public void setBssid(String bssid) {
        mBssid = bssid;
    }

    public void setVenueName(String venueName) {
        mVenueName = venueName;
    }

    public void setOperatorName(String operatorName) {
        mOperatorName = operatorName;
    }

    /**
     * Boxed so that an unknown channel width can stay null instead of defaulting to zero.
     */
    public void setChannelWidth(Integer channelWidth) {
        mChannelWidth = channelWidth;
    }

    public void setLocalTimeScanned(String localTimeScanned) {
        mLocalTimeScanned = localTimeScanned;
    }

    /**
     * Signal level as seen by the device when the scan was taken.
     */
    public void setLevel(int level) {
        mLevel = level;
    }


    // ****************************************************************************************************
    //  Boilerplate Parcelable implementation
    // ****************************************************************************************************

    /**
     * A generic DualCreator for the class. Builds instances from a Parcel or from JSON.
     */
    public static final JsonParser.DualCreator<WifiScan> CREATOR = new JsonParser.DualCreator<WifiScan>() {
        public WifiScan[] newArray(int size) {
            return new WifiScan[size];
        }

        // The base class reads fields in the order it wrote them, so both sides must stay in step.
        public WifiScan createFromParcel(Parcel in) {
            WifiScan object = new WifiScan();
            object.readFromParcel(in);
            return object;
        }

        // Parses a server or stored JSON object into a new scan; any field the base reader expects
        // but cannot read raises JSONException.
        public WifiScan parse(JSONObject in) throws JSONException {
            WifiScan object = new WifiScan();
            object.readFromJson(in);
            return object;
        }
    };
}
