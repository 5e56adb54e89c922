package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A price in a cart, in cents of its currency.
 */
public class CartPrice extends _CartPrice {

    public static final JsonParser.DualCreator<CartPrice> CREATOR = new JsonParser.DualCreator<CartPrice>() {
        @Override
        public CartPrice createFromParcel(Parcel source) {
            CartPrice object = new CartPrice();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public CartPrice[] newArray(int size) {
            return new CartPrice[size];
        }

        @Override
        public CartPrice parse(JSONObject obj) throws JSONException {
            CartPrice object = new CartPrice();
            object.readFromJson(obj);
            return object;
        }
    };

}
