package com.dalrolio.android.serializable;

/**
 * An entry of a feed (a user's or their friends' recent contributions). A screen that hands an
 * entry's content to another bundles it under its entry type's CONTENT_KEY.
 */
public abstract class FeedEntry {

    /** A feed entry holding a quick tip. */
    public abstract static class QuicktipFeedEntry extends FeedEntry {
        /** The key a quick tip is bundled under. */
        public static final String CONTENT_KEY = QuicktipFeedEntry.class.getName() + ".content";
    }
}
