/*
 * Static helpers that turn an Address into display text and copy or compare its address lines.
 * Formatting joins the non-empty lines with a spacer and can add a country name, which falls back
 * through several sources when the address carries none.
 */
package com.dalrolio.android.ui.activities.mutatebiz;

import android.location.Address;
import android.text.TextUtils;

import java.util.Locale;

public class AddressUtils {
    private AddressUtils() {}
    
    /**
     * Returns an empty builder when the address has no lines (max index -1). Example: lines "1
     * Main", "", "Town" with ", " give "1 Main, Town"; the empty line adds neither spacer nor
     * text.
     */
    public static StringBuilder formatAddressByAddressLines(CharSequence spacer, Address address) {
        StringBuilder retval = new StringBuilder();
        int maxIndex = address.getMaxAddressLineIndex();
        for (int i = 0; i <= maxIndex; i++) {
            String addressLine = address.getAddressLine(i);
            if (!TextUtils.isEmpty(retval) && !TextUtils.isEmpty(addressLine)) {
                retval.append(spacer);
            }
            retval.append(addressLine);
        }
        return retval;
    }
    
    /**
     * The spacer goes in only when the address lines produced text, so an address with no lines
     * yields just the country.
     */
    public static StringBuilder formatAddressWithCountry(CharSequence spacer, Address address) {
        StringBuilder retval = formatAddressByAddressLines(spacer, address);
        if (!TextUtils.isEmpty(retval)) {
            retval.append(spacer);
        }
        String country = getCountryName(address);
        retval.append(country);
        return retval;
    }
    
    /**
     * Tries, in turn, the stored country name, the locale's own name for its country, the locale's
     * three-letter code and the address's country code. The first non-empty one is used.
     */
    static String getCountryName(Address address) {
        Locale locale = address.getLocale();
        String country = address.getCountryName();
        // Make sure the country name exists
        if (TextUtils.isEmpty(country)) {
            country = locale.getDisplayCountry(locale);
        }
        if (TextUtils.isEmpty(country)) {
            country = locale.getISO3Country();
        }
        if (TextUtils.isEmpty(country)) {
            country = address.getCountryCode();
        }
        return country;
    }
    
    public static void setAddressLines(Address address, String... lines) {
        int index = 0;
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                address.setAddressLine(index, line);
                index++;
            }
        }
    }
    
    /**
     * Checks if each address line is exactly the same String.
     * 
     * @param lhs
     *            The first address to compare
     * @param rhs
     *            The second address to compare
     * @return True if each address line matches, otherwise false.
     */
    public static boolean addressLinesEqual(Address lhs, Address rhs) {
        // Differing line counts fail at once. Otherwise the loop stops at the first mismatch, and
        // two addresses with no lines are equal.
        boolean linesAreEqual = lhs.getMaxAddressLineIndex() == rhs.getMaxAddressLineIndex();
        for (int i = 0; i <= lhs.getMaxAddressLineIndex() && linesAreEqual; i++) {
            linesAreEqual = TextUtils.equals(lhs.getAddressLine(i), rhs.getAddressLine(i));
        }
        return linesAreEqual;
    }
}
