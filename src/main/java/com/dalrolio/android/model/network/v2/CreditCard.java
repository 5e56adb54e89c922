/*
 * Represents a credit card by id, last four digits and card network, built from a Parcel or JSON
 * via CREATOR. The nested Type enum converts lowercase API codes to constants, and the getters
 * pass base values through unchanged.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCard extends CreditCardBase {
    /**
     * Both paths create a blank card and have the base class populate it from the source.
     */
    public static final JsonParser.DualCreator<CreditCard> CREATOR = new JsonParser.DualCreator<CreditCard>() {
        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }

        @Override
        public CreditCard createFromParcel(Parcel in) {
            CreditCard object = new CreditCard();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public CreditCard parse(JSONObject in) throws JSONException {
            CreditCard object = new CreditCard();
            object.readFromJson(in);
            return object;
        }
    };

    public enum Type {
        AMEX("amex"),
        DISC("disc"),
        MC("mc"),
        VISA("visa");

        public String apiString;

        private Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear scan with exact match: "visa" gives VISA, while "VISA", null or an unlisted
         * network gives null.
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
     * Final overrides stop subclasses from changing these accessors; each returns the base value
     * as is.
     */
    @Override
    public final String getId() {
        return super.getId();
    }

    @Override
    public final String getLastFour() {
        return super.getLastFour();
    }

    @Override
    public final Type getType() {
        return super.getType();
    }
}
