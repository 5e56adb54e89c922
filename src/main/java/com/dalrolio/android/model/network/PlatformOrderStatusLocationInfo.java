/*
 * Builds PlatformOrderStatusLocationInfo objects from a Parcel or from a JSON object by creating
 * an empty instance and delegating to the inherited readers.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformOrderStatusLocationInfo extends _PlatformOrderStatusLocationInfo {

    /**
     * Parcelable lookup requires a public static final field named CREATOR, and the
     * JsonParser.DualCreator type lets the same object serve JSON parsing as well.
     */
    public static final JsonParser.DualCreator<PlatformOrderStatusLocationInfo> CREATOR = new JsonParser.DualCreator<PlatformOrderStatusLocationInfo>() {
        @Override
        public PlatformOrderStatusLocationInfo createFromParcel(Parcel input) {
            PlatformOrderStatusLocationInfo data = new PlatformOrderStatusLocationInfo();
            data.readFromParcel(input);
            return data;
        }

        @Override
        public PlatformOrderStatusLocationInfo parse(JSONObject input) throws JSONException {
            PlatformOrderStatusLocationInfo data = new PlatformOrderStatusLocationInfo();
            data.parseFromJson(input);
            return data;
        }

        // Returns an array of nulls of the requested size, as Parcelable array reading expects.
        @Override
        public PlatformOrderStatusLocationInfo[] newArray(int size) {
            return new PlatformOrderStatusLocationInfo[size];
        }
    };
}
