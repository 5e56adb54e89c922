/*
 * Paging directions; toString lowercases the name with Locale.US, giving newer_than or older_than
 * whatever the device locale is.
 */
package com.dalrolio.android.model.enums;

import java.util.Locale;

public enum ConversationDirection {
    NEWER_THAN,
    OLDER_THAN;

    @Override
    public final String toString() {
        return name().toLowerCase(Locale.US);
    }
}
