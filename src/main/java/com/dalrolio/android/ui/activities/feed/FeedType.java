/*
 * Lists the feeds that can be requested, each with the relative path it is fetched from; CHECK_IN
 * and FRIEND share one path.
 */
package com.dalrolio.android.ui.activities.feed;

public enum FeedType {
    CHECK_IN("v2/friend"),
    FRIEND("v2/friend"),
    FOLLOWING("v2/following"),
    MAIN("v3/main"),
    ME("v2/me"),
    NEARBY("v2/nearby"),
    USER("v2/user");

    public static final String JSON_KEY = "feed";

    public final String URL;

    FeedType(String url) {
        this.URL = url;
    }
}
