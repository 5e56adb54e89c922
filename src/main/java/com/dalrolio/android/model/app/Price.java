package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A price of a cart line item, in cents of its currency.
 */
public class Price extends _Price {

    public static final JsonParser.DualCreator<Price> CREATOR = new JsonParser.DualCreator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            Price object = new Price();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }

        @Override
        public Price parse(JSONObject obj) throws JSONException {
            Price object = new Price();
            object.readFromJson(obj);
            return object;
        }
    };

}
