/*
 * Pairs a billing address with a postal address and can be parsed from JSON or restored from a
 * parcel through CREATOR. The address type it holds is the one imported from the serializable
 * package, not the class of the same name declared in this package.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpAddress;
import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpAddresses extends _YelpAddresses {
    public static final JsonParser.DualCreator<YelpAddresses> CREATOR = new JsonParser.DualCreator<YelpAddresses>() {
        @Override
        public YelpAddresses parse( JSONObject jsonObj ) throws JSONException {
            YelpAddresses obj = new YelpAddresses();
            obj.readFromJson( jsonObj );
            return obj;
        }

        @Override
        public YelpAddresses createFromParcel(Parcel in) {
            YelpAddresses obj = new YelpAddresses();
            obj.readFromParcel( in );
            return obj;
        }

        @Override
        public YelpAddresses[] newArray(int size) {
            return new YelpAddresses[size];
        }
    };

    /**
     * Billing comes first and postal second, the same order the superclass constructor takes.
     */
    public YelpAddresses(YelpAddress billing, YelpAddress postal) {
        super(billing, postal);
    }

    /**
     * Empty constructor that CREATOR uses before the read methods fill both addresses.
     */
    public YelpAddresses() {
        super();
    }
}
