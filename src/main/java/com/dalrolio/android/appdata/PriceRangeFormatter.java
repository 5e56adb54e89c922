package com.dalrolio.android.appdata;

import java.util.Currency;
import java.util.Locale;

/**
 * Writes a price range level (1 to 4, as in the filter "RestaurantsPriceRange2.3") as that many
 * currency signs of the current locale: 3 gives "$$$" in the US, "€€€" in Germany.
 */
public class PriceRangeFormatter {
    /** The sign used where the locale names no country or one without a currency. */
    private static final String DEFAULT_SIGN = "$";

    public CharSequence getPriceRangeText(int priceRange) {
        String sign = currencySign(Locale.getDefault());
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < priceRange; i++) {
            text.append(sign);
        }
        return text.toString();
    }

    /**
     * The label of a price range filter: the same signs.
     */
    public CharSequence getLabel(int priceRange) {
        return getPriceRangeText(priceRange);
    }

    private static String currencySign(Locale locale) {
        try {
            Currency currency = Currency.getInstance(locale);
            return currency == null ? DEFAULT_SIGN : currency.getSymbol(locale);
        } catch (IllegalArgumentException e) {
            return DEFAULT_SIGN;
        }
    }
}
