package com.dalrolio.android.model.privacypolicy.enums;

/**
 * ISO two-letter country codes; contains matches against the constant names exactly.
 */
public enum GDPRCountries {
    AD, AT, BE, BG, HR, CY, CZ, DK, EE, FI, FR, DE, GR, HU, IE, IS, IT, LI, LT, LV, LU, MC, MT, NL, NO, PL, PT, RO, SK, SI, SM, ES, SE, CH, GB, VA;

    /**
     * Case-sensitive, so "de" returns false; a null argument returns false as well.
     */
    public static boolean contains(String str) {
        for (GDPRCountries country : values()) {
            if (country.toString().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the country (an ISO code, as a locale gives it) is one where the GDPR applies. */
    public static boolean isGdprCountry(String countryCode) {
        return contains(countryCode);
    }
}
