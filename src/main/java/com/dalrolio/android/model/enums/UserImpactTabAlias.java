package com.dalrolio.android.model.enums;

/**
 * Enumeration of the tab aliases used while displaying the
 * user impact information in different tabs.
 *
 */
public enum UserImpactTabAlias {
    REVIEWS, PHOTOS, COMPLIMENTS;

    /**
     * Case-insensitive match on the constant name; unknown or null input returns null rather than
     * throwing.
     */
    public static UserImpactTabAlias getTabAliasFromString(String value) {
        for (UserImpactTabAlias alias : values()) {
            if (alias.name().equalsIgnoreCase(value)) {
                return alias;
            }
        }
        return null;
    }
}
