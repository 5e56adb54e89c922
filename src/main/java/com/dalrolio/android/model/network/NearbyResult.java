/*
 * Builds NearbyResult objects from either a Parcel or JSON using the superclass reads. It also
 * declares its own name field, which getName returns.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyResult extends _NearbyResult {
    /**
     * Both paths start from an empty instance and fill it with the superclass read methods.
     */
    public static final JsonParser.DualCreator<NearbyResult> CREATOR = new JsonParser.DualCreator<NearbyResult>() {
        @Override
        public NearbyResult[] newArray(int size) {
            return new NearbyResult[size];
        }

        @Override
        public NearbyResult createFromParcel(Parcel source) {
            NearbyResult nearbyResult = new NearbyResult();
            nearbyResult.readFromParcel(source);
            return nearbyResult;
        }

        @Override
        public NearbyResult parse(JSONObject source) throws JSONException {
            NearbyResult nearbyResult = new NearbyResult();
            nearbyResult.readFromJson(source);
            return nearbyResult;
        }

    };

    /**
     * This field is private to this class, so it is separate from anything the superclass reads
     * fill in. Within this file it is only read, by getName.
     */
    private String name;

    public String getName() {
        return name;
    }
}
