package com.dalrolio.android.session;

import com.dalrolio.android.model.network.User;

/**
 * The signed-in session: who is signed in. A plain stand-in for the app's sign-in service
 * (appdata/webrequests/LoginManager, not built yet): the user is the one sign-in sets, none before.
 */
public class Session {
    private User currentUser;

    public synchronized User getCurrentUser() {
        return currentUser;
    }

    /** The signed-in account: the signed-in user, none before sign-in. */
    public synchronized User getAccount() {
        return currentUser;
    }

    public synchronized void setCurrentUser(User user) {
        currentUser = user;
    }
}
