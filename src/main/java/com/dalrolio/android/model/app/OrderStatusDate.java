package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A date shown on an order status, as the text the server formatted.
 */
public class OrderStatusDate extends _OrderStatusDate {

    public static final JsonParser.DualCreator<OrderStatusDate> CREATOR = new JsonParser.DualCreator<OrderStatusDate>() {
        @Override
        public OrderStatusDate createFromParcel(Parcel source) {
            OrderStatusDate object = new OrderStatusDate();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderStatusDate[] newArray(int size) {
            return new OrderStatusDate[size];
        }

        @Override
        public OrderStatusDate parse(JSONObject obj) throws JSONException {
            OrderStatusDate object = new OrderStatusDate();
            object.readFromJson(obj);
            return object;
        }
    };

}
