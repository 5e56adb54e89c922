package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The details of an ordering menu.
 */
public class OrderingMenuDetails extends _OrderingMenuDetails {

    public static final JsonParser.DualCreator<OrderingMenuDetails> CREATOR = new JsonParser.DualCreator<OrderingMenuDetails>() {
        @Override
        public OrderingMenuDetails createFromParcel(Parcel source) {
            OrderingMenuDetails object = new OrderingMenuDetails();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderingMenuDetails[] newArray(int size) {
            return new OrderingMenuDetails[size];
        }

        @Override
        public OrderingMenuDetails parse(JSONObject obj) throws JSONException {
            OrderingMenuDetails object = new OrderingMenuDetails();
            object.readFromJson(obj);
            return object;
        }
    };

}
