package com.dalrolio.android.userquery;

/**
 * Which user a screen asks about: the user id, when one is known.
 */
public class UserQuery {

    private String mUserId;

    public String getUserId() {
        return mUserId;
    }

    void setUserId(String userId) {
        mUserId = userId;
    }
}
