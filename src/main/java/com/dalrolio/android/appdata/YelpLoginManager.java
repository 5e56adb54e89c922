/*
 * Declares the session operations: current user id, session token and logout.
 */
package com.dalrolio.android.appdata;

public interface YelpLoginManager
{

    public abstract String getCurrentUserId();

    public abstract String getSessionToken();

    public abstract void logout();
}
