/*
 * Defines three foldability states: folded, unfolded and unfoldable.
 */
package com.dalrolio.android.model.search.enums;

public enum SearchResponseFoldability {
    FOLDED, UNFOLDED, UNFOLDABLE
}
