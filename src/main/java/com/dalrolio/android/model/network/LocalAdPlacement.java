package com.dalrolio.android.model.network;

import com.dalrolio.android.annotations.Ownership;

/**
 * Enum for LocalAdPlacement
 */
@Ownership
public enum LocalAdPlacement {
    /**
     * Placement slots for local ads.
     */
    ABOVE_SEARCH,
    BELOW_SEARCH,
    ABOVE_BIZ_REVIEW,
    BELOW_BIZ_REVIEW,
    PHOTO_INSERT
}
