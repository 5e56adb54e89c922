/*
 * Sort orders for answers, each carrying a query string; NONE carries null, so getQuery returns
 * null for it.
 */
package com.dalrolio.android.model.network.v2;

public enum UserAnswersSortType {
    NONE(null),
    POPULAR("popular"),
    NEWEST("newest");

    private String mQuery;

    private UserAnswersSortType(String query) {
        this.mQuery = query;
    }

    public final String getQuery() {
        return this.mQuery;
    }
}
