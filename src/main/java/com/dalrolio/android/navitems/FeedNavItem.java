package com.dalrolio.android.navitems;

/**
 * The navigation entry of the feed.
 */
public final class FeedNavItem {
    private FeedNavItem() {
    }
}
