package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type of a fulfillment.
 */
public class FulfillmentType extends _FulfillmentType {

    public static final JsonParser.DualCreator<FulfillmentType> CREATOR = new JsonParser.DualCreator<FulfillmentType>() {
        @Override
        public FulfillmentType createFromParcel(Parcel source) {
            FulfillmentType object = new FulfillmentType();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public FulfillmentType[] newArray(int size) {
            return new FulfillmentType[size];
        }

        @Override
        public FulfillmentType parse(JSONObject obj) throws JSONException {
            FulfillmentType object = new FulfillmentType();
            object.readFromJson(obj);
            return object;
        }
    };

}
