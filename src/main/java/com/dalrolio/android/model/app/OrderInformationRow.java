package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of information on an order status.
 */
public class OrderInformationRow extends _OrderInformationRow {

    public static final JsonParser.DualCreator<OrderInformationRow> CREATOR = new JsonParser.DualCreator<OrderInformationRow>() {
        @Override
        public OrderInformationRow createFromParcel(Parcel source) {
            OrderInformationRow object = new OrderInformationRow();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderInformationRow[] newArray(int size) {
            return new OrderInformationRow[size];
        }

        @Override
        public OrderInformationRow parse(JSONObject obj) throws JSONException {
            OrderInformationRow object = new OrderInformationRow();
            object.readFromJson(obj);
            return object;
        }
    };

}
