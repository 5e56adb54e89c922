/*
 * Makes the inherited location state Parcelable and parseable from JSON through one creator
 * object, with no state or behaviour of its own.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLocation extends _UserLocation {
    /**
     * Each factory creates an empty instance and fills it from the parcel or the JSON object; a
     * parse failure throws JSONException instead of returning a partial object.
     */
    public static final JsonParser.DualCreator<UserLocation> CREATOR = new JsonParser.DualCreator<UserLocation>() {
        @Override
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }

        @Override
        public UserLocation createFromParcel(Parcel in) {
            UserLocation location = new UserLocation();
            location.readFromParcel(in);
            return location;
        }

        @Override
        public UserLocation parse(JSONObject obj) throws JSONException {
            UserLocation location = new UserLocation();
            location.readFromJson(obj);
            return location;
        }
    };
}
