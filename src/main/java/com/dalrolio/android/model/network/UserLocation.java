/*
 * Provides a CREATOR that turns JSON or a parcel into a user location by creating an empty
 * instance and passing the source to the superclass read method.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLocation extends _UserLocation {

    public static final JsonParser.DualCreator<UserLocation> CREATOR = new JsonParser.DualCreator<UserLocation>() {

        @Override
        public UserLocation parse(JSONObject jsonObj) throws JSONException {
            UserLocation obj = new UserLocation();
            // Any JSONException from readFromJson passes up to the caller of parse, so a partly
            // filled object is never returned.
            obj.readFromJson(jsonObj);
            return obj;
        }

        @Override
        public UserLocation createFromParcel(Parcel in) {
            UserLocation obj = new UserLocation();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };

}
