package com.dalrolio.android.ui.activities.support;

/** Told how a login the screen asked for ended. */
public interface LoginListener {
    void onLoginSucceeded();

    /** @param despiteLoggedIn whether the user was signed in all the same */
    void onLoginCanceled(boolean despiteLoggedIn);
}
