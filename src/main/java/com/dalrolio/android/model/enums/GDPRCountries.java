package com.dalrolio.android.model.enums;

/**
 * Countries important for GDPR { Andorra, Austria, Belgium, Bulgaria, Croatia,
 * Cyprus, Czech Republic, Denmark, Estonia, Finland, France, Germany, Greece, Hungary, Ireland,
 * Iceland, Italy, Liechtenstein, Lithuania, Latvia, Luxembourg, Monaco, Malta, Netherlands, Norway,
 * Poland, Portugal, Romania, Slovakia, Slovenia, San Marino, Spain, Sweden, Switzerland, United
 * Kingdom, Vatican City }
 */
public enum GDPRCountries {
    AD, // Andorra
    AT, // Austria
    BE, // Belgium
    BG, // Bulgaria
    HR, // Croatia
    CY, // Cyprus
    CZ, // Czech Republic
    DK, // Denmark
    EE, // Estonia
    FI, // Finland
    FR, // France
    DE, // Germany
    GR, // Greece
    HU, // Hungary
    IE, // Ireland
    IS, // Iceland
    IT, // Italy
    LI, // Liechtenstein
    LT, // Lithuania
    LV, // Latvia
    LU, // Luxembourg
    MC, // Monaco
    MT, // Malta
    NL, // Netherlands
    NO, // Norway
    PL, // Poland
    PT, // Portugal
    RO, // Romania
    SK, // Slovakia
    SI, // Slovenia
    SM, // San Marino
    ES, // Spain
    SE, // Sweden
    CH, // Switzerland
    GB, // United Kingdom
    VA; // Vatican City

    /**
     * Matches the exact two-letter uppercase constant name and is case sensitive, so "de" is not
     * found. A null name returns false instead of throwing.
     */
    public static boolean contains(String name) {
        for (GDPRCountries country : GDPRCountries.values()) {
            if (country.toString().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
