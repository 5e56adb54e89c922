/*
 * An address made of street, neighborhood and state. It is created from JSON or a parcel through
 * CREATOR, or directly from those three values. Both constructors simply pass through to the
 * superclass, and CREATOR uses the no-argument one before filling the fields.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpAddress extends _YelpAddress {
    public static final JsonParser.DualCreator<YelpAddress> CREATOR = new JsonParser.DualCreator<YelpAddress>() {
        @Override
        public YelpAddress parse(JSONObject jsonObj) throws JSONException {
            YelpAddress obj = new YelpAddress();
            obj.readFromJson(jsonObj);
            return obj;
        }

        @Override
        public YelpAddress createFromParcel(Parcel in) {
            YelpAddress obj = new YelpAddress();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public YelpAddress[] newArray(int size) {
            return new YelpAddress[size];
        }
    };

    /**
     * The arguments are street, neighborhood and state, in the order the superclass constructor
     * takes them.
     */
    public YelpAddress(String street, String neighborhood, String state) {
        super(street, neighborhood, state);
    }

    public YelpAddress() {
        super();
    }
}
