package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category of an ordering menu.
 */
public class OrderingMenuCategory extends _OrderingMenuCategory {

    public static final JsonParser.DualCreator<OrderingMenuCategory> CREATOR = new JsonParser.DualCreator<OrderingMenuCategory>() {
        @Override
        public OrderingMenuCategory createFromParcel(Parcel source) {
            OrderingMenuCategory object = new OrderingMenuCategory();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderingMenuCategory[] newArray(int size) {
            return new OrderingMenuCategory[size];
        }

        @Override
        public OrderingMenuCategory parse(JSONObject obj) throws JSONException {
            OrderingMenuCategory object = new OrderingMenuCategory();
            object.readFromJson(obj);
            return object;
        }
    };

}
