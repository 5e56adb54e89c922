package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Alternate address of a business, readable from JSON or a Parcel; used as map values in
 * BusinessAttributes.
 */
public class AddressAttribute extends _AddressAttribute {

    public static final JsonParser.DualCreator<AddressAttribute> CREATOR = new JsonParser.DualCreator<AddressAttribute>() {
        @Override
        public AddressAttribute parse(JSONObject in) throws JSONException {
            AddressAttribute out = new AddressAttribute();
            out.readFromJson(in);

            return out;
        }

        @Override
        public AddressAttribute createFromParcel(Parcel in) {
            AddressAttribute out = new AddressAttribute();
            out.readFromParcel(in);

            return out;
        }

        @Override
        public AddressAttribute[] newArray(int size) {
            return new AddressAttribute[size];
        }
    };
}
