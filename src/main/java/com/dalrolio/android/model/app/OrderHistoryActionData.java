package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The data an order history action carries.
 */
public class OrderHistoryActionData extends _OrderHistoryActionData {

    public static final JsonParser.DualCreator<OrderHistoryActionData> CREATOR = new JsonParser.DualCreator<OrderHistoryActionData>() {
        @Override
        public OrderHistoryActionData createFromParcel(Parcel source) {
            OrderHistoryActionData object = new OrderHistoryActionData();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderHistoryActionData[] newArray(int size) {
            return new OrderHistoryActionData[size];
        }

        @Override
        public OrderHistoryActionData parse(JSONObject obj) throws JSONException {
            OrderHistoryActionData object = new OrderHistoryActionData();
            object.readFromJson(obj);
            return object;
        }
    };

}
