package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A warning banner shown on an order status.
 */
public class OrderWarningBanner extends _OrderWarningBanner {

    public static final JsonParser.DualCreator<OrderWarningBanner> CREATOR = new JsonParser.DualCreator<OrderWarningBanner>() {
        @Override
        public OrderWarningBanner createFromParcel(Parcel source) {
            OrderWarningBanner object = new OrderWarningBanner();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public OrderWarningBanner[] newArray(int size) {
            return new OrderWarningBanner[size];
        }

        @Override
        public OrderWarningBanner parse(JSONObject obj) throws JSONException {
            OrderWarningBanner object = new OrderWarningBanner();
            object.readFromJson(obj);
            return object;
        }
    };

}
