package com.dalrolio.android.model.enums;

/**
 * Whether a search response is folded, unfolded, or cannot be folded.
 *
 */
public enum SearchResponseFoldability {
    /**
     * UNFOLDABLE is distinct from UNFOLDED: the response carried no fold flag at all.
     */
    FOLDED,

    UNFOLDED,

    UNFOLDABLE
}
