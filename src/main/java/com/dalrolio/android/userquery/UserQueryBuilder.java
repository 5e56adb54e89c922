package com.dalrolio.android.userquery;

/**
 * Fills a {@link UserQuery} step by step.
 */
public class UserQueryBuilder {

    private final UserQuery mQuery;

    public UserQueryBuilder(UserQuery query) {
        mQuery = query;
    }

    public UserQueryBuilder withUserId(String userId) {
        mQuery.setUserId(userId);
        return this;
    }

    public UserQuery build() {
        return mQuery;
    }
}
