/*
 * Card record whose Type enum holds a short lowercase api string per constant, built from a Parcel
 * or JSON by the CREATOR through the base read methods.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardsCreditCard extends RewardsCreditCardBase {
    /**
     * Each creator path starts from the implicit public no-arg constructor before reading.
     */
    public static final JsonParser.DualCreator<RewardsCreditCard> CREATOR = new JsonParser.DualCreator<RewardsCreditCard>() {
        @Override
        public final RewardsCreditCard createFromParcel(Parcel in) {
            RewardsCreditCard obj = new RewardsCreditCard();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final RewardsCreditCard parse(JSONObject in) throws JSONException {
            RewardsCreditCard obj = new RewardsCreditCard();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final RewardsCreditCard[] newArray(int size) {
            return new RewardsCreditCard[size];
        }
    };

    /**
     * Each api string is the constant name in lower case; for example, MC matches "mc".
     */
    public enum Type {
        AMEX("amex"),
        DISC("disc"),
        MC("mc"),
        VISA("visa");

        public String apiString;

        /**
         * Upper-case input such as "VISA", unknown values and null all return null.
         */
        public static Type fromApiString(String apiString) {
            for (Type enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private Type(String apiString) {
            this.apiString = apiString;
        }
    }
}
