/*
 * Holds one line of a cart, such as a subtotal, tax, tip, delivery charge or other amount, rebuilt
 * from a Parcel or JSON through CREATOR. Type maps the API's camel-case names to constants. The
 * overridden getters only pass base values through while marking them final.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CartLineItem extends CartLineItemBase {
    /**
     * Each creation path starts from a blank instance and lets the base class fill it from the
     * given source.
     */
    public static final JsonParser.DualCreator<CartLineItem> CREATOR = new JsonParser.DualCreator<CartLineItem>() {
        @Override
        public CartLineItem[] newArray(int size) {
            return new CartLineItem[size];
        }

        @Override
        public CartLineItem createFromParcel(Parcel in) {
            CartLineItem object = new CartLineItem();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public CartLineItem parse(JSONObject in) throws JSONException {
            CartLineItem object = new CartLineItem();
            object.readFromJson(in);
            return object;
        }
    };

    public enum Type {
        CARTLINEDELIVERYCHARGE("CartLineDeliveryCharge"),
        CARTLINEOTHER("CartLineOther"),
        CARTLINESUBTOTAL("CartLineSubtotal"),
        CARTLINETAX("CartLineTax"),
        CARTLINETIP("CartLineTip");
        
        public String apiString;

        private Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Compares with equals, so "CartLineTax" maps to CARTLINETAX, but "cartlinetax", null or
         * any name not listed yields null.
         */
        public static Type fromApiString(String apiString) {
            for (Type value : values()) {
                if (value.apiString.equals(apiString)) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * These overrides only make the base accessors final; each value comes back unchanged.
     */
    @Override
    public final CartPrice getPricing() {
        return super.getPricing();
    }

    @Override
    public final String getDescription() {
        return super.getDescription();
    }

    @Override
    public final Type getLineType() {
        return super.getLineType();
    }
}
