/*
 * Kinds of activity items, each tied to a lower-case snake_case string.
 */
package com.dalrolio.android.ui.activities;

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

    ActivityType(String activityTypeName) {
        mActivityTypeName = activityTypeName;
    }

    /**
     * Returns the stored string instead of the constant name, for example check_in for CHECK_IN.
     * name() still gives the constant name.
     */
    @Override
    public String toString() {
        return mActivityTypeName;
    }
}
