package com.dalrolio.android.model.enums;

import java.util.HashSet;
import java.util.Set;

/**
 * The declaration order differs from the specifier values: TINY is 3 and FOREIGN is 2. Use
 * specifier, not ordinal(), when converting to an int.
 */
public enum BusinessFormatMode {
    FULL(0),
    CONDENSED(1),
    TINY(3),
    FOREIGN(2),
    SEARCH_RESULT(4);

    public final int specifier;

    private BusinessFormatMode(int mode) {
        this.specifier = mode;
    }

    public int getSpecifier() {
        return this.specifier;
    }

    /**
     * Returns set of format modes that are "larger" (contain a superset of the same information)
     * than the given format mode.
     */
    public static Set<BusinessFormatMode> getLargerFormatModes(BusinessFormatMode formatMode) {
        Set<BusinessFormatMode> formatModes = new HashSet<BusinessFormatMode>();
        // The cases fall through on purpose, so each one adds every larger mode. For example,
        // FOREIGN gives TINY, CONDENSED and FULL. FULL matches no case and returns an empty set.
        switch (formatMode) {
        case FOREIGN:
            formatModes.add(TINY);
        case TINY:
            formatModes.add(CONDENSED);
        case CONDENSED:
        case SEARCH_RESULT:
            formatModes.add(FULL);
        }
        return formatModes;
    }

    /**
     * Returns set of format modes that are compatible (has same information) with the given format mode.
     */
    public static Set<BusinessFormatMode> getCompatibleFormatModes(BusinessFormatMode formatMode) {
        Set<BusinessFormatMode> formatModes = new HashSet<BusinessFormatMode>();
        formatModes.add(formatMode);
        // The result always contains the given mode itself. SEARCH_RESULT and FOREIGN get only
        // themselves.
        switch (formatMode) {
        case FULL:
                formatModes.add(SEARCH_RESULT);
                formatModes.add(CONDENSED);
                formatModes.add(TINY);
                formatModes.add(FOREIGN);
                break;
        case CONDENSED:
                formatModes.add(TINY);
                formatModes.add(FOREIGN);
                break;
        case TINY:
                formatModes.add(FOREIGN);
                break;
        default:
                break;
        }
        return formatModes;
    }

    /**
     * This is the inverse of getSpecifier for the values 0 to 4.
     */
    public static BusinessFormatMode formatModeFromSpecifier(int pSpecifier) {
        switch (pSpecifier) {
        case 0:
            return FULL;
        case 1:
            return CONDENSED;
        case 2:
            return FOREIGN;
        case 3:
            return TINY;
        case 4:
            return SEARCH_RESULT;
        }
        // Unknown specifiers fall back to the foreign format.
        return FOREIGN;
    }
}
