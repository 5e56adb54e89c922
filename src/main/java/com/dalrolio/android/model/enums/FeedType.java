/*
 * Names each feed and the relative URL path its requests use; CHECK_IN and FRIEND share the
 * "v2/friend" path.
 */
package com.dalrolio.android.model.enums;

/** The listing of the different feed types. */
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

    private FeedType(String url) {
        URL = url;
    }
}
