/*
 * Parcelable rewards payment card holding a card number, a display name, a card Type and a primary
 * flag. The CREATOR restores a blank instance through readFromParcel. setPrimary is the one setter
 * here, and Type links each card brand's API string to its drawable icon.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.resources.R;

public class RewardsCreditCard extends RewardsCardBase {
    public static final Parcelable.Creator<RewardsCreditCard> CREATOR = new Parcelable.Creator<RewardsCreditCard>() {
        @Override
        public RewardsCreditCard[] newArray(final int size) {
            return new RewardsCreditCard[size];
        }

        @Override
        public RewardsCreditCard createFromParcel(final Parcel in) {
            RewardsCreditCard rewardsCreditCard = new RewardsCreditCard();
            rewardsCreditCard.readFromParcel(in);
            return rewardsCreditCard;
        }

    };

    private RewardsCreditCard() {
    }

    public RewardsCreditCard(String cardNumber, String name, Type paymentMethod, boolean primary) {
        super(cardNumber, name, paymentMethod, primary);
    }

    @Override
    public final String getCardNumber() {
        return super.getCardNumber();
    }

    /**
     * The name the card is shown under, as the API named it.
     */
    public final String getDisplayName() {
        // Reads the inherited name field directly rather than going through a base getter.
        return mName;
    }

    /**
     * Only this object's flag changes; other card objects keep their own flags.
     */
    public final void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public enum Type {
        AMEX("amex", R.drawable.card_amex),
        DISC("disc", R.drawable.card_discover),
        MC("mc", R.drawable.card_mastercard),
        VISA("visa", R.drawable.card_visa);

        public String apiString;
        public int iconResource;

        Type(String str, int id) {
            apiString = str;
            iconResource = id;
        }

        /**
         * Matches the short lowercase codes, so "visa" gives VISA with its icon, while "VISA", an
         * unknown brand or null gives null.
         */
        public static Type fromApiString(String input) {
            for (Type c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }
    }
}
