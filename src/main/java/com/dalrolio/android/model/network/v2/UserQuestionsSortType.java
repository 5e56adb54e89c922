/*
 * Sort orders for questions with query strings; NONE holds null, so getQuery returns null for it,
 * while the other three return their lowercase names.
 */
package com.dalrolio.android.model.network.v2;

public enum UserQuestionsSortType {
    NONE(null),
    POPULAR("popular"),
    MOST_ANSWERED("most_answered"),
    NEWEST("newest");

    private String mQuery;

    private UserQuestionsSortType(String query) {
        this.mQuery = query;
    }

    public final String getQuery() {
        return this.mQuery;
    }
}
