/*
 * Pairs a primary and a secondary address, with storage, parsing and parceling handled by the
 * generated base class. CREATOR constructs an empty instance and then fills it from a parcel or
 * JSON, while the two-argument constructor hands both addresses to the base constructor in
 * primary, secondary order.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpAddresses extends _YelpAddresses {
    public static final JsonParser.DualCreator<YelpAddresses> CREATOR = new JsonParser.DualCreator<YelpAddresses>() {
        @Override
        public YelpAddresses createFromParcel(Parcel source) {
            return createYelpAddresses(source);
        }

        @Override
        public YelpAddresses[] newArray(int size) {
            return createYelpAddressesArray(size);
        }

        @Override
        public YelpAddresses parse(JSONObject object) throws JSONException {
            return createYelpAddresses(object);
        }

        public YelpAddresses[] createYelpAddressesArray(int size) {
            return new YelpAddresses[size];
        }

        public YelpAddresses createYelpAddresses(Parcel parcel) {
            YelpAddresses result = new YelpAddresses();
            result.readFromParcel(parcel);
            return result;
        }

        public YelpAddresses createYelpAddresses(JSONObject object) throws JSONException {
            YelpAddresses result = new YelpAddresses();
            result.readFromJson(object);
            return result;
        }
    };

    public YelpAddresses(YelpAddress primaryAddress, YelpAddress secondaryAddress) {
        super(primaryAddress, secondaryAddress);
    }
    /**
     * Used by CREATOR, which constructs first and reads the fields afterwards.
     */
    public YelpAddresses() {
        super();
    }
}
