/*
 * Activity kinds, each holding the lowercase snake_case string that toString returns in place of
 * the constant name.
 */
package com.dalrolio.android.model.enums;

public enum ActivityType {
    BOOKMARK("bookmark"),
    BUSINESS_PHOTO("business_photo"),
    BUSINESS_RECOMMENDATION("business_recommendation"),
    CHECK_IN("check_in"),
    EVENT_CREATED("event_created"),
    EVENT_SUBSCRIPTION("event_subscription"),
    QUICKTIP("quicktip"),
    REVIEW("review"),
    REVIEW_DRAFT("review_draft"),
    ROTD("rotd"),
    TALK_POST("talk_post"),
    TRANSACTION_SEARCH("transaction_search"),
    USER_PHOTO("user_photo"),
    VIDEO("video"),
    WEEKLY("weekly"),
    YNRA("ynra");

    private final String mActivityTypeName;

    private ActivityType(String activityName) {
        mActivityTypeName = activityName;
    }

    /**
     * Returns the stored key, e.g. TALK_POST gives talk_post, so valueOf on this result throws;
     * there is no reverse lookup here.
     */
    public final String toString() {
        return mActivityTypeName;
    }
}
