/*
 * Model object rebuilt by its CREATOR from either a Parcel or a JSON object, each time filling a
 * newly created instance through the inherited reader methods.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderTip extends _OrderTip {

    public static final JsonParser.DualCreator<OrderTip> CREATOR = new JsonParser.DualCreator<OrderTip>() {

        @Override
        public OrderTip[] newArray(int size) {
            return new OrderTip[size];
        }

        @Override
        public OrderTip createFromParcel(Parcel parcel) {
            // Each unparcel call yields a distinct object.
            OrderTip object = new OrderTip();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public OrderTip parse(JSONObject json) throws JSONException {
            OrderTip object = new OrderTip();
            object.readFromJson(json);
            return object;
        }
    };
}
