package com.dalrolio.android.model.enums;

import java.util.Locale;

/**
 * The InboxDirection enum indicates which direction we want to load messages from the inbox ahead
 * or behind the id specified.
 */
public enum InboxDirection {
    /**
     * toString yields "newer_than" or "older_than", the lowercase forms used for the request
     * value.
     */
    NEWER_THAN, OLDER_THAN;

    /**
     * Return the name of this enum as lower case.
     */
    @Override
    public final String toString() {
        // A fixed Locale.US keeps the result stable; under a Turkish locale, for example, "I"
        // would lowercase to a dotless i.
        return name().toLowerCase(Locale.US);
    }
}
