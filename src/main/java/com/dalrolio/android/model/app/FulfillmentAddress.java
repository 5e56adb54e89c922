package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The address an order is fulfilled at.
 */
public class FulfillmentAddress extends _FulfillmentAddress {

    public static final JsonParser.DualCreator<FulfillmentAddress> CREATOR = new JsonParser.DualCreator<FulfillmentAddress>() {
        @Override
        public FulfillmentAddress createFromParcel(Parcel source) {
            FulfillmentAddress object = new FulfillmentAddress();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public FulfillmentAddress[] newArray(int size) {
            return new FulfillmentAddress[size];
        }

        @Override
        public FulfillmentAddress parse(JSONObject obj) throws JSONException {
            FulfillmentAddress object = new FulfillmentAddress();
            object.readFromJson(obj);
            return object;
        }
    };

}
