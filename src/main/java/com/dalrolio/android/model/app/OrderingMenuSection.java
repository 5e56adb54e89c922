package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One section of an ordering menu.
 */
public class OrderingMenuSection extends _OrderingMenuSection {

    public static final JsonParser.DualCreator<OrderingMenuSection> CREATOR = new JsonParser.DualCreator<OrderingMenuSection>() {
        @Override
        public OrderingMenuSection createFromParcel(Parcel source) {
            OrderingMenuSection object = new OrderingMenuSection();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderingMenuSection[] newArray(int size) {
            return new OrderingMenuSection[size];
        }

        @Override
        public OrderingMenuSection parse(JSONObject obj) throws JSONException {
            OrderingMenuSection object = new OrderingMenuSection();
            object.readFromJson(obj);
            return object;
        }
    };

}
