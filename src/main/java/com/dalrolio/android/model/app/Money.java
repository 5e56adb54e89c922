/*
 * Money value holding a provider ID, an unformatted amount string and a currency code, created
 * from JSON or a Parcel by its DualCreator. getFormattedAmount turns the stored amount and code
 * into a display string using the device's default locale.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Money extends _Money {

    public static final JsonParser.DualCreator<Money> CREATOR = new JsonParser.DualCreator<Money>() {

        @Override
        public Money createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Money[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public Money parse(JSONObject object) throws JSONException {
            return readFromJson(object);
        }

        public Money[] newTypedArray(final int size) {
            return new Money[size];
        }

        public Money readFromParcel(final Parcel in) {
            Money money = new Money();
            money.populateFromParcel(in);
            return money;
        }

        public Money readFromJson(final JSONObject jsonObject) throws JSONException {
            Money money = new Money();
            money.populateFromJson(jsonObject);
            return money;
        }
    };

    public Money(final String providerId,
                 final String nonCurrencyFormattedAmount,
                 final String currencyCode) {
        super(providerId, nonCurrencyFormattedAmount, currencyCode);
    }

    private Money() {
    }

    public String getFormattedAmount() {
        // A new NumberFormat is made on each call. The default locale decides symbol placement and
        // separators, while the currency set below decides the symbol and the number of fraction
        // digits.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // Throws IllegalArgumentException for a code that is not a known ISO 4217 currency, and
        // NullPointerException for a null code.
        final java.util.Currency currency = java.util.Currency.getInstance(getCurrencyCode());
        currencyFormat.setCurrency(currency);
        // The amount string is parsed as a double, so non-numeric text throws
        // NumberFormatException. For example, amount "12.5" with code "USD" and a US default
        // locale gives "$12.50".
        return currencyFormat.format(Double.valueOf(getAmount()));
    }
}
