/*
 * Maps a vertical name from the API onto a constant, falling back to none.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.util.StringUtils;

public enum PlatformVertical {
    none,
    restaurant_waitlist;

    /**
     * Case-insensitive match on the constant name, so "RESTAURANT_WAITLIST" gives
     * restaurant_waitlist; null, empty or unmatched input gives none, never null.
     */
    public static PlatformVertical getVertical(String art) {
        if (!StringUtils.isEmpty((CharSequence) art)) {
            for (PlatformVertical n : values()) {
                if (art.equalsIgnoreCase(n.toString())) {
                    return n;
                }
            }
        }
        return none;
    }
}
