package com.dalrolio.android.model.enums;

/**
 * Enumeration for the various search display types.
 *
 */
public enum SearchDisplayFeatures {
    /**
     * Each constant names a way a search result can be displayed.
     */
    LOCATION,
    NAME
}
