/*
 * Holds a stored payment card reference: an id, the last four digits and a card brand. The getters
 * forward to the base class and are final. The Type enum converts the API's lower-case brand
 * codes, and the CREATOR rebuilds instances from parcels.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard extends CreditCardBase {
    public CreditCard(String id, String lastFourDigits, Type type) {
        super(id, lastFourDigits, type);
    }

    @Override
    public final String getId() {
        return super.getId();
    }

    @Override
    public final String getLastFourDigits() {
        return super.getLastFourDigits();
    }

    @Override
    public final Type getType() {
        return super.getType();
    }

    public enum Type {
        AMEX("amex"),
        DISC("disc"),
        MC("mc"),
        VISA("visa");

        /**
         * Case-sensitive: "visa" matches VISA, but "VISA" and null both return null.
         */
        public static Type fromApiString(String str) {
            for (Type type : values()) {
                if (type.apiString.equals(str)) {
                    return type;
                }
            }
            return null;
        }

        public String apiString;

        Type(String apiString) {
            this.apiString = apiString;
        }
    }

    private CreditCard() {
    }

    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        public final CreditCard[] newArray(int i) {
            return new CreditCard[i];
        }

        public final CreditCard createFromParcel(Parcel parcel) {
            // Starts from an empty instance made with the private constructor, which
            // readFromParcel then fills.
            CreditCard creditCard = new CreditCard();
            creditCard.readFromParcel(parcel);
            return creditCard;
        }
    };
}
