package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A label shown on an order status: its text.
 */
public class OrderStatusLabel extends _OrderStatusLabel {

    public static final JsonParser.DualCreator<OrderStatusLabel> CREATOR = new JsonParser.DualCreator<OrderStatusLabel>() {
        @Override
        public OrderStatusLabel createFromParcel(Parcel source) {
            OrderStatusLabel object = new OrderStatusLabel();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderStatusLabel[] newArray(int size) {
            return new OrderStatusLabel[size];
        }

        @Override
        public OrderStatusLabel parse(JSONObject obj) throws JSONException {
            OrderStatusLabel object = new OrderStatusLabel();
            object.readFromJson(obj);
            return object;
        }
    };

}
