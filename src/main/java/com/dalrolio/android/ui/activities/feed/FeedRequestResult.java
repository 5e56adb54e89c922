/*
 * Holds one page of feed results: the items, the cursor for the next request and whether more
 * pages remain.
 */
package com.dalrolio.android.ui.activities.feed;

import com.dalrolio.android.model.network.FeedItem;

import java.util.List;

public final class FeedRequestResult {
    final String cursor;
    final List<FeedItem> items;

    private final List<String> warnings;
    final FeedStatus status;

    public FeedRequestResult(List<FeedItem> items, String cursor, FeedStatus status, List<String> warnings) {
        this.items = items;
        this.warnings = warnings;
        this.cursor = cursor;
        this.status = status;
    }

    /**
     * NEXT_PAGE means another request with the cursor can follow, and NO_MORE_FEEDS ends paging.
     */
    public enum FeedStatus {
        NEXT_PAGE,
        NO_MORE_FEEDS,
    }
}
