package com.dalrolio.android.model.network;

import com.dalrolio.android.annotations.Ownership;

/**
 * Enum for LocalAdTypes
 */
@Ownership
public enum LocalAdType {
    /**
     * Kinds of local ad content.
     */
    REVIEW,
    SPECIALTY,
    CUSTOM_CREATIVE,
    PHOTO_CARD_REVIEW,
    PHOTO_CARD_SPECIALTY,
    MOBILE_SEARCH
}
