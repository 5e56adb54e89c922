/*
 * Address model whose fields, parsing and parceling come from the generated base class; this class
 * adds only the creator and constructors. CREATOR builds a blank address with the no-argument
 * constructor and fills it from a parcel or JSON, while the three-string constructor passes first
 * line, second line and city straight to the base.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpAddress extends _YelpAddress {
    public static final JsonParser.DualCreator<YelpAddress> CREATOR = new JsonParser.DualCreator<YelpAddress>() {
        @Override
        public YelpAddress createFromParcel(Parcel source) {
            return createYelpAddress(source);
        }

        @Override
        public YelpAddress[] newArray(int size) {
            return createYelpAddressArray(size);
        }

        @Override
        public YelpAddress parse(JSONObject object) throws JSONException {
            return createYelpAddress(object);
        }

        public YelpAddress[] createYelpAddressArray(int size) {
            return new YelpAddress[size];
        }

        public YelpAddress createYelpAddress(Parcel parcel) {
            YelpAddress result = new YelpAddress();
            result.readFromParcel(parcel);
            return result;
        }

        public YelpAddress createYelpAddress(JSONObject object) throws JSONException {
            YelpAddress result = new YelpAddress();
            result.readFromJson(object);
            return result;
        }
    };

    public YelpAddress(String firstLine, String secondLine, String city) {
        super(firstLine, secondLine, city);
    }
    /**
     * Required by CREATOR, which constructs the address before reading any fields.
     */
    public YelpAddress() {
        super();
    }
}
