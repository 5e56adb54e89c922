/*
 * Lists the experience kinds a search query can return, each printing as its lower-case name.
 */
package com.dalrolio.android.model.enums;

import java.util.Locale;

/**
 * The different experiences a search query may return
 *
 */
public enum SearchResponseQueryExperienceName {
    MENU_ITEM,
    RESTAURANTS,
    RESTAURANTS_SUBCATEGORY,
    RESTAURANTS_WITH_ATTRS,
    UNCLASSIFIED;

    @Override
    public final String toString() {
        // Locale.US keeps the lower-casing independent of the device locale, e.g. MENU_ITEM gives
        // menu_item.
        return name().toLowerCase(Locale.US);
    }

    /**
     * UNCLASSIFIED and null give false.
     */
    public static boolean isRestaurantExperience(SearchResponseQueryExperienceName experienceName) {
        return (experienceName == RESTAURANTS
                || experienceName == RESTAURANTS_SUBCATEGORY
                || experienceName == RESTAURANTS_WITH_ATTRS
                || experienceName == MENU_ITEM);
    }
}
