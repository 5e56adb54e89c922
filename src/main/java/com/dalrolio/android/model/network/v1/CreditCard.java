/*
 * Rebuilds a CreditCard from a Parcel or a JSONObject through CREATOR, and maps card type strings
 * to CardType constants. Each creator path makes an empty object and lets the inherited read
 * method fill it.
 */
package com.dalrolio.android.model.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCard extends _CreditCard {

    public static final JsonParser.DualCreator<CreditCard> CREATOR = new JsonParser.DualCreator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }
        @Override
        public CreditCard[] newArray(int size) {
            return newTypedArray(size);
        }
        @Override
        public CreditCard parse(JSONObject json) throws JSONException {
            return fromJson(json);
        }
        public CreditCard[] newTypedArray(int size) {
            return new CreditCard[size];
        }
        public CreditCard fromParcel(Parcel source) {
            CreditCard object = new CreditCard();
            object.readFromParcel(source);
            return object;
        }
        public CreditCard fromJson(JSONObject json) throws JSONException {
            CreditCard object = new CreditCard();
            object.readFromJson(json);
            return object;
        }
    };

    public static enum CardType {
        /**
         * Each constant's string equals its name, so MC maps to "MC".
         */
        AMEX("AMEX"), DISC("DISC"), MC("MC"), VISA("VISA");

        public String apiString;

        CardType(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear scan over values(). The match is exact and case-sensitive, so "visa" or null
         * returns null, and callers must handle that.
         */
        public static CardType fromApiString(String apiString) {
            for (final CardType cardType : CardType.values()) {
                if (cardType.apiString.equals(apiString)) {
                    return cardType;
                }
            }
            // Null also stands for any unknown code, so it cannot be told apart from a null input.
            return null;
        }
    }

}
