/*
 * Builds a rewards credit card from API JSON or from a parcel through CREATOR. It handles id, last
 * four digits and type the same way CreditCard does, and adds a flag that marks the card as
 * primary for payouts. Its Type enum is a separate type from CreditCard.Type, although both hold
 * the same four API strings.
 */
package com.dalrolio.android.model.rewards.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A rewards credit card read from the API's JSON or from a parcel.
 */
public class RewardsCreditCard extends RewardsCreditCardBase {
    public static final JsonParser.DualCreator<RewardsCreditCard> CREATOR = new JsonParser.DualCreator<RewardsCreditCard>() {

        @Override
        public RewardsCreditCard parse(JSONObject jSONObject) throws JSONException {
            RewardsCreditCard rewardsCreditCard = new RewardsCreditCard();
            if (!jSONObject.isNull("id")) {
                rewardsCreditCard.id = jSONObject.optString("id");
            }
            if (!jSONObject.isNull("last_four")) {
                rewardsCreditCard.lastFour = jSONObject.optString("last_four");
            }
            if (!jSONObject.isNull("type")) {
                rewardsCreditCard.type = Type.fromApiString(jSONObject.optString("type"));
            }
            // This field has no isNull guard, unlike the others. optBoolean gives false for a
            // missing key or a JSON null, so a missing flag reads as not primary.
            rewardsCreditCard.isPayoutPrimary = jSONObject.optBoolean("is_payout_primary");
            return rewardsCreditCard;
        }

        @Override
        public RewardsCreditCard createFromParcel(Parcel parcel) {
            RewardsCreditCard rewardsCreditCard = new RewardsCreditCard();
            rewardsCreditCard.id = (String) parcel.readValue(String.class.getClassLoader());
            rewardsCreditCard.lastFour = (String) parcel.readValue(String.class.getClassLoader());
            rewardsCreditCard.type = (Type) parcel.readSerializable();
            // The flag is stored after the type as a boolean array, and only its first element is
            // used.
            boolean[] boolArray = parcel.createBooleanArray();
            rewardsCreditCard.isPayoutPrimary = boolArray[0];
            return rewardsCreditCard;
        }

        @Override
        public RewardsCreditCard[] newArray(int size) {
            return new RewardsCreditCard[size];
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
         * Returns the constant whose apiString equals value, so "mc" gives MC. Any other value,
         * including null, gives null.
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
