/*
 * Builds a credit card model from API JSON or from a parcel through CREATOR, filling the id, last
 * four digits and card type that the base class holds. The JSON path turns the type string into a
 * Type constant, and the parcel path reads the values back in a fixed order.
 */
package com.dalrolio.android.model.rewards.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A credit card read from the API's JSON or from a parcel.
 */
public class CreditCard extends CreditCardBase {
    public static final JsonParser.DualCreator<CreditCard> CREATOR = new JsonParser.DualCreator<CreditCard>() {

        @Override
        public CreditCard parse(JSONObject jSONObject) throws JSONException {
            CreditCard creditCard = new CreditCard();
            // isNull is true for a missing key and for a JSON null, so either case leaves the
            // field unset.
            if (!jSONObject.isNull("id")) {
                creditCard.id = jSONObject.optString("id");
            }
            if (!jSONObject.isNull("last_four")) {
                creditCard.lastFour = jSONObject.optString("last_four");
            }
            if (!jSONObject.isNull("type")) {
                // An unknown type string makes fromApiString return null, so type can be null even
                // when the key is present.
                creditCard.type = Type.fromApiString(jSONObject.optString("type"));
            }
            return creditCard;
        }

        @Override
        public CreditCard createFromParcel(Parcel parcel) {
            CreditCard creditCard = new CreditCard();
            // Reads id, then last four, then type, so the parcel must hold them in that same
            // order.
            creditCard.id = (String) parcel.readValue(String.class.getClassLoader());
            creditCard.lastFour = (String) parcel.readValue(String.class.getClassLoader());
            creditCard.type = (Type) parcel.readSerializable();
            return creditCard;
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    /**
     * An enum representing the possible credit card types.
     */
    public static enum Type {
        AMEX("amex"),
        DISC("disc"),
        MC("mc"),
        VISA("visa");

        public String apiString;

        private Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Compares value with each apiString in declaration order, so "visa" gives VISA; a null or
         * unknown value matches nothing and gives null instead of throwing.
         */
        public static Type fromApiString(String value) {
            for (Type type : Type.values()) {
                if (type.apiString.equals(value)) {
                    return type;
                }
            }
            return null;
        }
    }
}
