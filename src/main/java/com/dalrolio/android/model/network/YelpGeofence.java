/*
 * Turns a Parcel or a JSONObject into a YelpGeofence. The CREATOR's methods forward to fromParcel
 * and fromJson, which each make an object with the implicit no-argument constructor and let the
 * inherited read methods fill it.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpGeofence extends _YelpGeofence {

    public static final JsonParser.DualCreator<YelpGeofence> CREATOR = new JsonParser.DualCreator<YelpGeofence>() {
        @Override
        public YelpGeofence createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }
        @Override
        public YelpGeofence[] newArray(int size) {
            return newTypedArray(size);
        }
        @Override
        public YelpGeofence parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }
        public YelpGeofence[] newTypedArray(int size) {
            return new YelpGeofence[size];
        }
        public YelpGeofence fromParcel(Parcel source) {
            YelpGeofence object = new YelpGeofence();
            object.readFromParcel(source);
            return object;
        }
        // A JSONException thrown while reading propagates to the caller of parse, and no partly
        // filled object is returned.
        public YelpGeofence fromJson(JSONObject json) throws JSONException {
            YelpGeofence object = new YelpGeofence();
            object.readFromJson(json);
            return object;
        }
    };

}
