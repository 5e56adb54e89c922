/*
 * Builds YelpDetailedAddress objects from an Android Parcel or from a JSONObject through the
 * shared CREATOR. In both cases it makes an empty instance and lets the inherited readFromParcel
 * or readFromJson fill it.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpDetailedAddress extends _YelpDetailedAddress {

    /**
     * Android finds this creator by the field name CREATOR when unparcelling, and parse adds the
     * JSON entry point. The three interface methods only forward to the typed helpers below.
     */
    public static final JsonParser.DualCreator<YelpDetailedAddress> CREATOR = new JsonParser.DualCreator<YelpDetailedAddress>() {
        @Override
        public YelpDetailedAddress createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }
        @Override
        public YelpDetailedAddress[] newArray(int size) {
            return newTypedArray(size);
        }
        @Override
        public YelpDetailedAddress parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }
        public YelpDetailedAddress[] newTypedArray(int size) {
            return new YelpDetailedAddress[size];
        }
        public YelpDetailedAddress fromParcel(Parcel source) {
            YelpDetailedAddress object = new YelpDetailedAddress();
            object.readFromParcel(source);
            return object;
        }
        public YelpDetailedAddress fromJson(JSONObject json) throws JSONException {
            YelpDetailedAddress object = new YelpDetailedAddress();
            object.readFromJson(json);
            return object;
        }
    };

    /**
     * Both creator paths need this constructor, because each starts from an empty object before
     * reading into it.
     */
    public YelpDetailedAddress() { }
    
    /**
     * Passes the three values straight to the superclass constructor.
     */
    public YelpDetailedAddress(String id, String displayAddress, String city) {
        super(id, displayAddress, city);
    }

}
