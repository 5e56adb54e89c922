/*
 * Maps alert type strings onto constants, falling back to DEFAULT, and tells whether a type is a
 * compliment.
 */
package com.dalrolio.android.model.network;

import java.util.EnumSet;
import java.util.Locale;

/**
 * Alert types specify the content type of an alert.
 *
 */
public enum AlertType {
    DEFAULT,

    /* compliments */
    COMPLIMENT_PLAIN,
    COMPLIMENT_CUTE,
    COMPLIMENT_WRITER,
    COMPLIMENT_HOT,
    COMPLIMENT_NOTE,
    COMPLIMENT_PROFILE,
    COMPLIMENT_MORE,
    COMPLIMENT_COOL,
    COMPLIMENT_PHOTOS,
    COMPLIMENT_LIST,
    COMPLIMENT_FUNNY,

    FRIEND_REQUEST,
    APPROVED_FRIEND_REQUEST,
    FACEBOOK_FRIEND,

    TIP_FEEDBACK,
    DEAL,
    PHOTO_FEEDBACK,
    VIDEO_FEEDBACK,
    CHECK_IN_FEEDBACK,
    CHECK_IN_COMMENT,
    REVIEW_FEEDBACK,
    BADGE_FADE,
    TIPPER,
    ROYALTY,
    REGULAR,
    BLANK;

    /**
     * The range follows declaration order, so it covers the eleven constants from COMPLIMENT_PLAIN
     * to COMPLIMENT_FUNNY; a new compliment constant must be declared inside that span to count.
     */
    private static final EnumSet<AlertType> COMPLIMENT_TYPES =
            EnumSet.range(AlertType.COMPLIMENT_PLAIN, AlertType.COMPLIMENT_FUNNY);

    public static AlertType getTypeFromString(String s) {
        if (s == null) {
            return DEFAULT;
        }
        /* Handle compliments with "approved_compliment" as reason */
        if (s.startsWith("approved_compliment")) {
            s = s.replace("approved_compliment", "compliment");
        }
        // Example: approved_compliment-cute becomes compliment-cute, then compliment_cute, then
        // COMPLIMENT_CUTE. A bare approved_compliment ends as COMPLIMENT, which is no constant, so
        // it gives DEFAULT. Other hyphenated input also ends as DEFAULT, because hyphens are only
        // replaced after a compliment- prefix.
        String type = s;
        /* Compliments come as "compliment-moar"; we want "COMPLIMENT_MOAR" */
        if (s.startsWith("compliment-")) {
            type = s.replace('-', '_');
        }
        try {
            return valueOf(type.toUpperCase(Locale.US));
        } catch (NullPointerException e) {
            return DEFAULT;
        } catch (IllegalArgumentException e) {
            return DEFAULT;
        }
    }

    public final boolean isCompliment() {
        return COMPLIMENT_TYPES.contains(this);
    }

}
