package com.dalrolio.android.appdata;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The app's locale and the conventions that follow from it: whether addresses take a ZIP code,
 * the order of names, the currency signs of price ranges, and whether the app serves the country.
 */
public class LocaleSettings {

    /** The countries the app serves. */
    public static final Set<String> SUPPORTED_COUNTRIES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "US", "CA", "GB", "IE", "AU", "NZ", "DE", "AT", "CH", "FR", "BE", "NL", "LU", "IT", "ES", "PT",
            "DK", "NO", "SE", "FI", "PL", "CZ", "TR", "JP", "SG", "HK", "TW", "PH", "MY", "MX", "AR", "CL",
            "BR")));

    private static final Set<String> LINE_COUNTRIES = new HashSet<>(Arrays.asList("JP", "TW", "TH"));
    private static final Set<String> FAMILY_NAME_FIRST_LANGUAGES = new HashSet<>(Arrays.asList("ja", "ko", "zh", "hu"));
    private static final Set<String> FAMILY_NAME_FIRST_COUNTRIES = new HashSet<>(Arrays.asList("JP", "KR", "CN", "TW", "HK", "HU"));

    /** The unit distances are shown in. */
    public enum DISTANCE_UNIT {
        MILES, KILOMETERS
    }

    /** Orders locales by their language, then their country. */
    public static class CompareLocale implements Comparator<Locale> {
        @Override
        public int compare(Locale a, Locale b) {
            return a.toString().compareTo(b.toString());
        }
    }

    /** The locale's own preferences, opened by the first screen that needs them. */
    public SharedPreferences preferences;

    public Locale locale;

    public LocaleSettings(Locale locale) {
        this.locale = locale;
    }

    public static boolean isLineSupported(String country) {
        return LINE_COUNTRIES.contains(country);
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void updateLocale(Locale locale) {
        setLocale(locale);
    }

    public String getCountryCode() {
        return locale.getCountry();
    }

    public boolean isSupportedLocale() {
        return SUPPORTED_COUNTRIES.contains(locale.getCountry());
    }

    public boolean isLocaleSupported() {
        return isSupportedLocale();
    }

    /** Addresses in the United States take a ZIP code; elsewhere the app asks for the city. */
    public boolean usesZipCode() {
        return Locale.US.getCountry().equals(locale.getCountry());
    }

    /** Outside the ZIP code countries the location prompts use the city wording. */
    public boolean usesAlternateCopy() {
        return !usesZipCode();
    }

    public boolean hasLastNameFirst() {
        return FAMILY_NAME_FIRST_LANGUAGES.contains(locale.getLanguage());
    }

    public boolean hasFamilyNameFirst() {
        return FAMILY_NAME_FIRST_COUNTRIES.contains(locale.getCountry());
    }

    /** Whether numbers below one are written with their zero ("0.5" rather than ".5"). */
    public boolean hasLeadingZeros() {
        return NumberFormat.getInstance(locale).format(0.5).startsWith("0");
    }

    /** The price range as its currency sign repeated, "$$" for 2 in the United States. */
    public String getDollarSigns(int price) {
        return repeat(currencySymbol(locale), price);
    }

    /** The price range in the currency of the business's country, for screen readers. */
    public String getPriceRangeDescription(Context context, int priceRange, String country) {
        Locale businessLocale = country == null ? locale : new Locale(locale.getLanguage(), country);
        return repeat(currencySymbol(businessLocale), priceRange);
    }

    private static String currencySymbol(Locale locale) {
        try {
            return Currency.getInstance(locale).getSymbol(locale);
        } catch (IllegalArgumentException e) {
            return "$";
        }
    }

    private static String repeat(String sign, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(sign);
        }
        return builder.toString();
    }
}
